package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/** Forwards the Toast's messages to its own handler and swallows the BadTokenException of Android 7.1. */
public class ToastHandler extends Handler {
    private final Handler original;

    public ToastHandler(Handler original) {
        this.original = original;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            original.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
