/*
 * Second link of the movie-ticket chain: when the user statistics arrive, it passes them, together
 * with the balance, dialog, activity and episode it was built with, to
 * UserUtil.checkNeedShowRedPocket through a MovieTicketRedPocketCheckCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserUtil

import unnamed.Callback2

// 获取到用户统计数据后的回调
class MovieTicketUserStatsCallback (
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialog: BaseRedPocketDialog,
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaItem.Episode?
):Callback2<UserInfo.UserStatisticalData, Unit>{

    override fun invoke(it: UserInfo.UserStatisticalData) {

        UserUtil.checkNeedShowRedPocket(
            MovieTicketRedPocketCheckCallback(
                it,movieTicketBalanceBean,successMovieTicketDramaDialog,dramaActivity,episode
            )
        )

    }

}
