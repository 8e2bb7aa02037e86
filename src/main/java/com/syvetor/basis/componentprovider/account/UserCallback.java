package com.syvetor.basis.componentprovider.account;

/** Answer of a profile request. */
public interface UserCallback {
    void onSuccess(UserProfile profile);

    void onError(String message);
}
