/*
 * Reads the version of any installed package by name through the PackageManager. A package that is
 * not installed gives 0 for the code and an empty string for the name instead of an exception.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Version of an installed package. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    private static PackageInfo info(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        // 0 also stands for not installed, so a caller cannot tell that case apart from a real
        // version code of 0.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
