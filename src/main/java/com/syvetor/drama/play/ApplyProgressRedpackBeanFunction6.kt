/*
 * Reports a popup-button analytics event for the owning DramaPlayActivity when invoked with a
 * ProgressRedpackBean.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.DramaAnalytics

internal class ApplyProgressRedpackBeanFunction6(private val owner: DramaPlayActivity) :
    Callback2<ProgressRedpackBean?, Unit>, Lambda<Unit>(1) {
    override fun invoke(p: ProgressRedpackBean?) {
        // Drama item, module name, module order and search keywords are read from the activity at
        // call time, followed by two decoded strings.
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
