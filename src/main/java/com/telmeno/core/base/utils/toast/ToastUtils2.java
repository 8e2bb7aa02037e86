package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

// Toasts on the main thread.
public final class ToastUtils2 {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showToast(Context context, String text, boolean longDuration) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Runnable show = () -> makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    public static void show(Context context, String text) {
        showToast(context, text, false);
    }
}
