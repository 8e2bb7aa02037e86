/*
 * Configures the success dialog that the activity hands in. It attaches the balance bean, wires
 * the close callback and the dismiss callback to the matching AddMovieTicketByOverSuccess actions,
 * and then shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import unnamed.Callback2

class AddMovieTicketByOverSuccessDialogInit(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val activity: DramaPlayActivity
) : Callback2<BaseRedPocketDialog, Unit> {
    override fun invoke(movieTicketRewardDialog: BaseRedPocketDialog) {
        movieTicketRewardDialog.balanceInfo = movieTicketBalanceBean
        movieTicketRewardDialog.closeCallback = AddMovieTicketByOverSuccessCloseAction(activity, movieTicketBalanceBean)
        movieTicketRewardDialog.setDismissCallback(AddMovieTicketByOverSuccessDismissAction(activity, movieTicketBalanceBean))
        // Both callbacks are assigned before show, so they are in place by the time the dialog can
        // first be closed or dismissed.
        movieTicketRewardDialog.show()
    }
}
