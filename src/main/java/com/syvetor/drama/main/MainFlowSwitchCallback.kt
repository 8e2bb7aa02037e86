/*
 * Routes an integer flow id to a new-user follow-up. Each of the ids 1001 to 1004 asks UserUtil
 * whether the red pocket should be shown, and hands it a different callback. Any other id goes
 * straight to the presenter's new-user tip check.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

internal class MainFlowSwitchCallback(val presenter: DramaMainPresenter, val activity: Activity) :
    Callback2<Int, Unit> {
    /**
     * Only ids 1001 to 1004 reach checkNeedShowRedPocket. For example, 1003 routes to
     * ShowRedPocketCallbackB, while 0 or 1005 fall through to the else branch, so the red-pocket
     * check is skipped entirely.
     */
    override fun invoke(flowId: Int) {
        when (flowId) {
            1001 -> {
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                UserUtil.checkNeedShowRedPocket(ShowAdWithLoadingCallback(presenter, activity))
            }
            1002 -> {
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                UserUtil.checkNeedShowRedPocket(ShowRedPocketCallbackA(presenter))
            }
            1003 -> {
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                UserUtil.checkNeedShowRedPocket(ShowRedPocketCallbackB(presenter))
            }
            1004 -> {
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                UserUtil.checkNeedShowRedPocket(ShowAdWithLoadingCallback2(presenter, activity))
            }
            else -> {
                presenter.checkNewUserTip()
            }
        }
    }

}
