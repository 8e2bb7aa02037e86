/*
 * A parameterless callback that logs UI_POPUP_BUTTON_51 for the owning DramaPlayActivity each time
 * it runs.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import unnamed.DramaAnalytics
import unnamed.ViewSupplier

internal class ApplyProgressRedpackBeanFunction9(private val owner: DramaPlayActivity) :
    ViewSupplier<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        // Owner fields are read on each invoke rather than captured at construction, so later
        // changes to the module or keywords appear in the event.
        DramaAnalytics.UI_POPUP_BUTTON_51(
            owner.dramaItem,
            owner.moduleName,
            owner.moduleOrder,
            owner.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
