/*
 * Reports whether one withdrawal option can be paid from a balance snapshot: invoke passes true to
 * couldWithDrawFun unless BigDecimalUtils.isGreaterThan holds for the option's amount against
 * showBalance.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.BigDecimalUtils

internal class CurrentBalanceCouldWithDrawCallback(
    private val withdrawInfo: UserInfo.WithdrawInfo,
    private val couldWithDrawFun: (Boolean) -> Unit
) : (UserInfo.BalanceInfo) -> Unit {
    override fun invoke(
        balanceInfo: UserInfo.BalanceInfo
    ) {
        // The test is negated, so a false result from isGreaterThan gives true, and only a true
        // result gives false.
        if (!BigDecimalUtils.isGreaterThan(withdrawInfo.amount, balanceInfo.showBalance)) {
            couldWithDrawFun.invoke(true)
        } else {
            couldWithDrawFun.invoke(false)
        }
    }

}
