/*
 * Callback that records a popup button event from the owning activity's drama context and two
 * decoded labels. Its reportId argument is ignored, so the event fires for every call, null
 * included.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaAnalytics

class ApplyRadarRedpackBean8(private val owner: DramaPlayActivity) : Callback2<String?, Unit> {
    override fun invoke(reportId: String?) {
        DramaAnalytics.trackPopupButton51(
            owner.dramaItem,
            owner.moduleName,
            owner.moduleOrder,
            owner.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }
}
