/*
 * Close action of the radar red-packet dialog: it ends the flow, reports the close, refreshes the
 * shown balance and lets the radar scan again.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import com.syvetor.drama.datacenter.DataCenter
import unnamed.ViewSupplier

// Closing the radar red-packet dialog keeps the amount shown: count it into the balance and scan on.
internal class RadarCenterCloseRunnable(
    private val closeFun: ViewSupplier<Unit>,
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: ViewSupplier<Unit>,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {
    override fun invoke(redPocketBounds: IntArray?) {
        closeFun.invoke()
        // The amount is reported with the ad cache's validCount as text, so validCount 3 is passed
        // as "3"; nothing is reported when the page set no hook.
        radarView.twoStringBoolCallbackC?.invoke(addBalance, validCache.validCount.toString(), active)
        DataCenter.getInstance().fetchBalanceInfo(ShowBalanceNumCallback(radarView, addBalance)::invoke)
        showRadarRedPacketsDialogCloseFun.invoke()
        RadarRedPacketsView.resumeCirqueAndNotify(radarView)
    }
}
