package ru.talneren.superdom.presentation.widget.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import ru.talneren.superdom.core.page.ScreenUtil;

/**
 * The icon of an error state (the platform's alert icon unless the layout sets one);
 * {@link #startAnimation()} shakes it.
 */
public class ErrorView extends AppCompatImageView {

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drawable set by the layout's src is kept; only an empty view gets the alert icon.
        if (getDrawable() == null) setImageResource(android.R.drawable.ic_dialog_alert);
    }

    /**
     * This overloads View.startAnimation(Animation). fillAfter stays off, so the icon is drawn in
     * place again after three cycles in 500 ms.
     */
    public void startAnimation() {
        float shift = ScreenUtil.toDP(8);
        TranslateAnimation shake = new TranslateAnimation(-shift, shift, 0f, 0f);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(3));
        startAnimation(shake);
    }
}
