/*
 * Receives the loaded user info from loadUserInfo, or a failure message.
 */
package com.syvetor.basis.componentprovider.account;

/** Answer of {@link IAccountService#loadUserInfo}. */
public interface UserInfoListener {
    void onSuccess(UserInfo info);

    void onFailure(String errorMessage);
}
