/*
 * Two entry points to WeChat sign-in: one reports through a ResultCallback, the other through an
 * optional LoginCallback tagged with a scene.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/** WeChat sign-in. */
public interface LoginService {
    void loginWeixin(Context context, ResultCallback resultCallback);

    void loginWeixinWithCallback(String scene, Context context, @Nullable LoginCallback loginCallback);
}
