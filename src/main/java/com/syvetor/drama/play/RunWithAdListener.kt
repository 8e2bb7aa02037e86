package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.config.AdEventListener
import com.syvetor.drama.a.AdLoader2
import unnamed.Callback2

// Hands the loader on once its ad has loaded, or null when it fails to load.
class RunWithAdListener(
    private val callback: Callback2<in AdLoader2?, Unit>,
    private val adLoader: AdLoader2
) : AdEventListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        callback.invoke(adLoader)
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        callback.invoke(null)
    }
}
