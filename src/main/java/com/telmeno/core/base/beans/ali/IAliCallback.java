package com.telmeno.core.base.beans.ali;

// Callbacks of an Alipay sign-in.
public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String errMsg);
}
