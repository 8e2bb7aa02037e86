/*
 * Hosts a third-party short-drama content page inside a fragment and connects its page, video and
 * interaction callbacks to the app's drama data, reward claims and analytics. lazyFetchData builds
 * the page from the current drama in DataCenter and places its fragment in fl_container. Most page
 * and playback events first pass through refreshDramaItem, so dramaItem holds the latest content
 * item before the rest of the handler runs. Each play start asks for a reward ratio, turns it into
 * a watch-time delay and posts a runnable that claims a timed reward; a pause subtracts the time
 * played from that delay and a resume reposts the remainder. Locked episodes go to
 * dramaPlayCallBack.requestUnlock, and the host later calls dramaRewardArrived or
 * dramaRewardArrivedFail to complete the stored RewardCallback.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.DramaPlayEvent
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayUtils
import unnamed.DramaAnalytics

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<KSDramaPlayPresenter>(), DramaPlayView {

    private var endPlayTime = 0L
    /**
     * Elapsed-realtime mark of the latest play start or resume; onVideoPlayPaused subtracts it
     * from the current time to learn how long this stretch played.
     */
    private var startPlayTime = 0L

    /**
     * Holder returned by the SDK service; its fragment is what fills fl_container.
     */
    private var loadTubeContentPage: GZKsContentPage.ContentPageHolder? = null
    /**
     * SDK callback held while an unlock is pending; dramaRewardArrived completes it and then sets
     * it back to null.
     */
    private var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null
    /**
     * Current drama, created by refreshDramaItem on the first content event and afterwards updated
     * in place; later handlers expect it to be non-null once refreshDramaItem has delivered.
     */
    var dramaItem: DramaItem? = null
    /**
     * Host listener that receives item changes, episode plays, completion, unlock requests and
     * play tips.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayListener? = null
    var sessionId = ""

    /**
     * Filled from the fragment arguments by the generated syringe; moduleOrder, moduleName and
     * searchKeywords are only passed on to analytics calls here.
     */
    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder = 0

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords = ""

    /**
     * When non-empty, the first resume fires trackDramaField5 once; it is also copied into
     * dramaItem.cacheKey on every play start.
     */
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance = ""

    /**
     * Guards that one-time resume event; onVideoPlayStart also sets it, so a play start that comes
     * before any resume suppresses the event.
     */
    var callContinueEntrance = false
    /**
     * Milliseconds of watch time still needed before the timed reward is claimed, or null when no
     * timer is armed. For example, ratio 0.5 on a 60000 ms video gives 30000; pausing after 10000
     * ms of play leaves 20000, which the next resume reposts.
     */
    var currentViewFinishEpisode: Long? = null
    /**
     * Claims the timed reward; the same instance is removed and reposted as playback pauses and
     * resumes.
     */
    var viewDramaFinishRunnable: Runnable? = null

    override fun layoutResID() = R.layout.gz_drama_play_ks_fragment

    override fun lazyFetchData() {
        // Without a current drama in DataCenter, nothing is built and the container stays empty.
        val drama = DataCenter.instance().drama() ?: return

        val contentPage = ComponentManager.getInstance().getThirdGGSdkService().createKsContentView(drama,
            object : GZKsContentPage.PageListener {
                override fun onPageLeave(item: KsContentItem?) {
                }

                override fun onPageEnter(item: KsContentItem?) {
                    // The play clock starts only once dramaItem exists, which on the first page
                    // can happen asynchronously.
                    refreshDramaItem(item) {
                        startPlayTime = SystemClock.elapsedRealtime()
                    }
                }

                override fun onPageResume(item: KsContentItem?) {
                }

                override fun onPagePause(item: KsContentItem?) {
                }
            },
            object : GZKsContentPage.VideoListener {
                override fun onVideoPlayResume(item: KsContentItem?) {
                    // Resetting the clock here means the next pause measures only the stretch
                    // played since this resume.
                    startPlayTime = SystemClock.elapsedRealtime()
                    if (null != viewDramaFinishRunnable) {
                        currentViewFinishEpisode?.let {
                            // A negative remainder means the target was passed before the pause,
                            // so the claim runs at once; the return also skips the one-time
                            // continueEntrance event below.
                            if (it < 0) {
                                viewDramaFinishRunnable?.run()
                                return
                            }
                            DelayUtils.postDelayed(viewDramaFinishRunnable, it)
                        }
                    }

                    if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                        DramaAnalytics.trackDramaField5(dramaItem, moduleName, moduleOrder, searchKeywords)
                        callContinueEntrance = true
                    }
                }

                override fun onVideoPlayError(item: KsContentItem?, position: Int, maxDuration: Int) {
                }

                override fun onVideoPlayPaused(item: KsContentItem?) {
                    // Pausing cancels the pending claim and shrinks the remainder by the time
                    // played, so the reward still needs the same total watch time.
                    if (viewDramaFinishRunnable != null)
                        DelayUtils.removeCallbacks(viewDramaFinishRunnable)
                    currentViewFinishEpisode?.let {
                        currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                    }
                }

                override fun onVideoPlayCompleted(item: KsContentItem?) {
                    dramaItem?.let {
                        // Completion is reported only when the episode that just finished is the
                        // last one, compared by number against totalEpisodes.
                        if (it.episodeNumber == item?.episodeInfo?.totalEpisodes) {
                            dramaPlayCallBack?.onDramaCompleted(it)
                        }
                    }
                }

                override fun onVideoPlayStart(item: KsContentItem?) {
                    refreshDramaItem(item) {
                        dramaItem?.episodeNumber?.let {
                            DramaAnalytics.trackDramaEvent57(dramaItem, moduleName, moduleOrder, searchKeywords)
                        }
                        DramaNotificationManagement.getInstance().cancelNotification()
                        if (null != viewDramaFinishRunnable) {
                            DelayUtils.removeCallbacks(viewDramaFinishRunnable)
                        }
                        // A play start counts as handling the continue entrance, so the resume
                        // event above will not fire afterwards.
                        callContinueEntrance = true
                        dramaItem?.cacheKey = continueEntrance
                        dramaItem?.let {
                            val ksItem = it.ksDrama ?: return@let
                            val episodeInfo = ksItem.episodeInfo ?: return@let
                            dramaPlayCallBack?.onEpisodePlay(episodeInfo.episodeNumber)
                            // The content page moved to a different episode than dramaItem last
                            // recorded, so a claim is made for the new episode; on success the
                            // host is told the episode number, and the other branch asks the host
                            // to show a play tip.
                            if (it.episodeNumber != episodeInfo.episodeNumber) {
                                DataCenter.instance().takeTheReward(
                                    dramaItem!!,
                                    episodeInfo.dramaId,
                                    episodeInfo.episodeNumber,
                                    1,
                                    episodeInfo.title,
                                    "",
                                    2,
                                    {
                                        dramaPlayCallBack?.onEpisodePlay(ksItem.episodeInfo.episodeNumber)
                                    },
                                    {
                                        dramaPlayCallBack?.showPlayTip(ksItem.episodeInfo.episodeNumber)
                                    })
                            }
                            // Recorded only after the comparison above, so that comparison sees
                            // the previous episode number.
                            it.episodeNumber = episodeInfo.episodeNumber
                            DramaAnalytics.trackDramaEvent54(dramaItem, moduleName, moduleOrder, searchKeywords)
                            // The returned ratio scales the video duration into the watch time
                            // required for the timed reward.
                            DataCenter.instance().fetchRewardProgress { ratio ->
                                currentViewFinishEpisode = (ratio * ksItem.videoDuration).toLong()
                                // Whole seconds of required watch time, fixed when the timer is
                                // armed and later shown in the reward dialog; 30000 ms gives 30.
                                val currentPlayTime = (currentViewFinishEpisode!! / 1000)
                                // Removing any earlier runnable leaves at most one claim pending
                                // per play start.
                                if (null != viewDramaFinishRunnable) {
                                    DelayUtils.removeCallbacks(viewDramaFinishRunnable)
                                }
                                currentViewFinishEpisode?.let { delay ->
                                    // 观看到设定时长后领取观看奖励
                                    viewDramaFinishRunnable = Runnable {
                                        // Clearing the remainder stops later pause and resume
                                        // events from rearming a claim that has already run.
                                        currentViewFinishEpisode = null
                                        val info = ksItem.episodeInfo
                                        DataCenter.instance().takeTheReward(
                                            dramaItem!!,
                                            info.dramaId,
                                            info.episodeNumber,
                                            2,
                                            info.title,
                                            "",
                                            2,
                                            { bean ->
                                                if (isAdded) {
                                                    // The dialog and tracking run only while the
                                                    // fragment is still added and the response carries
                                                    // gold; DataCenter's gold is updated before the
                                                    // dialog opens.
                                                    bean?.let { ticketB ->
                                                        ticketB.gold?.let { gold ->
                                                            DataCenter.instance()
                                                                .updateGold(gold, ticketB.upgrade)
                                                            DramaRewardDialog.showCoinRewardDialog(
                                                                childFragmentManager,
                                                                currentPlayTime.toInt(),
                                                                gold,
                                                                2,
                                                                ticketB.upgrade,
                                                                1
                                                            )
                                                            DramaAnalytics.trackDramaEvent57(
                                                                dramaItem,
                                                                moduleName,
                                                                moduleOrder,
                                                                searchKeywords
                                                            )
                                                            // An extra toast appears when the response reports
                                                            // that the maximum reward has been reached.
                                                            if (ticketB.isExistMaxReward()) {
                                                                Toast.makeText(
                                                                    activity,
                                                                    ticketB.maxRewardTips(),
                                                                    Toast.LENGTH_SHORT
                                                                ).show()
                                                            }
                                                        }
                                                    }
                                                }
                                            },
                                            { })
                                    }
                                    // Arms the claim to run after the remaining watch time.
                                    DelayUtils.postDelayed(viewDramaFinishRunnable, delay)
                                }
                            }
                        }
                    }
                }
            }, object : GZKsContentPage.InteractListener {
                override fun isEpisodeLocked(item: KsContentItem?): Boolean {
                    // An item without episode info is treated as locked.
                    return item?.episodeInfo?.locked ?: true
                }

                override fun showAdIfNeeded(
                    activity: Activity?,
                    item: KsContentItem?,
                    callback: GZKsContentPage.InteractListener.RewardCallback?
                ) {
                    item?.let {
                        refreshDramaItem(item) {
                            // An episode that dramaItem already marks as unlocked is released to
                            // the SDK at once, and the return skips the unlock request.
                            dramaItem?.getEpisode(item.episodeInfo.episodeNumber)?.let { episode ->
                                if (!episode.locked) {
                                    //已经解锁
                                    callback?.onRewardArrived()
                                    return@refreshDramaItem
                                }
                            }
                            // Kept so that dramaRewardArrived or dramaRewardArrivedFail can answer
                            // the SDK after the host finishes the unlock flow.
                            rewardCallback = callback
                            dramaPlayCallBack?.requestUnlock(
                                DramaItem.Episode.create(
                                    item.episodeInfo.episodeNumber,
                                    item.episodeInfo.locked
                                )
                            )
                        }
                    }
                }
            })

        loadTubeContentPage = contentPage

        // commitAllowingStateLoss lets the swap go through even if the fragment's state has
        // already been saved.
        loadTubeContentPage?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fl_container, it.getFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated, cancels any pending reward claim and
        // stops the SDK content, so no timer or event reaches a destroyed view.
        EventBus.getDefault().unregister(this)
        if (null != viewDramaFinishRunnable)
            DelayUtils.removeCallbacks(viewDramaFinishRunnable)
        ComponentManager.getInstance().getThirdGGSdkService().stopContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: DramaPlayEvent) {
        // Status 0 pauses playback; any other status resumes it.
        DelayUtils.runOnMainThread {
            if (event.status == 0)
                pauseVideo()
            else
                resumeVideo()
        }
    }

    /**
     * 详情页数据入库
     */
    private fun refreshDramaItem(item: KsContentItem?, successCallback: () -> Unit) {
        // On first use the item is created asynchronously, and successCallback runs only when the
        // bean arrives; if both dramaItem and item are null, nothing happens and the callback
        // never runs.
        if (dramaItem == null) {
            item?.let {
                DataCenter.instance().createDramaItem(it) { bean ->
                    dramaItem = bean
                    dramaPlayCallBack?.onDramaItemChanged(dramaItem!!)
                    successCallback.invoke()
                }
            }
        } else {
            //更新详情页的信息
            dramaItem?.ksDrama = item
            // Later calls skip creation: they swap in the new content item, notify the host and
            // run the callback synchronously.
            dramaPlayCallBack?.onDramaItemChanged(dramaItem!!)
            successCallback.invoke()
        }
    }

    private fun pauseVideo() {
        ComponentManager.getInstance().getThirdGGSdkService().pauseContent()
        // Each pause or resume driven by an event also sends its own analytics event.
        DramaAnalytics.trackDramaEvent53(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun resumeVideo() {
        ComponentManager.getInstance().getThirdGGSdkService().resumeContent()
        DramaAnalytics.trackDramaField5(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    fun dramaRewardArrived(episode: DramaItem.Episode, bean: MovieTicketBalanceBean?) {
        // Once the fragment is detached, the stored callback is left as it is and no claim is
        // made.
        if (isDetached) return
        rewardCallback?.let { callback ->
            if (bean != null) {
                // Analytics uses the drama carried in the balance bean when one is given,
                // otherwise the fragment's own dramaItem.
                DramaAnalytics.trackMovieTicketBalance6(bean.dramaItem, moduleName, moduleOrder, searchKeywords, bean)
            } else {
                DramaAnalytics.trackMovieTicketBalance6(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }

            // Without content or episode info, the claim is skipped, but rewardCallback is still
            // cleared below.
            val ksContentItem = dramaItem?.ksDrama ?: return@let

            val taskParams = ksContentItem.episodeInfo ?: return@let  //taskParams为快手传递的内容信息
            // Setting the number before the claim means the following onVideoPlayStart for this
            // episode finds it unchanged and does not make its own claim.
            dramaItem?.episodeNumber = taskParams.episodeNumber
            // 领取奖励
            DataCenter.instance().takeTheReward(
                dramaItem!!,
                taskParams.dramaId,
                taskParams.episodeNumber,
                1,
                taskParams.title,
                "",
                2,
                {
                    // On success the SDK callback is released so the unlocked episode can play,
                    // and the host is told which episode is playing.
                    callback.onRewardArrived()
                    dramaPlayCallBack?.onEpisodePlay(ksContentItem.episodeInfo.episodeNumber)
                },
                {
                    //添加一个播放提示
                    dramaPlayCallBack?.showPlayTip(ksContentItem.episodeInfo.episodeNumber)
                })
        }

        // Cleared whether or not a claim was made, so each unlock request is answered at most once
        // through this path.
        rewardCallback = null
    }

    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        // Passes failure code 2 to the SDK callback; the stored callback is not cleared here.
        rewardCallback?.onRewardFail(2)
    }

    /**
     * Supplies the presenter instance that the base fragment attaches.
     */
    override fun newBasePresenter(): KSDramaPlayPresenter {
        return KSDramaPlayPresenter()
    }
}
