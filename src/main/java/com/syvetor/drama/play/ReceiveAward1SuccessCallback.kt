/*
 * When invoked with the reward dialog, it asks UserUtil whether a red pocket should show and hands
 * the answer to an inner callback along with the bean and activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.UserUtil

class ReceiveAward1SuccessCallback(

    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val activity: DramaPlayActivity

) : (BaseRedPocketDialog) -> Unit {

    override fun invoke(successMovieTicketDrama: BaseRedPocketDialog) {
        UserUtil.checkNeedShowRedPocket(
            ReceiveAward1SuccessInnerCallback(movieTicketBalanceBean, successMovieTicketDrama, activity)
        )
    }

}
