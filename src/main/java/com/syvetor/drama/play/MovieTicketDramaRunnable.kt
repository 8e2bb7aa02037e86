package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import org.greenrobot.eventbus.EventBus
import unnamed.BiCallback

// The ticket dialog is gone: fly the ticket into the balance bar, go on playing and use the ticket on the episode.
class MovieTicketDramaRunnable(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val episode: DramaItem.Episode?
) : BiCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(ticketStart: IntArray?, redPocketStart: IntArray?) {
        activity.flAni?.let { activity.dramaBalanceView?.startFlyAnim(it, ticketStart, redPocketStart, movieTicketBalanceBean) }
        EventBus.getDefault().post(DramaPlayEvent(1))
        activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
