/*
 * Callback that takes cached ECPM data and logs its ecpm value along with the owning activity's
 * drama item, module and search context.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import unnamed.Callback2
import unnamed.DramaAnalytics

class ApplyRadarRedpackBean18(private val owner: DramaPlayActivity) : Callback2<ValidCache, Unit> {
    override fun invoke(ecpmData: ValidCache) {
        DramaAnalytics.trackAdEcpm9(
            owner.dramaItem, owner.moduleName, owner.moduleOrder,
            owner.searchKeywords, ecpmData.ecpm
        )
    }
}
