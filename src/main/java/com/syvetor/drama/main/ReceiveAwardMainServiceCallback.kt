/*
 * After a successful award claim, reports the award price through SensorsEventTracker, but only
 * when the check passes success as true.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.ReceiveAwardBean
import unnamed.Callback2
import unnamed.SensorsEventTracker

/**
 * 领取奖励成功 MainService的回调
 */
internal class ReceiveAwardMainServiceCallback(
    private val receiveAwardBean: ReceiveAwardBean
) : Callback2<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            // Reporting is deferred until the main service is ready.
            ComponentManager.getInstance().getMainService().runWhenReady {
                SensorsEventTracker.reportRedpacketPrice(receiveAwardBean.price)
            }
        }
    }
}
