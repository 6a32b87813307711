package ru.talneren.superdom.presentation.widget.global;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The app's card container; a plain CardView, styled from the layouts.
 */
public class CustomCardView extends CardView {

    /**
     * Only the inflation constructor exists; there is none that takes a Context alone.
     */
    public CustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
