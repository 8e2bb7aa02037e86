/*
 * Balance-fetch callback: subtracts the added amount from the fetched display balance and has the
 * view count up from that earlier balance with tension 1f.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.BigDecimalUtils

class ClickDoubleBalanceCallback(val view: DoubleItRedEnvelopeView, val addBalance: String, val redPocketPosition: IntArray?): (UserInfo.BalanceInfo) -> Unit {
    override fun invoke(it: UserInfo.BalanceInfo) {
        val showBalance = BigDecimalUtils.subtractToDecimal(it.showBalance, addBalance.toString()).toString()
        view.showReward(showBalance, addBalance, redPocketPosition, 1f)
    }
}
