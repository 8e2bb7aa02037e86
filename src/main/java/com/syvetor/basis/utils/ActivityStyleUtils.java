package com.syvetor.basis.utils;

import android.app.Activity;

/** Window style of full-screen pages (see {@link ImmersionUtils}). */
public final class ActivityStyleUtils {
    private ActivityStyleUtils() {
    }

    public static void init(Activity activity) {
        ImmersionUtils.init(activity);
    }
}
