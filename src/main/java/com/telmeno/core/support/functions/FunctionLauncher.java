package com.telmeno.core.support.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.base.net.UrlUtils;

// Opens the support pages: web pages of the server (in CommonWebViewActivity) and the app's permission settings.
public final class FunctionLauncher {
    private static void openWeb(Context context, String path) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", UrlUtils.buildUrl(UrlUtils.getBaseUrl(), "frontend", path));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The in-app messages page. */
    public static void launch(Context context) {
        openWeb(context, "message/index.html");
    }

    public static void openPrivacyPolicy(Context context) {
        openWeb(context, "agreement/privacy.html");
    }

    public static void openUserTerm(Context context) {
        openWeb(context, "agreement/user.html");
    }

    public static void openSdkList(Context context) {
        openWeb(context, "agreement/sdk-list.html");
    }

    public static void openFeedback(Context context) {
        openWeb(context, "feedback/index.html");
    }

    public static void openUserDataList(Context context) {
        openWeb(context, "agreement/user-data.html");
    }

    public static void openWithdraw(Context context) {
        openWeb(context, "withdraw/index.html");
    }

    public static void openPermissionPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
