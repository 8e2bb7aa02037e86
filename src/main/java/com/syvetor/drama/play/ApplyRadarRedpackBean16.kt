/*
 * Callback that takes a task number and an unlock result and logs a popup ECPM event through
 * DramaAnalytics. The event carries the owning activity's drama item, module name, module order
 * and search keywords, two decoded labels and the task number.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.BiCallback
import unnamed.DramaAnalytics

class ApplyRadarRedpackBean16(private val owner: DramaPlayActivity) : BiCallback<String, Boolean, Unit> {
    override fun invoke(taskNo: String, unlockResult: Boolean) {
        // On a successful unlock, the task number is passed as the last argument.
        if (unlockResult) {
            DramaAnalytics.trackPopupEcpm51(
                owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                taskNo
            )
        } else {
            DramaAnalytics.trackPopupEcpm51(
                owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                taskNo
            )
        }
    }
}
