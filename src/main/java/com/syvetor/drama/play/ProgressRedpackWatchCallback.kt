/*
 * Starts watching a red-envelope ad for a progress red packet. It shows an animated loading state,
 * then asks the presenter to watch the ad for the bean's redpackId, passing a loading callback and
 * a ProgressRedpackStartCallback that wraps the given start-video function.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean

import unnamed.Callback2

// 去看广告
class ProgressRedpackWatchCallback (
    private val dramaActivity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpackBean
):Callback2<Callback2<String?, Unit>, Unit>{

    override fun invoke(startWatchVideoFunctionIt: Callback2<String?, Unit>) {

        dramaActivity.showLoadingWithAni()
        dramaActivity.presenter.watchRedEnvelopeAd(
            progressRedpackBean.redpackId, -2,
            ProgressRedpackLoadingCallback(
                dramaActivity
            ),
            ProgressRedpackStartCallback(
                dramaActivity, startWatchVideoFunctionIt
            )
        )
    }

}
