/*
 * Wraps an AlertDialog builder: title and subtitle go into the builder at once, while the button
 * texts and the listener are kept in fields and only bound when show builds and displays the
 * dialog, so the texts must be set before show.
 */
package com.syvetor.basis.base.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A title, a subtitle and two buttons: A cancels, B confirms. */
public class CommonConfirmDialog {
    private final AlertDialog.Builder builder;
    private CharSequence btnAText;
    private CharSequence btnBText;
    private OnBtnClickListener listener;
    private AlertDialog dialog;

    public interface OnBtnClickListener {
        void onConfirm();

        void onCancel();
    }

    public CommonConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitleText(CharSequence title) {
        builder.setTitle(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        builder.setMessage(subTitle);
    }

    public void setBtnAText(CharSequence text) {
        btnAText = text;
    }

    public void setBtnBText(CharSequence text) {
        btnBText = text;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The listener field is read when a button is clicked, not when show runs, so a listener
        // set after show still gets the click; with none set, a click only closes the dialog.
        builder.setNegativeButton(btnAText, (d, w) -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        builder.setPositiveButton(btnBText, (d, w) -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
