/*
 * Starts another installed app through its launcher intent and reports whether it could.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

/** Starts an app by its launch intent. */
public final class AppLaunchUtils {
    private AppLaunchUtils() {
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // With no launchable activity, or no such package, nothing is started and the result is
        // false.
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets a non-Activity context start it, and RESET_TASK_IF_NEEDED brings that
        // app's existing task forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
        return true;
    }
}
