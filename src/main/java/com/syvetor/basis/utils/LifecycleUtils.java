/*
 * Registers the lifecycle monitor with the application at most once per process.
 */
package com.syvetor.basis.utils;

import android.app.Application;

import unnamed.AppLifecycleMonitor;

/** Registers the app's lifecycle observer, {@link AppLifecycleMonitor}, once. */
public final class LifecycleUtils {
    private static boolean registered;

    private LifecycleUtils() {
    }

    public static synchronized void register(Application application) {
        if (registered) {
            return;
        }
        // The flag is set under the class lock, so repeated or concurrent calls skip registration.
        registered = true;
        AppLifecycleMonitor.getInstance().register(application);
    }
}
