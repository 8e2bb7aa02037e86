package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import unnamed.ViewSupplier

// "Go" on the doubled-reward dialog: count the award into the balance and open the withdraw page.
internal class WatchBigVideoGoRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: ViewSupplier<Unit>,
    private val award: String
) : (IntArray?) -> Unit {
    override fun invoke(redPocketBounds: IntArray?) {
        radarView.stringBoolCallbackB?.invoke(validCache.validCount.toString(), active)
        showAward(radarView, award, redPocketBounds)
        radarView.stringCallbackA?.invoke(award)
        showRadarRedPacketsDialogCloseFun.invoke()
        RadarRedPacketsView.resumeCirqueAndNotify(radarView)
    }
}
