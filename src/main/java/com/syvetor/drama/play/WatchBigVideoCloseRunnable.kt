/*
 * Close path of the doubled-reward dialog, plus showAward, which the go path shares: it reports
 * the close, animates the award into the radar's balance label, closes the dialog and restarts
 * scanning.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.BigDecimalUtils
import unnamed.ViewSupplier

// Closing the doubled-reward dialog: count the award into the balance from where the red pocket was, then scan on.
internal class WatchBigVideoCloseRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: ViewSupplier<Unit>,
    private val award: String
) : (IntArray?) -> Unit {
    override fun invoke(redPocketBounds: IntArray?) {
        // Reports validCount as text with the active flag; nothing is reported when the page set
        // no hook.
        radarView.stringBoolCallbackC?.invoke(validCache.validCount.toString(), active)
        showAward(radarView, award, redPocketBounds)
        showRadarRedPacketsDialogCloseFun.invoke()
        RadarRedPacketsView.resumeCirqueAndNotify(radarView)
    }
}

internal fun showAward(radarView: RadarRedPacketsView, award: String, from: IntArray?) {
    DataCenter.getInstance().fetchBalanceInfo {
        // The count starts at the fetched balance minus the award and ends back at that balance,
        // so 12.5 with 2.5 awarded counts from 10 to 12.5.
        val old = BigDecimalUtils.subtractToDecimal(it.showBalance, award).toString()
        // Tension 1 gives a mild overshoot as the pocket lands.
        RadarRedPacketsView.showRewardAnimation(radarView, old, award, from, 1f)
    }
}
