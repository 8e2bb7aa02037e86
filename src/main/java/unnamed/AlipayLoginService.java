/*
 * Declares two Alipay sign-in calls with the same signature, each taking a context and an
 * auth-result callback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

/** Alipay sign-in. */
public interface AlipayLoginService {
    void loginAlipay(Context context, AlipayAuthCallback callback);

    void loginAlipayNoop(Context context, AlipayAuthCallback callback);
}
