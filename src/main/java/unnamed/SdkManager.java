package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

/** Holds the app's SdkCallback after init and gates the SDK's log lines through it. */
public final class SdkManager {
    private static volatile SdkCallback callback;

    private SdkManager() {
    }

    public static void init(SdkCallback sdkCallback) {
        callback = sdkCallback;
    }

    /** True when the app's callback lets a line of this level (android.util.Log priority) and tag through. */
    public static boolean isLogEnabled(int level, @Nullable String tag) {
        SdkCallback cb = callback;
        return cb != null && cb.isLogEnabled(level, tag);
    }

    public static void log(int level, @Nullable String tag, String msg) {
        if (msg != null && isLogEnabled(level, tag)) {
            Log.println(level, tag == null ? "Sdk" : tag, msg);
        }
    }
}
