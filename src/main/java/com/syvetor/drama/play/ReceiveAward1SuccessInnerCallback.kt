package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import unnamed.Callback3

// With the red-pocket state and withdraw-guide group known, set up and show the award dialog.
class ReceiveAward1SuccessInnerCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialog: BaseRedPocketDialog,
    private val activity: DramaPlayActivity
) : Callback3<Boolean, Int, Int, Unit> {
    override fun invoke(needShowRedPocket: Boolean, newUserGroup: Int, withdrawGroup: Int) {
        ReceiveAward1SuccessDialogCallback(movieTicketBalanceBean, withdrawGroup, successMovieTicketDramaDialog, activity)
            .invoke(needShowRedPocket)
    }
}
