/*
 * Handles the confirm action of a movie-ticket success dialog. It logs a popup-button analytics
 * event with the activity's drama, module and search context, and posts DramaPlayEvent(1) on the
 * default EventBus. It then has the activity's presenter request the user's movie ticket for the
 * stored episode and balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaAnalytics

class MovieTicketSuccessDialogCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : Callback2<Boolean, Unit> {
    override fun invoke(isOver: Boolean) {
        DramaAnalytics.trackPopupButton51(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        EventBus.getDefault().post(DramaPlayEvent(1))
        (activity.presenter as DramaPlayPresenter).requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
