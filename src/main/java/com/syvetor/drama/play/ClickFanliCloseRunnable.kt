package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

// Closing the rebate dialog keeps the rebate: count it into the balance and scan on.
internal class ClickFanliCloseRunnable(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        radarView.onCloseCallback?.invoke()
        DataCenter.getInstance().fetchBalanceInfo(ShowBalanceNumCallback(radarView, addBalance)::invoke)
        RadarRedPacketsView.resumeCirqueAndNotify(radarView)
    }
}
