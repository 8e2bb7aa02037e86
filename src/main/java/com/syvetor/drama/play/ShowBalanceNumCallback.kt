/*
 * Shows the reward animation once balance info arrives. The view is dimmed to 0.6 alpha. The
 * animation gets the formatted show balance minus the added amount, the added amount itself, the
 * balance view's bounds and 8f.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import unnamed.Callback2

internal class ShowBalanceNumCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : Callback2<UserInfo.BalanceInfo, Unit> {
    override fun invoke(it: UserInfo.BalanceInfo) {
        radarView.alpha = 0.6f
        // For example, a showBalance of 10.5 and an addBalance of 0.5 give 10.0 before formatting.
        RadarRedPacketsView.showRewardAnimation(
            radarView,
            BigDecimalUtils.formatNumber(
                BigDecimalUtils.subtractToDecimal(it.showBalance, addBalance).toString()
            ),
            addBalance,
            ViewBoundsHelper.instance.getViewBounds(RadarRedPacketsView.getBalanceViewStatic(radarView)),
            8f
        )
    }
}
