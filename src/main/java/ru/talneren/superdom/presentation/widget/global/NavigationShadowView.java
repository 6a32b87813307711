package ru.talneren.superdom.presentation.widget.global;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A soft shadow under a header or over a navigation bar: a gradient from translucent black at
 * the top to transparent at the bottom.
 */
public class NavigationShadowView extends View {

    private static final int SHADOW_COLOR = 0x26000000;

    public NavigationShadowView(Context context) {
        this(context, null);
    }

    public NavigationShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{SHADOW_COLOR, 0x00000000}));
        }
    }
}
