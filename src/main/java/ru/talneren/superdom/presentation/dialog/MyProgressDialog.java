/*
 * Builds its layout in code, once, in the constructor: a horizontal LinearLayout with a
 * ProgressBar and a message TextView, inside an AlertDialog that cannot be cancelled. setMessage
 * works before or after show(), since it changes the TextView that is kept.
 */
package ru.talneren.superdom.presentation.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ru.talneren.superdom.core.page.ScreenUtil;

/**
 * A spinner with a message that the user cannot dismiss; the screen closes it with dismiss().
 */
public class MyProgressDialog {

    private final AlertDialog dialog;
    private final TextView messageView;

    public MyProgressDialog(Context context) {
        // One padding value serves the row's four sides and the gap before the message.
        int padding = ScreenUtil.toDP(24);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
