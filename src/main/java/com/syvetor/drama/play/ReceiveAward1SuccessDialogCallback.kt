/*
 * Receives whether a red-pocket dialog is showing, uses withdrawGuideTest to choose the withdraw
 * guide or the balance animation, and attaches close and dismiss callbacks to the reward dialog.
 * Then it shows the dialog and logs analytics. Both callbacks share one
 * SuccessMovieTicketDramaDialogRunnable and the same two flags. The bean and callbacks are set
 * before show(), so they are in place before the user can act.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DramaAnalytics
import unnamed.SensorsEventTracker

class ReceiveAward1SuccessDialogCallback(

    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val withdrawGuideTest: Int,
    private val successMovieTicketDramaDialog: BaseRedPocketDialog,
    private val activity: DramaPlayActivity

) : (Boolean) -> Unit {

    override fun invoke(isRedPocketDialogShowing: Boolean) {
        // This default depends on the new-user group, and test group 2 overrides it below.
        movieTicketBalanceBean.showRedPocketGuide = UserUtil.getNewUserGroup() == 2
        var isShowBalanceViewAnimation = false
        var isShowWithDrawGuide = false
        // When no red-pocket dialog is showing, both flags stay false, and nothing is tracked or
        // animated after show().
        if (isRedPocketDialogShowing) {
            // Only groups 1, 2 and 3 get the withdraw guide; any other value, such as 0, does not.
            if (withdrawGuideTest == 1 || withdrawGuideTest == 2 || withdrawGuideTest == 3) {
                isShowWithDrawGuide = true
            }
            // Test group 2 also animates the balance view instead of the red pocket guide
            if (withdrawGuideTest == 2) {
                isShowBalanceViewAnimation = true
                movieTicketBalanceBean.showRedPocketGuide = false
                movieTicketBalanceBean.showRedPocketGuide = false
                movieTicketBalanceBean.showWithdrawGuide = true
            }
        }
        successMovieTicketDramaDialog.balanceInfo = movieTicketBalanceBean
        val successMovieTicketDramaDialogRunnable =
            SuccessMovieTicketDramaDialogRunnable(activity, movieTicketBalanceBean)
        successMovieTicketDramaDialog.closeCallback = (
            ReceiveAwardCallback1(
                activity,
                isShowBalanceViewAnimation,
                isShowWithDrawGuide,
                successMovieTicketDramaDialogRunnable
            )
        )
        successMovieTicketDramaDialog.setDismissCallback(
            ReceiveAwardCallback2(
                isShowBalanceViewAnimation,
                activity,
                isShowWithDrawGuide,
                successMovieTicketDramaDialogRunnable
            )
        )
        EventBus.getDefault().post(DramaPlayEvent(0))
        DramaAnalytics.trackPopupName50(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()
        // The branches exclude each other: group 2 runs only the animation, while groups 1 and 3
        // reach the guide tracking.
        if (isShowBalanceViewAnimation) {
            SensorsEventTracker.trackPopEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            activity.dramaBalanceView.startFlyAnim(
                activity.flAni,
                null,
                null,
                movieTicketBalanceBean
            )
        } else if (isShowWithDrawGuide) {
            SensorsEventTracker.trackPopEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }
    }

}
