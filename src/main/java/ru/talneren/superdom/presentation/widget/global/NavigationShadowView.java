package ru.talneren.superdom.presentation.widget.global;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A soft shadow under a header: a gradient from translucent black to transparent.
 */
public class NavigationShadowView extends View {

    public NavigationShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x26 is 38 of 255, about 15% black at the top. It is set after super, so it
        // replaces any android:background from the layout.
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x26000000, Color.TRANSPARENT}));
    }
}
