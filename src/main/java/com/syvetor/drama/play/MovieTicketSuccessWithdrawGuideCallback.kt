/*
 * Handles the action of a movie-ticket success dialog. It always logs a popup-button event, whose
 * label depends on unLockDramaDialogOptimizeGroup, and then branches on the shared
 * isWithdrawGuideTest3 flag. When the flag is set, it logs a popup click, posts DramaPlayEvent(1)
 * and asks the presenter to request the user's movie ticket. Otherwise it hands both IntArray
 * arguments to the given success dialog callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.BiCallback
import unnamed.DramaAnalytics
import unnamed.SensorsEventTracker

class MovieTicketSuccessWithdrawGuideCallback(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaItem.Episode?,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialogRunnable: BiCallback<IntArray?, IntArray?, Unit>
) : BiCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(career1: IntArray?, career2: IntArray?) {
        DramaAnalytics.trackPopupButton51(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (unLockDramaDialogOptimizeGroup)
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The flag is read from the shared BooleanRef at call time, so the branch follows its
        // value at the moment the dialog is acted on.
        if (isWithdrawGuideTest3.element) {
            SensorsEventTracker.trackPopClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            // The event is posted before the ticket request starts, so EventBus subscribers see it
            // first.
            EventBus.getDefault().post(DramaPlayEvent(1))
            (activity.presenter as DramaPlayPresenter).requestUserMovieTicket(episode, movieTicketBalanceBean)
        } else {
            // This branch logs no popup click and requests no ticket here; only the wrapped
            // callback runs.
            successMovieTicketDramaDialogRunnable.invoke(career1, career2)
        }
    }
}
