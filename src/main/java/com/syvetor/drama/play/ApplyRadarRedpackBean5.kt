/*
 * Callback that logs a popup ECPM event with the activity's drama context, a decoded label and the
 * given value. A null value logs nothing.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaAnalytics

class ApplyRadarRedpackBean5(private val owner: DramaPlayActivity) : Callback2<String?, Unit> {
    override fun invoke(itemValue: String?) {
        itemValue?.let {
            DramaAnalytics.trackPopupEcpm50(
                owner.dramaItem, owner.moduleName, owner.moduleOrder,
                owner.searchKeywords, StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), it
            )
        }
    }
}
