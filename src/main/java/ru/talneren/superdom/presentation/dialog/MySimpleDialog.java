/*
 * Keeps only the context. Each showError call builds and shows a new dialog, and its only button
 * has a null listener, so it just closes the dialog.
 */
package ru.talneren.superdom.presentation.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A one-button message, for errors.
 */
public class MySimpleDialog {

    private final Context context;

    public MySimpleDialog(Context context) {
        this.context = context;
    }

    public void showError(String title, String message, String buttonText) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(buttonText, null).show();
    }
}
