/*
 * Hosts a playback widget's fragment, keeps the title and episode labels beside it in step with
 * playback, and keeps a running total of how long the current drama has been watched.
 * lazyFetchData asks the presenter for the drama detail. requestDramaDetailResult fills the
 * labels, wires the episode picker and asks the presenter to build the player, and
 * requestDramaDetailResultDpWidget places the player's fragment into fl_container. The
 * DetailListener from requestDramaDetailOnIGZDPDramaListener then receives the playback callbacks.
 * Watch time is cumulativeViewsMiss plus the stretch since startPlayTimeByRecord, saved to
 * PrefsCache on background and view destruction. Pause and resume requests arrive as
 * DramaPlayEvent over EventBus and run through one main-thread Handler.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.thridggsdk.GzDPWidget
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.DramaPlayEvent
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayUtils
import unnamed.DetailListener
import unnamed.DramaAnalytics
import unnamed.DramaInfo
import unnamed.FileLogger
import unnamed.PrefsCache

@Route(path = "/Drama/CSJDramaPlayFragment")
@SuppressLint("UseRequireInsteadOfGet")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(), DramaPlayView {

    /**
     * Episodes confirmed unlocked while this fragment lives; isEpisodeLocked checks it before the
     * item's own lock state, and adds are guarded by contains so an episode is listed once.
     */
    internal val hasUnLockList: MutableList<DramaItem.Episode> = ArrayList()

    /**
     * Once true, onPlayResume skips the continue-entrance event; the first onDPVideoPlay sets it,
     * so that event fires only if a resume comes before any play.
     */
    private var callContinueEntrance = false

    /**
     * Set only by requestDramaDetailResult; until then it is null and the timestamp saves pass
     * null.
     */
    private var dramaItem: DramaItem? = null
    /**
     * Held from onAdRequired until dramaRewardArrived invokes and clears it, so one reward
     * completes at most one pending ad callback.
     */
    private var showAdIfNeededCallback: DetailListener.AdShowCallback? = null

    internal var gzDPWidget: GzDPWidget? = null

    /**
     * Receives episode, drama, unlock and close notifications; while null they are dropped.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayListener? = null

    /**
     * Kotlin lazy caches the first result, so these must not be first read before the view exists
     * or they stay null for good.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }
    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }
    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }
    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }
    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }

    /**
     * Alternate bottom bar used when the red-pocket task status is 1, 2 or 3.
     */
    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }
    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }
    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }
    private val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }
    private val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }

    /**
     * Converted once at construction; observeState chooses between them as top margins.
     */
    private val dp16: Int = DimenUtils.dpToPx(R.dimen.gz_dp_16)
    private val dp62: Int = DimenUtils.dpToPx(R.dimen.gz_dp_62)

    /**
     * Passed to requestDramaDetail; empty when the route supplies none.
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId = ""


    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    /**
     * Copied into item.cacheKey on every play, and when non-empty triggers the one-time resume
     * event in onPlayResume.
     */
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance = ""

    /**
     * 剧集累计观看时长
     */
    internal var cumulativeViewsMiss = 0L

    //累计观看跳转
    private var needAutoJumpCumulativeViewsMiss = true
    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    /**
     * Logs, then starts the detail request; requestDramaDetailResult is the view-side handler for
     * that detail.
     */
    override fun lazyFetchData() {
        FileLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        FileLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.requestDramaDetail(dramaId)
    }

    /**
     * Milliseconds still left before viewDramaFinishRunnable should run; onPause subtracts the
     * time played, a negative value makes onPlayResume run it at once, and each new play resets it
     * to null.
     */
    internal var currentViewFinishEpisode: Long? = null

    /**
     * Undoes onViewCreated's registrations and flushes the open watch stretch: with 40000 ms
     * stored and a stretch started 5000 ms ago, 45000 is saved. Cancelling the runnable keeps it
     * from firing after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        //记录累计观看
        if (startPlayTimeByRecord > 0) {
            cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
            PrefsCache.saveItemTimestamp(dramaItem, cumulativeViewsMiss)
        }
        viewDramaFinishRunnable?.apply { DelayUtils.cancel(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Status 1 to 3 uses the alternate bar; post waits for layout so height is known, then the
        // bar loses 16dp when the navigation bar shows.
        UserUtil.checkNeedShowRedPocket { _, _, taskStatus ->
            val flPocketHolder = when (taskStatus) {
                1, 2, 3 -> flBottom2
                else -> flBottom
            }
            flPocketHolder?.let { holder ->
                holder.visibility = View.VISIBLE
                holder.post {
                    if (activity?.let { BarUtils.isNavBarVisible(it.window) } == true) {
                        holder.layoutParams.height = holder.height - DimenUtils.dpToPx(R.dimen.gz_dp_16)
                        holder.requestLayout()
                    }
                }
            }
        }

        // Paired with the unregister in onDestroyView so the subscription follows the view's
        // lifetime.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)

        // Margin is 62dp only when shouldSForS is true and episodeState is 2, otherwise 16dp; both
        // views assume a FrameLayout parent for the cast.
        DataCenter.instance.observeState { shouldSForS, episodeState ->
            val adjustMarginTop = if (shouldSForS && episodeState == 2) {
                dp62
            } else {
                dp16
            }
            ivArrow?.apply {
                post {
                    (layoutParams as FrameLayout.LayoutParams).topMargin = adjustMarginTop
                    requestLayout()
                }
            }

            topDramaEpisode?.apply {
                post {
                    (layoutParams as FrameLayout.LayoutParams).topMargin = adjustMarginTop
                    requestLayout()
                }
            }
        }

        // Closing is delegated to the host through dramaPlayCallBack.
        ivArrow?.setOnClickListener {
            closeOnClick()
        }
    }

    /**
     * Clearing the handler first lets a later resume cancel a pause still waiting, and the
     * reverse. The pause is sent after 100 ms and again 100 ms later, then needPauseVideo is set
     * so onDPVideoPlay re-pauses a video that starts afterwards.
     */
    private fun pauseVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        videoStatusChangeHandler.postDelayed({
            gzDPWidget?.apply {
                passivePause = true
                needPauseVideo = false
                fragment?.onPause()
                gzDPWidget?.fragment?.setUserVisibleHint(false)
                // send the pause once more after a short delay
                videoStatusChangeHandler.postDelayed({
                    passivePause = true
                    needPauseVideo = false
                    gzDPWidget?.fragment?.onPause()
                    gzDPWidget?.fragment?.setUserVisibleHint(false)
                }, 100)
            }
            needPauseVideo = true
        }, 100)
    }

    /**
     * Runs immediately rather than delayed, and drops any queued pause so it cannot undo this
     * resume.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        gzDPWidget?.apply {
            passiveResume = true
            fragment?.onResume()
            gzDPWidget?.fragment?.setUserVisibleHint(true)
        }
        needPauseVideo = false
    }

    /**
     * Shared by pauseVideo and resumeVideo, so removeCallbacksAndMessages(null) discards either
     * kind of pending step.
     */
    private val videoStatusChangeHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * True after a pause has been applied; onDPVideoPlay consumes it to pause a video that begins
     * playing later.
     */
    private var needPauseVideo = false

    /**
     * State 0 pauses and any other value resumes; the episode dialog posts 0 when opened and 1
     * from one of its callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(i: DramaPlayEvent) {
        DelayUtils.post {
            if (i.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    /**
     * Does nothing once detached. Moves the player to the rewarded episode; if an ad callback is
     * pending, it records the ticket balance (the bean's own drama when a bean is given, else this
     * drama), completes and clears the callback, then resumes playback in either case.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, balanceBean: MovieTicketBalanceBean?) {
        if (isDetached) {
            return
        }
        gzDPWidget?.currentDramaIndex = episode.episodeIndex
        showAdIfNeededCallback?.let { callback ->
            if (balanceBean != null) {
                DramaAnalytics.trackMovieTicketBalance6(balanceBean.dramaItem, moduleName, moduleOrder, searchKeywords, balanceBean)
            } else {
                DramaAnalytics.trackMovieTicketBalance6(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }
            callback.onDramaRewardArrived()
            showAdIfNeededCallback = null
        }
        gzDPWidget?.apply {
            fragment?.onResume()
            gzDPWidget?.fragment?.setUserVisibleHint(true)
        }
    }

    /**
     * Builds the callback set for one drama; every override below reads and writes this fragment's
     * timing and unlock state.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem): DetailListener {
        return object : DetailListener() {

            /**
             * Reads the current episode from the map; a missing key or wrong type is swallowed and
             * the previous episode stays.
             */
            override fun onDPVideoPlay(map: Map<String, Any>?) {
                super.onDPVideoPlay(map)
                map?.let {
                    val dramaInfo = item.gzdpDrama
                    try {
                        dramaInfo.currentEpisode = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    } catch (e: Exception) {
                    }
                }
                dramaPlayCallBack?.onEpisodeSelected(item.gzdpDrama.currentEpisode)

                //记录累计观看
                callContinueEntrance = true
                // A new play restarts the watch total and its stretch clock.
                cumulativeViewsMiss = 0L
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                // Runs once per fragment, as the flag clears either way. With a stored 65000 ms it
                // seeks to 62000 ms, at the widget's current index minus one, and starts the total
                // from there; it skips when nothing is stored or the channel test group applies.
                if (needAutoJumpCumulativeViewsMiss) {
                    val timestamp = PrefsCache.getItemTimestamp(item)
                    if (timestamp > 0 && !UserGroupTestManager.instance.isAppChannelInGroup) {
                        gzDPWidget?.apply {
                            val _currentDramaIndex = currentDramaIndex - 1
                            val seekTimerMs = timestamp - 3000
                            seekTo(_currentDramaIndex, seekTimerMs)
                            cumulativeViewsMiss = seekTimerMs
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }


                // Each new play drops any finish countdown left from the previous episode.
                currentViewFinishEpisode = null
                viewDramaFinishRunnable?.apply { DelayUtils.cancel(this) }
                //将全屏播放的剧集信息更新到缓存池的item中
                startPlayTime = SystemClock.elapsedRealtime()
                // Caches the episode being played and the entrance key on the shared item.
                val currentEpisode = item.gzdpDrama.currentEpisode
                item.cacheIndex = currentEpisode
                item.cacheKey = continueEntrance

                val dramaInfo = item.gzdpDrama
                if (dramaInfo != null) {
                    // The first callback re-stores the episode only while the fragment is still
                    // added; the second clears the countdown only if this fragment's drama still
                    // sits on that same episode.
                    DataCenter.instance.requestDramaStatus(
                        item,
                        dramaInfo.dramaId,
                        currentEpisode,
                        1,
                        dramaInfo.title,
                        dramaInfo.type,
                        1,
                        {
                            if (isAdded) {
                                item.cacheIndex = currentEpisode
                            }
                        },
                        {
                            if (dramaItem?.cacheIndex == currentEpisode) {
                                currentViewFinishEpisode = null
                            }
                        }
                    )
                }

                // When the unlock query answers and the map's episode is still the one playing,
                // that episode joins the session unlock list.
                map?.let {
                    try {
                        val episode = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        DataCenter.instance.queryUnlockStatus {
                            if (episode == currentEpisode) {
                                item.getEpisode(episode)?.let { unlocked ->
                                    if (!hasUnLockList.contains(unlocked)) {
                                        hasUnLockList.add(unlocked)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // Applies a pause asked for before this video began.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }
            }

            /**
             * Reports the drama as loaded only when the cached episode equals the total, e.g.
             * finishing episode 80 of 80 but not 79.
             */
            override fun onPlayFinished(map: Map<String, Any>?) {
                super.onPlayFinished(map)
                val currentEpisode = item.cacheIndex
                val totalEpisodes = item.gzdpDrama.totalEpisodes
                if (currentEpisode != null && currentEpisode == totalEpisodes) {
                    dramaPlayCallBack?.onDramaLoaded(item)
                }
            }

            /**
             * Stops the finish countdown; the episode-change event is tracked only after a first
             * play has set cacheIndex.
             */
            override fun onEpisodeChanged(episode: Int, map: Map<String, Any>?) {
                super.onEpisodeChanged(episode, map)
                viewDramaFinishRunnable?.apply { DelayUtils.cancel(this) }
                //更新缓存池中的item中的播放信息
                item.cacheIndex?.let {
                    DramaAnalytics.trackDramaEvent54(item, moduleName, moduleOrder, searchKeywords)
                }
                // Takes the new episode from the map, and the labels show the map's value as
                // given, even when the cast above failed.
                map?.let {
                    try {
                        item.gzdpDrama.currentEpisode = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        if (item.cacheIndex != null) {
                            DramaNotificationManagement.instance.observeUserGroupThree()
                        }
                    } catch (e: Exception) {
                    }
                    dramaEpisode?.text = "${it[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                    topDramaEpisode?.text = "${it[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                }
            }

            /**
             * A session unlock wins over the item's own lock state; otherwise the item decides.
             */
            override fun isEpisodeLocked(
                dramaInfo: DramaInfo?,
                episodeIndex: Int,
                episodeInfo: Map<String, Any>?
            ): Boolean {
                hasUnLockList.forEach {
                    if (it.episodeIndex == episodeIndex) {
                        return false
                    }
                }
                return item.isEpisodeLocked(episodeIndex)
            }

            /**
             * Stores the ad callback only when the requested episode exists, then hands that
             * episode to the host for unlocking; dramaRewardArrived completes it later.
             */
            override fun onAdRequired(
                dramaInfo: DramaInfo?,
                callback: DetailListener.AdShowCallback?,
                episodeInfo: Map<String, Any>?
            ) {
                episodeInfo?.let {
                    try {
                        val episodeIndex = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        item.getEpisode(episodeIndex)?.let { episode ->
                            showAdIfNeededCallback = callback
                            dramaPlayCallBack?.onEpisodeUnlocked(episode)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            /**
             * Shrinks the countdown by the time played: 30000 ms left after 12000 ms played
             * becomes 18000. The open stretch is folded into the total and its clock restarted.
             */
            override fun onPause(map: Map<String, Any>?) {
                super.onPause(map)
                viewDramaFinishRunnable?.apply { DelayUtils.cancel(this) }
                currentViewFinishEpisode?.let {
                    currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                }
                //记录累计观看
                if (startPlayTimeByRecord > 0) {
                    cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
                    startPlayTimeByRecord = SystemClock.elapsedRealtime()
                }
                // Tracked only for pauses flagged as passive; the flag clears so each such pause
                // is counted once.
                if (passivePause) {
                    DramaAnalytics.trackDramaEvent53(item, moduleName, moduleOrder, searchKeywords)
                    passivePause = false
                }
            }

            /**
             * Both clocks restart here, so time spent paused is never counted.
             */
            override fun onPlayResume(map: Map<String, Any>?) {
                super.onPlayResume(map)

                startPlayTimeByRecord = SystemClock.elapsedRealtime()

                startPlayTime = SystemClock.elapsedRealtime()

                // Reschedules the countdown with the remaining milliseconds, or runs it at once
                // when overdue; that early return also skips the resume events below.
                if (viewDramaFinishRunnable != null) {
                    val millis = currentViewFinishEpisode
                    if (millis != null) {
                        if (millis < 0) {
                            viewDramaFinishRunnable?.run()
                            return
                        }
                        DelayUtils.postDelayed(viewDramaFinishRunnable, millis)
                    }
                }
                if (passiveResume) {
                    DramaAnalytics.trackDramaField5(item, moduleName, moduleOrder, searchKeywords)
                    passiveResume = false
                }

                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    DramaAnalytics.trackDramaField5(item, moduleName, moduleOrder, searchKeywords)
                    callContinueEntrance = true
                }
            }

            /**
             * The player's reported view time replaces the running total rather than adding to it.
             */
            override fun onViewTime(episode: Int, timeMs: Long) {
                super.onViewTime(episode, timeMs)
                cumulativeViewsMiss = timeMs
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }

        }
    }


    /**
     * A null detail shows toasts and leaves the page; otherwise the host is told of the drama
     * before it is stored here.
     */
    @SuppressLint("")
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {
        FileLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem == null}")
        if (dramaItem == null) {
            if (AppContextHolder.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            //关闭页面
            activity?.onBackPressed()
            return
        }
        dramaPlayCallBack?.onDramaChanged(dramaItem)
        this.dramaItem = dramaItem
        dramaItem.cacheKey = dramaItem.cacheKey

        FileLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${selectEpisode == null}")

        // The picker button is chosen by the same task-status rule as the bottom bar; opening the
        // dialog pauses playback through a DramaPlayEvent.
        UserUtil.checkNeedShowRedPocket { _, _, taskStatus ->
            val theSelectEpisode: TextView? = when (taskStatus) {
                1, 2, 3 -> selectEpisode2
                else -> selectEpisode
            }
            theSelectEpisode?.setOnClickListener {
                DramaAnalytics.trackDramaEvent56(dramaItem, moduleName, moduleOrder, searchKeywords)
                EventBus.getDefault().post(DramaPlayEvent(0))
                activity?.run {
                    SelectEpisodeDialog.showDialog(
                        this,
                        dramaItem,
                        {
                            dramaItem.cacheIndex?.let { index ->
                                gzDPWidget?.currentDramaIndex = index
                            }
                        },
                        {
                            EventBus.getDefault().post(DramaPlayEvent(1))
                        },
                        {
                            dramaPlayCallBack?.onDramaChanged(dramaItem)
                        }
                    )
                }
            }
        }


        dramaTitle?.text = dramaItem.gzdpDrama.title
        // Labels branch on playStatus, with 0 taking one wording and every other value the other.
        dramaStatus?.text = if (dramaItem.gzdpDrama.playStatus == 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dramaEpisode?.text = "${dramaItem.gzdpDrama.currentEpisode}"
        topDramaEpisode?.text = "${dramaItem.gzdpDrama.currentEpisode}"
        dramaEpisodeDesc?.apply {
            if (dramaItem.gzdpDrama.playStatus == 0) {
                text = "${dramaItem.gzdpDrama.title}·${dramaItem.gzdpDrama.totalEpisodes}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                text = "${dramaItem.gzdpDrama.title}${
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }${dramaItem.gzdpDrama.totalEpisodes}集"
            }
        }
        dramaEpisodeTitle?.text = dramaItem.gzdpDrama.title
        dramaEpisodeTotal?.text = if (dramaItem.gzdpDrama.playStatus == 0) {
            "${dramaItem.gzdpDrama.totalEpisodes}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        } else {
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.totalEpisodes}"
        }

        // Shown amount is the total episode count times the balance, truncated: 80 episodes at 0.5
        // shows 40.
        DataCenter.instance.getEpisodeBalance {
            dramaEpisodeMoreMoney?.text =
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(dramaItem.gzdpDrama.totalEpisodes * it).toInt()}"
        }

        // The player is built only while a context is present.
        context?.let {
            presenter.createDramaDetail(it, dramaItem)
        }
        // Starts from sessionId, but a pending DataCenter listener's value overrides it and that
        // listener is consumed by setting it to null.
        dramaItem.localCache = sessionId
        if (DataCenter.instance.listener != null) {
            this.dramaItem?.localCache = DataCenter.instance.listener?.localCache
            DataCenter.instance.listener = null
        } else {
            this.dramaItem?.localCache = dramaItem.localCache
        }
        // Publishes this drama to DataCenter as its current item.
        DataCenter.instance.callback = this.dramaItem

        DramaNotificationManagement.instance.observeUserGroupOne()
    }


    /**
     * Stores the widget and adds its fragment as a child; commitAllowingStateLoss avoids the
     * exception if state was already saved.
     */
    override fun requestDramaDetailResultDpWidget(gzDPWidget: GzDPWidget) {
        this.gzDPWidget = gzDPWidget
        gzDPWidget.fragment?.let {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, it, "")
                .commitAllowingStateLoss()
        }
    }

    override fun newBasePresenter(): CSJDramaPlayPresenter {
        return CSJDramaPlayPresenter(this)
    }

    /**
     * Returns the player to the cached episode and resumes; without a cached episode it does
     * nothing.
     */
    fun setLastLockDramaIndex() {
        dramaItem?.let { item ->
            if (item.gzdpDrama != null) {
                item.cacheIndex?.let {
                    val lastLockDramaIndex = it.toInt()
                    gzDPWidget?.currentDramaIndex = lastLockDramaIndex
                    resumeVideo()
                }
            }
        }
    }


    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {

        }

        // Going to background folds the open stretch into the total, saves it, and restarts the
        // stretch clock so the same time is not counted twice.
        override fun onBackground(activity: Activity?) {
            if (startPlayTimeByRecord > 0) {
                cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                PrefsCache.saveItemTimestamp(dramaItem, cumulativeViewsMiss)
            }
        }
    }
    /**
     * Run when the finish countdown expires; cancelled on pause, episode change, new play and view
     * destruction.
     */
    internal var viewDramaFinishRunnable: Runnable? = null
    /**
     * Start of the current countdown stretch, used by onPause to shrink currentViewFinishEpisode.
     */
    private var startPlayTime = 0L
    /**
     * Start of the current watch stretch; 0 means none has begun, and every flush checks for a
     * value above 0.
     */
    private var startPlayTimeByRecord = 0L
    private var endPlayTime = 0L
    /**
     * Set before a pause or resume requested from outside the player, and cleared once the
     * matching event is tracked.
     */
    private var passivePause = false
    private var passiveResume = false
    /**
     * Default local cache value for the drama when DataCenter has no pending listener.
     */
    var sessionId = ""

}
