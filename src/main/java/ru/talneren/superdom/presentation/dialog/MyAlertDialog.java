/*
 * Wraps an AlertDialog.Builder. The setters collect the title, body and buttons, and show() builds
 * and opens a new dialog from them, so a setting made after show() affects only a later show().
 */
package ru.talneren.superdom.presentation.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A question or notice with up to two buttons. A null button listener only closes the dialog.
 */
public class MyAlertDialog {

    public interface OnButtonClickListener {
        void onClick();
    }

    private final AlertDialog.Builder builder;

    public MyAlertDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setBody(String body) {
        builder.setMessage(body);
    }

    public void setPositiveButton(String text, OnButtonClickListener listener) {
        // Turns the platform's two-argument click listener into the no-argument listener, and
        // passes null through unchanged.
        builder.setPositiveButton(text, listener == null ? null : (dialog, which) -> listener.onClick());
    }

    public void setNegativeButton(String text, OnButtonClickListener listener) {
        builder.setNegativeButton(text, listener == null ? null : (dialog, which) -> listener.onClick());
    }

    public void show() {
        builder.show();
    }
}
