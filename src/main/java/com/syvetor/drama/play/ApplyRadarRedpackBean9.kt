/*
 * Callback with no input that logs a popup name event with the owning activity's drama context and
 * a decoded popup name.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaAnalytics
import unnamed.ViewSupplier

class ApplyRadarRedpackBean9(private val owner: DramaPlayActivity) : ViewSupplier<Unit> {
    override fun invoke() {
        DramaAnalytics.trackPopupName50(
            owner.dramaItem, owner.moduleName, owner.moduleOrder,
            owner.searchKeywords, StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }
}
