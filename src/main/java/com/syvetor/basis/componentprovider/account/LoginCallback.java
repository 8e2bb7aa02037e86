package com.syvetor.basis.componentprovider.account;

/** Answer of a login-info request. */
public interface LoginCallback {
    void onSuccess(UserInfo info);

    void onError(String message);
}
