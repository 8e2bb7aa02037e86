package com.syvetor.drama.play

import unnamed.ViewSupplier

// The red-packet dialog cannot be placed (the radar is not laid out): end the flow and scan on.
internal class RadarCenterFallback(private val radarView: RadarRedPacketsView) : ViewSupplier<Unit> {
    override fun invoke() {
        radarView.closeFun.invoke()
        RadarRedPacketsView.resumeCirqueAndNotify(radarView)
    }
}
