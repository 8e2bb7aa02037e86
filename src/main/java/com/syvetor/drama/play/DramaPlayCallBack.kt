/*
 * Receives playback events from DramaPlayActivity and routes each one to the activity, to a
 * DataCenter callback or to a dialog. Start, resume and completion all resume the red-packet scan.
 * Progress, load, lock and unlock events hand the activity and the event data to DataCenter as
 * callback objects. The companion shows the drama-over dialog: it posts DramaPlayEvent(0) first,
 * then wires the dialog's close action to post DramaPlayEvent(1) and its open action to navigate
 * elsewhere and finish the activity.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.innerbuy.DramaPlayTipDialog
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

internal class DramaPlayCallBack(private val activity: DramaPlayActivity):
    DramaPlayActivity.DramaPlayListener {

    override fun closeOnClick() {
        activity.onBackPressed()
    }

    override fun onPlayStarted() {
        activity.resumeScanRedPacked()
    }

    override fun onProgressChanged(i: Int) {
        DataCenter.getInstance().execute(ViewDrama1CallFinish(activity, i))
    }

    override fun onDramaChanged(item: DramaItem) {
        // Stores the new item so that later analytics callbacks reading activity.dramaItem see the
        // current drama.
        activity.dramaItem = item
    }

    override fun onEpisodeSelected(i: Int) {
        // Hides the lock overlay as soon as an episode is picked, before the withdraw-guide group
        // check returns.
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE

        UserUtil.checkWithdrawGuideTestGroup(OnVideoPlay1(activity))
    }

    override fun onDramaLoaded(item: DramaItem) {
        DataCenter.getInstance()
            .getUserMode(OnDramaOver1(item, activity))
    }

    override fun onPlayCompleted() {
        activity.resumeScanRedPacked()
    }

    override fun onEpisodeUnlocked(episode: DramaItem.Episode) {
        // Unlock and lock both first ask DataCenter for member status; they differ only in the
        // callback object that receives the answer.
        DataCenter.getInstance()
            .checkMemberStatus(
                ShowAdIfNeeded(activity, episode)
            )
    }

    override fun onPlayResumed() {
        activity.resumeScanRedPacked()
    }

    override fun showPlayTip(episodeNumber: Int) {
        DramaPlayTipDialog(activity).show()
    }

    override fun onEpisodeLocked(episode: DramaItem.Episode) {
        DataCenter.getInstance()
            .checkMemberStatus(
                CheckUseMovieTicket(activity, episode)
            )

    }

    companion object {
        fun showDramaOverDialog(activity: DramaPlayActivity) {
            showOverDialogAndPost(activity)
        }

        private fun navigateAndFinish(activity: DramaPlayActivity) {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .navigation()

            // Finishing after navigation removes the play screen from the back stack, so pressing
            // back does not return to it.
            activity.finish()
        }

        private fun showOverDialogAndPost(activity: DramaPlayActivity) {
            val event = DramaPlayEvent(0)
            EventBus.getDefault().post(event)

            activity.dramaOverDramaDialog.closeRunnable = (object : Runnable {
                override fun run() {
                    val event = DramaPlayEvent(1)
                    EventBus.getDefault().post(event)
                }
            })

            activity.dramaOverDramaDialog.openRunnable = (object : Runnable {
                override fun run() {
                    navigateAndFinish(activity)
                }
            })
            activity.dramaOverDramaDialog.show()
        }
    }
}
