/*
 * Callback that receives a report id and a success flag and sends a popup ECPM analytics event.
 * The event is built from the owning DramaPlayActivity's drama item, module name and order, search
 * keywords, two decoded labels and the report id.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.BiCallback
import unnamed.DramaAnalytics

class ApplyRadarRedpackBean17(private val owner: DramaPlayActivity) : BiCallback<String, Boolean, Unit> {
    override fun invoke(reportId: String, success: Boolean) {
        if (success) {
            DramaAnalytics.trackPopupEcpm51(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                reportId
            )
        } else {
            // On failure the report id is still logged, so failed outcomes are recorded too.
            DramaAnalytics.trackPopupEcpm51(
                owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                reportId
            )
        }
    }
}
