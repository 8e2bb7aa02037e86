/*
 * Receives the bind info when the request succeeds, or a failure message otherwise.
 */
package com.syvetor.basis.componentprovider.account;

/** Answer of {@link IAccountService#requestUserBindInfo}. */
public interface UserBindInfoCallback {
    void onSuccess(UserBindInfo info);

    void onFail(String message);
}
