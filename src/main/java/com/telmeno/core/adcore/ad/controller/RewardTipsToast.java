/*
 * Lazily created singleton that holds at most one live toast, because show always cancels the
 * previous one first.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

// Shows the tips text of a reward video while it plays and takes it away.
public final class RewardTipsToast {
    private static RewardTipsToast instance;
    private final Context context;
    private Toast toast;

    private RewardTipsToast(Context context) {
        // The application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized RewardTipsToast getInstance(Context context) {
        // Only the first caller's context is ever used.
        if (instance == null) instance = new RewardTipsToast(context);
        return instance;
    }

    public void show(String tips) {
        cancel();
        // Empty or null tips just clear the current toast.
        if (TextUtils.isEmpty(tips)) return;
        toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
        toast.show();
    }

    public void cancel() {
        if (toast != null) toast.cancel();
        toast = null;
    }
}
