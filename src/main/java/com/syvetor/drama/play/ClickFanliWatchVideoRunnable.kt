package com.syvetor.drama.play

// "Watch video" on the rebate dialog: the page plays the red-envelope ad for a larger rebate.
internal class ClickFanliWatchVideoRunnable(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        radarView.fanliClickCallback?.invoke()
        RadarRedPacketsView.resumeCirqueAndNotify(radarView)
    }
}
