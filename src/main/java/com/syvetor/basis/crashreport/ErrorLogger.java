package com.syvetor.basis.crashreport;

import android.util.Log;

/** Error log of the crash reporter. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
