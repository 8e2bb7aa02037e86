/*
 * Singleton that starts Weixin, QQ and Alipay logins. Each login turns the given Context into an
 * Activity, falling back to the top activity on the stack. When no Activity is found it returns
 * without invoking any callback. Failed preconditions are reported through the callback's onError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements LoginService, QqLoginService, AlipayLoginService {

    /**
     * Holder-class idiom: the instance is created lazily on first call, and the JVM's class
     * initialization makes this thread-safe.
     */
    public static LoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LoginManager() {

    }


    @Override
    public void loginAlipayNoop(Context context, AlipayAuthCallback callback) {
    }

    private static class InstanceHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    @Override
    public void loginWeixin(Context activityContext, ResultCallback resultCallback) {
        // A null context returns without calling the callback.
        if (activityContext == null) return;

        Activity activity = ActivityUtils.getActivityByContext(activityContext);
        // A non-Activity context, such as the application, falls back to the top activity on the
        // stack.
        if (activity == null) activity = ActivityStackManager.getInstance().getTopActivity();

        if (activity == null) return;

        if (!AppContext.isWeixinInstalled(activity)) {
            // resultCallback must be non-null here, because it is called directly.
            resultCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            WeixinAuthHelper.fetchWeixinUserInfo(activity, resultCallback);
        }
    }

    @Override
    public void loginQq(Context context, ResultCallback resultCallback) {
        if (context == null) return;

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) activity = ActivityStackManager.getInstance().getTopActivity();

        if (activity == null) return;

        // Gets its Activity the same way as the other logins, then calls
        // WeixinAuthHelper.logoutWeixin.
        WeixinAuthHelper.logoutWeixin(activity, resultCallback);
    }

    @Override
    public void loginAlipay(Context context, AlipayAuthCallback callback) {
        if (context == null) return;

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) activity = ActivityStackManager.getInstance().getTopActivity();

        if (activity == null) return;

        // Without a network connection, Alipay login is not started and the callback gets an error
        // instead.
        if (!AppContext.isNetworkAvailable()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AlipayLoginHelper.startAlipayLogin(activity, callback);
        }
    }

    @Override
    public void loginWeixinWithCallback(String scene, Context context, @Nullable LoginCallback loginCallback) {
        // When Weixin is not installed, nothing runs and loginCallback is never called.
        if (AppContext.isWeixinInstalled(context)) {
            if (loginCallback != null) {
                loginCallback.onStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            // An adapter bridges loginWeixin's result callback to the optional loginCallback,
            // whose onError is called on both cancel and error.
            loginWeixin(context, new LoginListenerAdapter() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    super.onSuccess(loginResult);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (loginCallback != null) {
                        loginCallback.onError();
                    }

                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    if (loginCallback != null) {
                        loginCallback.onError();
                    }
                }
            });
        }
    }
}
