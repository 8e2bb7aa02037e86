package com.syvetor.basis.crashreport;

import android.util.Log;

/** Debug log of the crash reporter. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
