package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import org.greenrobot.eventbus.EventBus
import unnamed.BiCallback

// Closing the finish-award dialog: fly the award into the balance bar and go on playing.
class AddMovieTicketByOverSuccessCloseAction(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : BiCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(ticketStart: IntArray?, redPocketStart: IntArray?) {
        activity.flAni?.let { activity.dramaBalanceView?.startFlyAnim(it, ticketStart, redPocketStart, movieTicketBalanceBean) }
        EventBus.getDefault().post(DramaPlayEvent(1))
    }
}
