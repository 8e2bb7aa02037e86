/*
 * Handles a successful award claim. It clears the cached red-pocket flag and starts the
 * withdraw-guide check that reports the price. It then either shows the result in the view or,
 * when quiet, opens the float window.
 */
package com.syvetor.drama.main

import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.FloatWindowOpenEvent
import unnamed.TaskRunner

/**
 * 领取奖励成功回调
 */
internal class ReceiveAwardSuccessCallback(
    private val quiet: Boolean,
    private val presenter: DramaMainPresenter
) : Callback2<ReceiveAwardBean, Unit> {
    
    override fun invoke(receiveAwardBean: ReceiveAwardBean) {
        // 重置
        UserUtil.setCachedNeedShowRedPocket(false)
        UserUtil.checkWithdrawGuideTestGroup(ReceiveAwardMainServiceCallback(receiveAwardBean))
        if (!quiet) {
            presenter.view?.receiveAward(true, receiveAwardBean)
        } else {
            // The event is posted on the main thread 300 ms later, not from within the current
            // call.
            TaskRunner.postDelayedOnMain({
                EventBus.getDefault().post(FloatWindowOpenEvent())
            }, 300L)
        }
    }
}
