package com.syvetor.drama.notification

import com.syvetor.drama.datacenter.DramaItem
import unnamed.StateListener

// The watch history arrived: the notification shows its most recent drama.
class HistoryCallback(
    private val views: DramaNotificationRemoteViews,
    private val listener: StateListener<Boolean>
) : (List<DramaItem>) -> Unit {
    override fun invoke(list: List<DramaItem>) {
        views.onHistoryLoaded(listener, list)
    }
}
