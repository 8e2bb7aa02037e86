/*
 * Receives account updates: the refreshed user info, coin awards and their failures, the new coin
 * balance, and earnings refreshes.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.account.UserInfoBean;

// Receives user info / coin changes from DramaHomeCallback.
public interface UserInfoListener {
    void onUserInfoRefreshed(UserInfoBean userInfo);

    void onUserInfoRefreshFailed(String errorMessage);

    void onAwardCoin(int awardCoin);

    void onAwardCoinFailed();

    void onUserCoinChanged(int userCoin);

    void onTodayEarningsRefreshed();
}
