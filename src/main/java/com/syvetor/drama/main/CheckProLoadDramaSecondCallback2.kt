/*
 * Preloads one ad when a one-argument Boolean callback reports true, and does nothing when it
 * reports false. The request goes through ACompareLoadCenter.getInstance(), using the activity
 * passed in at construction.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

class CheckProLoadDramaSecondCallback2 internal constructor(val activity: Activity) : Callback2<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // The decoded value and the held activity are the two arguments for this single
            // preload.
            ACompareLoadCenter.getInstance().preloadAd(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), activity)
        }
    }

}
