/*
 * Handles a new user's inner-screen ad config once it has loaded. It compares the loaded ad's ecpm
 * with the configured minimum, then either shows the ad or reports that it will not be shown. In
 * both cases the outcome waits until the presenter's timeout window, counted from
 * presenter.startTime, has passed, and showAdCallback is invoked once per call.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.TaskRunner

/**
 * 新用户内部插屏广告加载成功回调
 */
internal class NewUserInnerScreenAdLoadedCallback(
    private val adLoader: AdLoader2,
    private val presenter: DramaMainPresenter,
    private val showAdCallback: Callback2<Boolean, Unit>?,
    private val activity: Activity
) : Callback2<UserInfo.FastAdConfig?, Unit> {
    override fun invoke(fastAd: UserInfo.FastAdConfig?) {
        // A null config or a null firstAdMinEcpm gives a minimum of 0.0, so any non-negative ecpm
        // passes the check below.
        val minEcpm = fastAd?.firstAdMinEcpm ?: 0.0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val ecpmMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adLoader.adData.ecpm +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + minEcpm
        
        val currentTimeMillis = System.currentTimeMillis()
        // This is the time left in the presenter's window. With timeoutMillis 3000 and startTime
        // 1200 ms ago, it is 1800, so the result waits 1800 ms. Once 3500 ms have passed, it is
        // -500 and the result is given at once.
        val remainTimeMillis =
            presenter.timeoutMillis - (System.currentTimeMillis() - presenter.startTime)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val timeMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            TimeUtils.millis2String(presenter.startTime) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(currentTimeMillis) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + remainTimeMillis +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        // The comparison is inclusive, so an ecpm equal to the minimum is still shown.
        if (adLoader.adData.ecpm >= minEcpm) {
            // 展示广告
            if (remainTimeMillis > 0) { // 延迟展示广告
                TaskRunner.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val showMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adLoader.adData.posId
                    // The callback receives true before showAdWithoutTip runs, so the caller is
                    // told before the ad is displayed.
                    showAdCallback?.invoke(true)
                    adLoader.showAdWithoutTip(activity)
                }, remainTimeMillis)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val showMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adLoader.adData.posId
                showAdCallback?.invoke(true)
                adLoader.showAdWithoutTip(activity)
            }
        } else { // 二价小于目标二价, 不展示广告
            // A rejected ad still waits out the remaining window, so the caller never hears false
            // earlier than it would have heard true.
            if (remainTimeMillis > 0) { // 延迟回调
                TaskRunner.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    showAdCallback?.invoke(false)
                }, remainTimeMillis)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                showAdCallback?.invoke(false)
            }
        }
    }
}
