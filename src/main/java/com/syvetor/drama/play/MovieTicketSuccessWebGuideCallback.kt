/*
 * Chooses between two continuations after a movie-ticket success dialog. The choice depends on the
 * shared isWithdrawGuideTest3 flag, read at the moment of invocation. With the flag set, it logs
 * analytics and a popup click, stores the episode and balance on the activity, and opens the
 * common web view. Otherwise it logs analytics and forwards both IntArray arguments to the
 * supplied dialog callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.BiCallback
import unnamed.DramaAnalytics
import unnamed.SensorsEventTracker

/**
 * The flag comes in as a Ref.BooleanRef, so any change its owner makes after construction is still
 * seen when invoke runs.
 */
class MovieTicketSuccessWebGuideCallback(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaItem.Episode?,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialogRunnable: BiCallback<IntArray?, IntArray?, Unit>
) : BiCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(career1: IntArray?, career2: IntArray?) {
        if (isWithdrawGuideTest3.element) {
            // unLockDramaDialogOptimizeGroup only selects which label the popup-button event
            // carries. It does not change the branch taken.
            DramaAnalytics.trackPopupButton51(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            SensorsEventTracker.trackPopClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            // Remember the pending unlock so it can be completed after the web page
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalanceBean
            // Unlike the other branch, this path calls no presenter or dialog callback. The unlock
            // waits in the two activity fields set just above.
            DramaCommonWebView.getInstance().show(3, 0, activity.dramaId)
        } else {
            DramaAnalytics.trackPopupButton51(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // career1 and career2 are passed through unchanged, nulls included, so the wrapped
            // callback receives exactly what this callback received.
            successMovieTicketDramaDialogRunnable.invoke(career1, career2)
        }
    }
}
