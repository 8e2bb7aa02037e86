/*
 * Loads a string into the double-it dialog and sets its close and watch-video runnables, each
 * carrying that string. It then notifies the optional string callback, pauses the cirque and
 * finally shows the dialog.
 */
package com.syvetor.drama.play

import unnamed.Callback2

internal class ClickFanliViewCallback(private val radarView: RadarRedPacketsView) :
    Callback2<String, Unit> {
    override fun invoke(it: String) {
        RadarRedPacketsView.getDoubleItDialogStatic(radarView).setAddBalance(it)
        RadarRedPacketsView.getDoubleItDialogStatic(radarView).closeRunnable = (
            ClickFanliCloseRunnable(radarView, it)
        )
        RadarRedPacketsView.getDoubleItDialogStatic(radarView).watchVideoRunnable = (
            ClickFanliWatchVideoRunnable(radarView, it)
        )
        radarView.getStringCallbackF()?.invoke(it)
        RadarRedPacketsView.pauseCirqueAndNotify(radarView)
        RadarRedPacketsView.getDoubleItDialogStatic(radarView).show()
    }
}
