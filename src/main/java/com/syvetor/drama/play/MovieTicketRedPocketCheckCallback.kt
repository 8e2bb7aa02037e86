/*
 * Second step before the movie-ticket dialog shows: the red-pocket check reports three values, and
 * only the withdraw group is passed on to MovieTicketShowCallback, which runs after the
 * withdraw-guide test check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserUtil
import unnamed.Callback3

// With the user's withdraw-guide group known, set up and show the ticket dialog.
class MovieTicketRedPocketCheckCallback(
    private val userStatisticalData: UserInfo.UserStatisticalData,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialog: BaseRedPocketDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode?
) : Callback3<Boolean, Int, Int, Unit> {
    /**
     * needShowRedPocket and newUserGroup are received but not used on this path.
     */
    override fun invoke(needShowRedPocket: Boolean, newUserGroup: Int, withdrawGroup: Int) {
        UserUtil.checkWithdrawGuideTestGroup(
            MovieTicketShowCallback(
                userStatisticalData, withdrawGroup, movieTicketBalanceBean,
                successMovieTicketDramaDialog, activity, episode
            )
        )
    }
}
