/*
 * Records a pop-up click for the given first drama only when the callback receives true; a false
 * result records nothing. Two decoded strings go to the tracker with the drama.
 */
package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.SensorsEventTracker

internal class FirstDramaCallback1(
    private val firstDrama: DramaItem
) : Callback2<Boolean, Unit> {
    override fun invoke(ok: Boolean) {
        if (ok) {
            SensorsEventTracker.trackPopClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                firstDrama
            )
        }
    }
}
