/*
 * Wraps UMShareAPI's WeChat operations behind a ResultCallback. logoutWeixin deletes the stored
 * WeChat authorisation, and fetchWeixinUserInfo requests the user's profile and copies selected
 * entries into a LoginResult. Each method passes an anonymous UMAuthListener that ignores onStart
 * and forwards complete, error and cancel to the callback. The listener does nothing when the
 * callback is null. Results reach the caller only through these callbacks, never as return values.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuthHelper {


    /**
     * Passing a null callback is allowed; the authorisation is still deleted, but no result is
     * reported.
     */
    public static void logoutWeixin(Activity activity, final ResultCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    // A successful logout passes null, so onSuccess handlers shared with login
                    // must accept a null body.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The Throwable and action code are dropped; only a fixed decoded message
                    // reaches the caller.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

    }


    public static void fetchWeixinUserInfo(Activity activity, final ResultCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The message joins decoded text, the action code and the throwable's message,
                    // using an empty string when no throwable is given.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    // A fresh LoginResult is filled on each completion. Any decoded key missing
                    // from the map leaves its field null rather than failing.
                    LoginResult body = new LoginResult();
                    body.openId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    body.unionId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    body.nickname = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    body.sex = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    body.language = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    body.city = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    body.province = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    body.country = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    body.headImgUrl = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    body.privilege = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The access token is copied into the same object as the profile fields, so
                    // whatever receives this LoginResult also holds the token.
                    body.accessToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onSuccess(body);
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }

        });
    }
}
