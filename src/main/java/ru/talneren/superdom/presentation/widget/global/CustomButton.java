package ru.talneren.superdom.presentation.widget.global;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * The app's action button: a Material button whose label is set with {@code android:text}.
 */
public class CustomButton extends MaterialButton {

    /**
     * Only the inflation constructor exists, so new CustomButton(context) does not compile.
     */
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
