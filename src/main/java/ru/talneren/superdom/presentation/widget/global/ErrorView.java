package ru.talneren.superdom.presentation.widget.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The icon of an error state. {@link #startAnimation()} fades it in with a short shake.
 * Without an image set in the layout it shows the platform's alert icon.
 */
public class ErrorView extends AppCompatImageView {

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(android.R.drawable.ic_dialog_alert);
        }
    }

    /**
     * Plays the fade-in and shake from the start; a call while it runs restarts it.
     */
    public void startAnimation() {
        clearAnimation();
        float shift = 8 * getResources().getDisplayMetrics().density;

        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(250);

        TranslateAnimation shake = new TranslateAnimation(-shift, shift, 0f, 0f);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(3));

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(fade);
        set.addAnimation(shake);
        startAnimation(set);
    }
}
