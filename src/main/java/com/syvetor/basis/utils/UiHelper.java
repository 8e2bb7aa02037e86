/*
 * Routes a link string: text starting with a slash is an in-app route for ARouter, and anything
 * else is opened with a view intent.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens a route ("/group/page") with ARouter or a web address with the browser. */
public final class UiHelper {
    private UiHelper() {
    }

    public static void openUrl(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // For example, "/group/page" goes to ARouter with the given context, which may be null.
        if (url.startsWith("/")) {
            ARouter.getInstance().build(url).navigation(context);
            return;
        }
        // Falls back from the argument to the top activity, then to the application context.
        Context ctx = context != null ? context : ActivityStackManager.getInstance().getTopActivity();
        if (ctx == null) {
            ctx = AppContext.getContext();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required when the starting context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void openPage(String url, Context context) {
        openUrl(url, context);
    }

    public static void openRoute(String path, Context context) {
        openUrl(path, context);
    }
}
