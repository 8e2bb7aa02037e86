/*
 * Callback that, for a non-null value, records two analytics events in order. First comes a drama
 * event with the activity's drama item, module name, module order and search keywords. Then comes
 * a popup name event with that context and a decoded name. The value itself is only checked, not
 * logged.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaAnalytics

//雷达
class ApplyRadarRedpackBean6(private val owner: DramaPlayActivity) : Callback2<String?, Unit> {
    override fun invoke(itemValue: String?) {
        itemValue?.let {
            DramaAnalytics.trackDramaEvent59(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords
            )
            DramaAnalytics.trackPopupName50(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }
}
