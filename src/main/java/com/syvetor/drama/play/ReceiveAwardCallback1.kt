/*
 * Handles an award result by logging a drama analytics event, then picks one of three paths from
 * the two withdraw-guide flags fixed at construction. With isWithdrawGuideTest2 set, it logs a
 * pop-click and posts DramaPlayEvent(1). Otherwise it forwards both arrays to the wrapped success
 * callback, logging a pop-click first only when isWithdrawGuideTest is set.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.BiCallback
import unnamed.SensorsEventTracker
import unnamed.DramaAnalytics

internal class ReceiveAwardCallback1(
    activity: DramaPlayActivity,
    isWithdrawGuideTest2: Boolean,
    isWithdrawGuideTest: Boolean,
    successMovieTicketDramaDialogRunnable: BiCallback<IntArray?, IntArray?, Unit>
) :
    BiCallback<IntArray?, IntArray?, Unit> {
    private val activity = activity
    private val isWithdrawGuideTest2 = isWithdrawGuideTest2
    private val isWithdrawGuideTest = isWithdrawGuideTest
    private val successMovieTicketDramaDialogRunnable = successMovieTicketDramaDialogRunnable

    override fun invoke(p1: IntArray?, p2: IntArray?) {
        val item = activity.dramaItem
        DramaAnalytics.trackDramaEvent(
            item,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // isWithdrawGuideTest2 wins when both flags are true: isWithdrawGuideTest is then ignored
        // and the success callback never runs.
        if (isWithdrawGuideTest2) {
            SensorsEventTracker.trackPopClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )

            EventBus.getDefault().post(DramaPlayEvent(1))
        }
        else {
            if (isWithdrawGuideTest) {
                SensorsEventTracker.trackPopClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
            // p1 and p2 pass through unchanged, nulls included.
            successMovieTicketDramaDialogRunnable.invoke(p1, p2)
        }

        return

    }

}
