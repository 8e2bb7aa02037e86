/*
 * A two-argument callback that logs UI_POPUP_ECPM_5_0 for the owning DramaPlayActivity. The event
 * carries the activity's drama item, module name, module order and search keywords, one decoded
 * string, and the String argument p.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import unnamed.BiCallback
import unnamed.DramaAnalytics

/**
 * Lambda's arity is 2, matching BiCallback's String and Boolean parameters.
 */
internal class ApplyRadarRedpackBeanFunction15(private val owner: DramaPlayActivity) :
    BiCallback<String, Boolean, Unit>, Lambda<Unit>(2) {
    override fun invoke(p: String, p1: Boolean) {
        // The Boolean p1 selects the branch, and p is passed as the event's last field.
        when (p1) {
            true -> {
                DramaAnalytics.UI_POPUP_ECPM_5_0(
                    owner.dramaItem,
                    owner.moduleName,
                    owner.moduleOrder,
                    owner.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    p
                )
            }

            // This branch reads the owner fields at call time, so the event reflects the
            // activity's current state.
            false -> {
                DramaAnalytics.UI_POPUP_ECPM_5_0(
                    owner.dramaItem,
                    owner.moduleName,
                    owner.moduleOrder,
                    owner.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    p
                )
            }
        }
    }
}
