/*
 * Handles a movie-ticket result but ignores the Boolean: it always logs a drama analytics event
 * for the current item with two decoded labels, then posts DramaPlayEvent(1) on the default
 * EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaAnalytics

internal class MovieTicketCallback1(activity: DramaPlayActivity) : Callback2<Boolean, Unit> {
    private val activity = activity

    override fun invoke(p1: Boolean) {
        val item = activity.dramaItem
        DramaAnalytics.trackDramaEvent(
            item,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        val event = DramaPlayEvent(1)
        EventBus.getDefault().post(event)
    }

}
