/*
 * Keeps the Application given to init in a static field, passes it on to AppContextHolder, and
 * offers small helpers built on it: device id, network state, a package-installed check and a
 * share sheet. Until init runs every getter returns null. isNetworkAvailable() then reports false,
 * while getClientId and share need init to have run.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/** Holds the Application; the start calls {@link #init(Application)}. */
public final class AppContext {
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
        // Keeps AppContextHolder in step, so code that uses either holder sees the same
        // Application.
        AppContextHolder.init(app);
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Application get() {
        return application;
    }

    public static Application getInstance() {
        return application;
    }

    public static String getClientId() {
        // Gives the same ANDROID_ID value as DeviceUtils.getDeviceId.
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(application);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline, and the network has to be
        // connected, not just connecting.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWeixinInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 ask only whether the package exists; the lookup throws NameNotFoundException
            // when it does not.
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Alias of isWeixinInstalled, checking the package in WX_PACKAGE.
     */
    public static boolean isWechatInstalled(Context context) {
        return isWeixinInstalled(context);
    }

    public static boolean isWxAvailable(Context context) {
        return isWeixinInstalled(context);
    }

    /** Opens the system share sheet for a title and a link. */
    public static void share(String title, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(send, title);
        // Needed because the chooser is started from the Application, not from an Activity, and
        // the platform requires a new task in that case.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(chooser);
    }
}
