/*
 * Wraps the presenter's runWithAd so the user sees a loading animation while the ad is fetched.
 * The loading view is closed before readyCallback runs, either by auto-hide or by hideLoading.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.AdLoader2
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

/**
 * 检查广告是否准备好：准备好则回调该广告，否则提示后回调 null
 */
class ApplyRadarRedpackBean3(private val owner: DramaPlayActivity) : Callback2<Callback2<AdLoader2?, Unit>, Unit> {
    override fun invoke(readyCallback: Callback2<AdLoader2?, Unit>) {
        owner.showLoadingWithAni()
        owner.presenter.runWithAd { adLoader: AdLoader2? ->
            if (adLoader == null) {
                owner.showLoadingAutoHide(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                // Callers must handle a null ad, because null is the only signal here that no ad
                // was available.
                readyCallback.invoke(null)
            } else {
                owner.hideLoading()
                readyCallback.invoke(adLoader)
            }
        }
    }
}
