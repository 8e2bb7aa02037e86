/*
 * Handles a three-argument callback by preloading four ads when the Boolean result is true. This
 * is the largest set among these callbacks. Each request goes to the instance returned by
 * ACompareLoadCenter.getInstance(), with the activity supplied at construction as the second
 * argument. When result is false, nothing runs.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback3

class CheckProLoadDramaSecondCallback3 internal constructor(val activity: Activity) : Callback3<Boolean, Int, Int, Unit> {
    /**
     * Only result decides whether the preloads happen. countNum and extra do not change how many
     * preloads run or which values they use.
     */
    override fun invoke(result: Boolean, countNum: Int, extra: Int) {
        if (result) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // Four preloadAd calls follow in fixed order. Each has its own decoded first argument
            // and shares the held activity, and getInstance() is looked up before every call.
            ACompareLoadCenter.getInstance().preloadAd(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), activity)
            ACompareLoadCenter.getInstance().preloadAd(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), activity)
            ACompareLoadCenter.getInstance().preloadAd(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), activity)
            ACompareLoadCenter.getInstance().preloadAd(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), activity)
        }
    }
}
