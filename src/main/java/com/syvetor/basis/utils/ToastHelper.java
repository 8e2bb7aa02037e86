/*
 * Shows short toasts from any thread and skips a null context or empty text. On API 25 each toast
 * is handed to Api25Toast.hookHandler before it is shown.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.utils.toast.Api25Toast;

/** Short toasts, shown on the main thread. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Captures the application context, so a posted toast does not keep the caller's activity
        // alive.
        Context app = context.getApplicationContext();
        Runnable r = () -> {
            Toast toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            // Applies only on API level 25 (N_MR1); every other version shows the toast unchanged.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                Api25Toast.hookHandler(toast);
            }
            toast.show();
        };
        // Toasts need a looper thread, so off the main thread the work is posted to the main
        // looper instead of run inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * showToast, showShort, showWarning and showSuccess all forward to show, so they look the same
     * and share its short duration.
     */
    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWarning(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccess(Context context, CharSequence text) {
        show(context, text);
    }
}
