/*
 * Starts the movie-ticket popup chain: once the dialog has been created, it asks DataCenter for
 * the user's statistics and hands the dialog, balance and episode on to
 * MovieTicketUserStatsCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean

import unnamed.Callback2

// 创建完Dialog回调  获取用户统计数据
class MovieTicketDialogCreateCallback (
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaItem.Episode?
):Callback2<BaseRedPocketDialog, Unit>{

    override fun invoke(successMovieTicketDramaDialog: BaseRedPocketDialog) {
        // Nothing is shown here; the dialog only travels along with the statistics request until a
        // later step uses it.
        DataCenter.getInstance().requestUserStatisticalData(
            MovieTicketUserStatsCallback(
                movieTicketBalanceBean,successMovieTicketDramaDialog,dramaActivity,episode
            )
        )
    }

}
