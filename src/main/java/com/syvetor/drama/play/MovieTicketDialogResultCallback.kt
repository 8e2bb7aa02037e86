/*
 * Handles the user's answer in the movie-ticket popup. Each answer logs a popup-button analytics
 * event and then asks the presenter to request the user's movie ticket for the episode and
 * balance. The two branches differ only in the step between these: a true answer sets the
 * activity's whenCanUserMovieTicketGotoWithdrawPage flag, while false posts DramaPlayEvent(1) on
 * the default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus

import unnamed.Callback2
import unnamed.DramaAnalytics

// 弹窗结果回调 埋点后请求影票
class MovieTicketDialogResultCallback(
    private val dramaActivity:DramaPlayActivity,
    private val episode: DramaItem.Episode?,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : Callback2<Boolean, Unit> {

    override fun invoke(x: Boolean) {


        if (x == true) {
            DramaAnalytics.trackPopupButton51(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder, dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(),byteArrayOf()),
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
            )
            // Only the true path sets this flag, and nothing in this class sets it back to false.
            dramaActivity.whenCanUserMovieTicketGotoWithdrawPage = true
            dramaActivity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
        } else {
            DramaAnalytics.trackPopupButton51(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder, dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(),byteArrayOf()),
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
            )
            // Event code 1 here, unlike the code 0 that MovieTicketShowCallback and
            // ProgressRedpackStartCallback post.
            EventBus.getDefault().post(DramaPlayEvent(1))
            dramaActivity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)

        }




    }
}
