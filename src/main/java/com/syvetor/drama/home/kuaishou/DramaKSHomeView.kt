package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.model.UserInfo

// What the Kuaishou home presenter hands its page.
interface DramaKSHomeView {
    fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo)
}
