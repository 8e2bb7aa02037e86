package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import unnamed.ViewSupplier

// The red packet is back in the radar: clear the fly layer and show the radar again.
internal class RadarRedPacketAniEndListener(
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacket: ViewSupplier<Unit>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        RadarRedPacketsView.getAnimContainerStatic(radarView).removeAllViews()
        RadarRedPacketsView.setBigAnimator(radarView, null)
        showRadarRedPacket.invoke()
    }
}
