package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.BalanceInfo
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.ReceiveAwardBean

// View side of DramaPlayPresenter: the play page showing unlock, ticket and red-pocket results.
interface DramaPlayView {
    fun getActivity(): Activity

    fun addMovieTicketSuccess(movieTicketBalanceBean: MovieTicketBalanceBean, watchDuration: Int, episode: DramaItem.Episode)

    fun addMovieTicketError(msg: String, code: Int, episode: DramaItem.Episode)

    fun addMovieTicketByOverSuccess(movieTicketBalanceBean: MovieTicketBalanceBean, watchDuration: Int)

    fun receiveAward1Success(watchDuration: Int, receiveAwardBean: ReceiveAwardBean)

    fun canUserMovieTicket(episode: DramaItem.Episode, movieTicketBalanceBean: MovieTicketBalanceBean?)

    fun canNotUserMovieTicket(episode: DramaItem.Episode)

    fun applyProgressRedpackBean(progressRedpackBean: ProgressRedpackBean)

    fun applyRadarRedpackBean(balanceInfo: BalanceInfo)
}
