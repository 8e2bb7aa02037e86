/* Stand-in for Umeng share (com.umeng.socialize), share-core not served by any registry. No platform app or
   account is here: every auth request answers onStart, then (on the main looper) onError "not signed in". */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1, ACTION_INFO = 2;
    private static final UMShareAPI API = new UMShareAPI();

    public static UMShareAPI get(Context context) { return API; }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener l) { fail(platform, ACTION_DELETE, l); }
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener l) { fail(platform, ACTION_INFO, l); }

    private static void fail(SHARE_MEDIA platform, int action, UMAuthListener l) {
        if (l == null) return;
        l.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> l.onError(platform, action, new IllegalStateException("not signed in")));
    }
}
