package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Holds the Application and the debug/test flag of the build (system property {@code app.debug}). */
public final class AppContextHolder {
    private static Application application;

    private AppContextHolder() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    /** True for a debuggable build, or when the system property app.debug is "true". */
    public static boolean isDebug() {
        if (Boolean.getBoolean("app.debug")) {
            return true;
        }
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebuggable() {
        return isDebug();
    }

    /** The request helpers pass this flag on to NetConfig under several names: it picks the test host. */
    public static boolean isTestMode() {
        return isDebug();
    }

    public static boolean getInstance() {
        return isTestMode();
    }

    public static boolean getKey() {
        return isTestMode();
    }

    public static boolean getSecretKey() {
        return isTestMode();
    }

    public static boolean getToken() {
        return isTestMode();
    }
}
