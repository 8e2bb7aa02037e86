package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import unnamed.ViewSupplier

// "Go" on the radar red-packet dialog: watch the reward video to double the amount.
internal class RadarCenterGoRunnable(
    private val goFun: ViewSupplier<Unit>,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val closeFun: ViewSupplier<Unit>,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(redPocketBounds: IntArray?) {
        goFun.invoke()
        radarView.twoStringBoolCallbackB?.invoke(addBalance, validCache.validCount.toString(), active)
        radarView.watchBigVideo(validCache, active, closeFun)
    }
}
