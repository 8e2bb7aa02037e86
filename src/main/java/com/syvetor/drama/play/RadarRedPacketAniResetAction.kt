/*
 * Runs the supplied show action first. It then resets the anim container by setting its background
 * to a decoded color and removing all of its child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import com.syvetor.vipgift.StringDecoder
import unnamed.ViewSupplier

internal class RadarRedPacketAniResetAction(private val showRadarRedPacket: ViewSupplier<Unit>, private val radarView: RadarRedPacketsView) : ViewSupplier<Unit> {
    override fun invoke() {
        showRadarRedPacket.invoke()
        RadarRedPacketsView.getAnimContainerStatic(radarView).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        RadarRedPacketsView.getAnimContainerStatic(radarView).removeAllViews()
    }
}
