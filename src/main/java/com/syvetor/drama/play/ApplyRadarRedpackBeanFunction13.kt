/*
 * A three-argument callback that logs UI_POPUP_ECPM_5_1 for DramaPlayActivity. The event uses the
 * activity's current drama item, module name, module order and search keywords, two decoded
 * strings, and the second argument as its last field.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import unnamed.Callback3
import unnamed.DramaAnalytics

/**
 * The arity of 3 passed to Lambda matches invoke's three parameters.
 */
internal class ApplyRadarRedpackBeanFunction13(private val owner: DramaPlayActivity) :
    Callback3<String?, String, Boolean, Unit>, Lambda<Unit>(3) {
    override fun invoke(p: String?, p1: String, p2: Boolean) {
        // The Boolean p2 chooses the branch, and both branches pass the non-null p1 last.
        when (p2) {
            true -> {
                DramaAnalytics.UI_POPUP_ECPM_5_1(
                    owner.dramaItem,
                    owner.moduleName,
                    owner.moduleOrder,
                    owner.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    p1
                )
            }

            // This branch reads the owner fields at call time, so the event reflects the activity
            // as it is now.
            false -> {
                DramaAnalytics.UI_POPUP_ECPM_5_1(
                    owner.dramaItem,
                    owner.moduleName,
                    owner.moduleOrder,
                    owner.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    p1
                )
            }
        }
    }
}
