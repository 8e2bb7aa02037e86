/*
 * Reacts to a balance result for a red-packet reward. It shows the fragment's double-it
 * red-envelope view and starts its amount animation, then schedules two delayed steps on the same
 * fragment: the new-user tip after one second and hiding the view after three.
 */
package com.syvetor.drama.main

import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.BigDecimalUtils
import unnamed.Callback2
import unnamed.DelayUtils

internal class DoubleItCallback1(
    private val fragment: DramaMainFragment,
    private val redPackBean: ProgressRedpackBean,
    private val ivRedPocketPosition: IntArray
) : Callback2<UserInfo.BalanceInfo, Unit> {
    override fun invoke(balanceInfo: UserInfo.BalanceInfo) {
        fragment.doubleItRedEnvelopeView?.visibility = android.view.View.VISIBLE
        // The first value is the shown balance minus this packet's amount, e.g. 10.50 and 0.30
        // give 10.20; the amount itself and the icon position are passed alongside it.
        fragment.doubleItRedEnvelopeView?.playAmountAnimation(
            BigDecimalUtils.subtractToDecimal(
                balanceInfo.showBalance,
                redPackBean.amount.toString()
            ).toString(),
            redPackBean.amount.toString(),
            ivRedPocketPosition,
            1.0f
        )
        DelayUtils.runDelayed({
            fragment.showNewUserTip(true)
        }, 1000)

        DelayUtils.runDelayed({
            // INVISIBLE keeps the view's layout space; the safe calls skip every view change while
            // the fragment has no such view.
            fragment.doubleItRedEnvelopeView?.visibility = android.view.View.INVISIBLE
        }, 3000)
    }
}
