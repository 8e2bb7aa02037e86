/*
 * Handles the result of the red-envelope ad request made by ProgressRedpackWatchCallback. A null
 * result briefly shows a loading message and hides it a second later. A non-null string hides
 * loading, starts the video through the forwarded callback and logs an eCPM popup event with that
 * string. DramaPlayEvent(0) is posted in both cases.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus

import unnamed.Callback2
import unnamed.DramaAnalytics

// 返回为空时短暂显示加载后隐藏 否则开始看视频并埋点
class ProgressRedpackStartCallback(
    private val dramaActivity:DramaPlayActivity,
    private val startWatchVideoFunctionIt:Callback2<String?, Unit>
):Callback2<String?, Unit>{

    override fun invoke(it:String?) {
        if (it == null) {
            dramaActivity.showLoading(StringDecoder.decode(byteArrayOf(),byteArrayOf()))

            // Clearing all pending messages first means repeated null results restart the
            // one-second timer instead of stacking several hide calls.
            dramaActivity.getLoadingV2DialogNoADHandler().removeCallbacksAndMessages(null)
            dramaActivity.getLoadingV2DialogNoADHandler().postDelayed({
                dramaActivity.hideLoading()
            }, 1000)

        } else {
            dramaActivity.hideLoading()

            startWatchVideoFunctionIt.invoke(it)
            DramaAnalytics.trackPopupEcpm50(
                dramaActivity.dramaItem,
                dramaActivity.moduleName, dramaActivity.moduleOrder, dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(),byteArrayOf()), it
            )
        }
        EventBus.getDefault().post(DramaPlayEvent(0))
    }

}
