/*
 * Reacts to the result of a movie-ticket grant. When invoke receives true, it arms the activity's
 * drama-over dialog with close and open actions and shows it. When it receives false, it marks the
 * balance as shown and asks the activity to open the success dialog, which
 * AddMovieTicketByOverSuccessDialogInit then configures.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2

class AddMovieTicketByOverSuccessCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : Callback2<Boolean, Unit> {
    override fun invoke(isOver: Boolean) {
        if (isOver) {
            // Closing the dialog only posts DramaPlayEvent(1) on the default EventBus. Confirming
            // it routes elsewhere through ARouter and then finishes the activity.
            activity.dramaOverDramaDialog.closeRunnable = Runnable { EventBus.getDefault().post(DramaPlayEvent(1)) }
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).navigation()
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        } else {
            // With a ticket count of zero, no success dialog opens and isShown keeps its current
            // value.
            if (movieTicketBalanceBean.ticketCount == 0) {
                return
            }
            // isShown is set before the dialog is requested, so the flag is already true while the
            // dialog init runs.
            movieTicketBalanceBean.isShown = true
            //弹窗显示
            activity.successMovieTicketDramaDialog(AddMovieTicketByOverSuccessDialogInit(movieTicketBalanceBean, activity))
        }
    }
}
