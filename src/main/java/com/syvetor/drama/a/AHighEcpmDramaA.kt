/*
 * Wraps one ad unit's loader and reports each successful load to the callback passed in by the
 * owner. If a load fails, it schedules another request on the main thread after a fixed delay, so
 * a failing unit keeps retrying once a minute. getEcpmInfo reads whatever ad data the loader
 * currently holds. loadWithActivity shows the ad and then at once requests the next one.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.config.AdEventListener
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig
import com.syvetor.basis.componentprovider.cache.bean.RewardInfo
import com.syvetor.basis.utils.AppContext

class AHighEcpmDramaA(var adUnitId: String, var onLoadedCallback: (loader: AHighEcpmDramaA) -> Unit) {

    /**
     * 加载失败后延时重新加载
     */
    private val checkEcpmHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var listener: AdEventListener? = null

    companion object {
        //加载失败后的重试延时
        private const val checkTimeoutMs: Long = 60 * 1000
    }

    /**
     * The loader is built during construction, so adUnitId is read only once here. Assigning
     * adUnitId later does not change which unit the loader requests.
     */
    private val ecpmLoader: AdLoader2 = run {
        val cacheConfig = CacheConfig()
        cacheConfig.context = AppContext.getContext()
        cacheConfig.adUnitId = adUnitId
        cacheConfig.autoRetry = true
        cacheConfig.setAdEventListener(object : AdEventListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The callback gets this wrapper rather than the ad data, so listeners call
                // getEcpmInfo themselves.
                onLoadedCallback.invoke(this@AHighEcpmDramaA)
            }

            override fun onAdFailed(errorMsg: String?) {
                super.onAdFailed(errorMsg)
                // Every failure posts its own delayed loadAd on the main looper, which keeps
                // retries going for as long as failures continue.
                checkEcpmHandler.postDelayed({
                    loadAd()
                }, checkTimeoutMs)
            }
        })
        AdLoader2(cacheConfig)
    }

    fun getEcpmInfo(): RewardInfo? {
        return ecpmLoader.adData
    }

    fun loadAd() {
        ecpmLoader.requestAd()
    }

    /**
     * The ad is shown before the new request starts, so the following ad loads while the current
     * one is on screen.
     */
    fun loadWithActivity(activity: Activity) {
        with(ecpmLoader) {
            showAdWithoutTip(activity)
            requestAd()
        }
    }

}
