/*
 * Acts on the dialog's go action for a first drama. With withdraw allowed it opens the common web
 * view for the drama id; otherwise it launches the player using the type name plus a decoded
 * suffix. Either way it then runs the withdraw guide group check, and a true result tracks a pop
 * click. Both position arrays are ignored.
 */
package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import unnamed.BiCallback

internal class StrongNetWithdrawCallback(
    private val isCanWithdraw: Boolean,
    private val firstDrama: DramaItem,
    private val fragment: DramaMainFragment,
    private val typeName: String
) : BiCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(positions: IntArray?, otherPositions: IntArray?) {
        if (isCanWithdraw) {
            DramaCommonWebView.instance().open(
                1,
                1,
                firstDrama.gzdpDrama.dramaId.toString()
            )
        } else {
            // Without a context the player launch is skipped, but the group check below still
            // runs.
            fragment.context?.let {
                DramaPlayActivity.launchDrama(
                    firstDrama.gzdpDrama.dramaId.toString(),
                    typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    1,
                    "",
                    it
                )
            }
        }
        UserUtil.checkWithdrawGuideTestGroup(FirstDramaCallback2(firstDrama))
    }
}
