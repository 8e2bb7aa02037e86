/*
 * Handles an award result like ReceiveAwardCallback1, but on the isWithdrawGuideTest2 path it
 * reports to the shared web view instead of posting an event. Each path logs a drama analytics
 * event with its own decoded labels. The test2 path also logs a pop-click and sends
 * sendRewardResult(2, 1, dramaId). The other path logs a pop-click only when isWithdrawGuideTest
 * is set and then forwards both arrays to the wrapped success callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import unnamed.BiCallback
import unnamed.SensorsEventTracker
import unnamed.DramaAnalytics

internal class ReceiveAwardCallback2(
    isWithdrawGuideTest2: Boolean,
    activity: DramaPlayActivity,
    isWithdrawGuideTest: Boolean,
    successMovieTicketDramaDialogRunnable: BiCallback<IntArray?, IntArray?, Unit>
) :
    BiCallback<IntArray?, IntArray?, Unit> {
    /**
     * The constructor order differs from ReceiveAwardCallback1: the test2 flag comes before the
     * activity, so positional arguments must be placed with care.
     */
    private val isWithdrawGuideTest2 = isWithdrawGuideTest2
    private val activity = activity
    private val isWithdrawGuideTest = isWithdrawGuideTest
    private val successMovieTicketDramaDialogRunnable = successMovieTicketDramaDialogRunnable

    override fun invoke(p1: IntArray?, p2: IntArray?) {
        if (isWithdrawGuideTest2) {
            val item = activity.dramaItem
            DramaAnalytics.trackDramaEvent(
                item,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            SensorsEventTracker.trackPopClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )

            // The arrays p1 and p2 are not used on this path; only the drama id reaches the web
            // view.
            DramaCommonWebView.getInstance().sendRewardResult(2, 1, activity.dramaId)
        }

        else {
            val item = activity.dramaItem
            DramaAnalytics.trackDramaEvent(
                item,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            if (isWithdrawGuideTest) {
                SensorsEventTracker.trackPopClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
            successMovieTicketDramaDialogRunnable.invoke(p1, p2)
        }
        return
    }

}
