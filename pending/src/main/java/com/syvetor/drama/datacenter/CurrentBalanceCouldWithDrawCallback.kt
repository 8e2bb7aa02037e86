package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.BigDecimalUtils
import unnamed.Callback2

internal class CurrentBalanceCouldWithDrawCallback(
    private val withdrawInfo: UserInfo.WithdrawInfo,
    private val couldWithDrawFun: Callback2<Boolean, Unit>
) : Callback2<UserInfo.BalanceInfo, Unit> {
    override fun invoke(
        balanceInfo: UserInfo.BalanceInfo
    ) {
        if (!BigDecimalUtils.isGreaterThan(withdrawInfo.amount, balanceInfo.showBalance)) {
            couldWithDrawFun.invoke(true)
        } else {
            couldWithDrawFun.invoke(false)
        }
    }

}
