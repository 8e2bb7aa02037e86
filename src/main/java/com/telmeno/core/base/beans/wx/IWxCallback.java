/*
 * Receives the results of a WeChat sign-in: the server's user, the raw SDK response and the
 * authorisation result.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

// Callbacks of a WeChat sign-in.
public interface IWxCallback {
    void loginCallback(WxUserLoginResult result);

    void onResp(BaseResp baseResp);

    void onWxLoginAuthorizeResult(WxLoginResult loginResult);
}
