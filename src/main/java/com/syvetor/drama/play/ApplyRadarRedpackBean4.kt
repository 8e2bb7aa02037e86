/*
 * Starts a red-envelope reward ad for the redpack in redpackBean. It shows loading, then calls
 * watchRedEnvelopeAd with the redpack id, the ad loader value and a progress loading callback. A
 * non-null result starts the video through startWatchVideoFunction, and a null result shows a
 * brief notice. Either result then posts DramaPlayEvent(0) on the EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.BalanceInfo
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.BiCallback
import unnamed.Callback2

class ApplyRadarRedpackBean4(private val owner: DramaPlayActivity, private val redpackBean: BalanceInfo) : BiCallback<Int, Callback2<String?, Unit>, Unit> {
    override fun invoke(adLoader: Int, startWatchVideoFunction: Callback2<String?, Unit>) {
        owner.showLoadingWithAni()
        owner.presenter.watchRedEnvelopeAd(
            redpackBean.redpackId,
            adLoader,
            ProgressRedpackLoadingCallback(owner),
            object : Callback2<String?, Unit> {
                override fun invoke(reportDataString: String?) {
                    if (reportDataString == null) {
                        owner.showLoading(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                        // Clearing pending callbacks first stops an earlier delayed hide from
                        // closing this notice early; the notice then closes after 1000 ms.
                        owner.getLoadingV2DialogNoADHandler().removeCallbacksAndMessages(null)
                        owner.getLoadingV2DialogNoADHandler()
                            .postDelayed({ owner.hideLoading() }, 1000)
                    } else {
                        owner.hideLoading()
                        startWatchVideoFunction.invoke(reportDataString)
                    }
                    EventBus.getDefault().post(DramaPlayEvent(0))
                }
            }
        )
    }
}
