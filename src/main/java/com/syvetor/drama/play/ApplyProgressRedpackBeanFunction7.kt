/*
 * A zero-argument callback that sends DramaAnalytics.trackPopupName50 on every invoke. The event
 * carries the owning activity's current drama item, module name, module order and search keywords,
 * plus one decoded string.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import unnamed.DramaAnalytics
import unnamed.ViewSupplier

internal class ApplyProgressRedpackBeanFunction7(private val owner: DramaPlayActivity) :
    ViewSupplier<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        DramaAnalytics.trackPopupName50(
            owner.dramaItem,
            owner.moduleName,
            owner.moduleOrder,
            owner.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
