package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean

// Unlock with a movie ticket when the user has one left, otherwise offer the other ways to unlock.
class RequestUserMovieTicketCallback(
    private val episode: DramaItem.Episode?,
    private val presenter: DramaPlayPresenter,
    private val balance: MovieTicketBalanceBean?
) : (String?) -> Unit {
    override fun invoke(userMode: String?) {
        val episode = episode ?: return
        DataCenter.getInstance().requestUserMovieTicket { current, _ ->
            val view = presenter.getView() ?: return@requestUserMovieTicket
            if (current > 0) {
                view.canUserMovieTicket(episode, balance)
            } else {
                view.canNotUserMovieTicket(episode)
            }
        }
    }
}
