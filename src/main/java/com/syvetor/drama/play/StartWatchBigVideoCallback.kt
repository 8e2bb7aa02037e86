/*
 * Handles the result of the big-video step. A null string posts a loading event with status -1 and
 * a decoded message, closes the radar dialog and resumes the cirque. A non-null string becomes the
 * fanli dialog's award number. It is also passed, with the cache, active flag and close function,
 * to the close and go runnables. The callback is then notified with the valid count and active
 * flag, the cirque is paused and the dialog is shown.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.ViewSupplier

internal class StartWatchBigVideoCallback(
    private val showRadarRedPacketsDialogCloseFun: ViewSupplier<Unit>,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) : Callback2<String?, Unit> {
    override fun invoke(it: String?) {
        // Null is the only branch that shows no dialog, and here the dialog is closed before the
        // cirque resumes.
        if (it == null) {
            EventBus.getDefault().post(LoadingEvent().apply {
                status = -1
                message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            showRadarRedPacketsDialogCloseFun.invoke()
            RadarRedPacketsView.resumeCirqueAndNotify(radarView)
        } else {
            RadarRedPacketsView.getFanliDialogStatic(radarView).awardNumber = it
            RadarRedPacketsView.getFanliDialogStatic(radarView).closeRunnable = (
                WatchBigVideoCloseRunnable(radarView, validCache, active, showRadarRedPacketsDialogCloseFun, it)
            )
            RadarRedPacketsView.getFanliDialogStatic(radarView).goRunnable = (
                WatchBigVideoGoRunnable(radarView, validCache, active, showRadarRedPacketsDialogCloseFun, it)
            )
            radarView.getStringBoolCallbackA()?.invoke(validCache.validCount.toString(), active)
            RadarRedPacketsView.pauseCirqueAndNotify(radarView)
            RadarRedPacketsView.getFanliDialogStatic(radarView).show()
        }
    }
}
