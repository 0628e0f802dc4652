/*
 * Builds an alert dialog through chained setters: a padded TextView holds the message, and the two
 * buttons sit in the negative (left) and positive (right) slots. After show, each button's own
 * click listener is replaced, so a press asks the Callback first and the dialog closes only when
 * the callback returns true. The callback field is read at click time, so it may be set at any
 * point before a press.
 */
package com.bighole.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 提示框：按钮调用 Callback 的 onLeft 或 onRight，返回 true 时关闭。
 */
public class MyAlertDialog {

    public interface Callback {
        boolean onLeft();

        boolean onRight();
    }

    private final AlertDialog dialog;
    private final TextView messageView;
    private Callback callback;

    private MyAlertDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity).create();
        messageView = new TextView(activity);
        // 20 density-independent pixels converted to pixels; at density 2.0 this is 40 px on every
        // side.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        dialog.setView(messageView);
    }

    public static MyAlertDialog newDialog(Activity activity) {
        return new MyAlertDialog(activity);
    }

    public MyAlertDialog title(String title) {
        dialog.setTitle(title);
        return this;
    }

    public MyAlertDialog message(String message, float textSizeSp, int gravity) {
        messageView.setText(message);
        messageView.setTextSize(textSizeSp);
        messageView.setGravity(gravity);
        return this;
    }

    public MyAlertDialog buttonLeft(String text) {
        // The null listener only creates the button; its real handler is attached in show.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
        return this;
    }

    public MyAlertDialog buttonRight(String text) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        return this;
    }

    public MyAlertDialog callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        dialog.show();
        // getButton can hand back the buttons only once the dialog is shown, so the listeners are
        // attached after show. Setting them on the Button itself also bypasses the automatic
        // dismiss that a DialogInterface listener would trigger.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (callback.onLeft()) {
                dialog.dismiss();
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (callback.onRight()) {
                dialog.dismiss();
            }
        });
    }
}
