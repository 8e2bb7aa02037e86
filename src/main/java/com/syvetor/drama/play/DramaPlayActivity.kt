/*
 * Hosts a single short-drama player fragment and the reward, movie-ticket and loading UI drawn
 * over it. initView picks the fragment from dramaSourceType: 1 builds a CSJDramaPlayFragment
 * through ARouter and passes on this activity's extras, and any other value builds a
 * KSDramaPlayFragment. Either fragment gets a shared DramaPlayCallBack and session id before it is
 * attached. The presenter's DramaPlayView callbacks then hide the loading dialog, forward granted
 * or failed rewards to whichever fragment exists, slide a ticket banner in and out, or open the
 * unlock and drama-over dialogs. Two main-looper handlers time the loading dialog. EventBus events
 * either drive that dialog directly or set a flag that the next onResume handles once.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.basis.utils.ActivityStyleUtils
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.BalanceInfo
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.SessionUtils
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayUtils
import unnamed.DramaAnalytics
import unnamed.FloatWindowCloseEvent

@Route(path = "/Drama/DramaPlayActivity")
@SuppressLint("ResourceAsColor")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), DramaPlayView {
    /**
     * Holds the extra keys and the launch helpers. Each helper only builds an ARouter request and
     * navigates, so nothing starts until ARouter resolves the route from the given context.
     */
    companion object {

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * These key constants are reused in initView as the extra names for the CSJ fragment
         * request, so the fragment receives the same values under the same keys.
         */
        @JvmField
        val DRAMA_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val FROM = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * 启动短剧播放页面
         * @param dramaId 短剧ID
         * @param moduleName 模块名称
         * @param moduleOrder 模块顺序
         * @param searchKeywords 搜索关键词
         */
        fun launchDrama(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            // Sends the drama id, module name, order and keywords, plus a last int extra fixed at
            // 1 no matter what the caller passes.
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        fun launchKsDrama(
            context: Context,
            ksDramaKey: KsDramaKey
        ) {
            // The KS key reaches the player through the DataCenter singleton rather than as an
            // extra. The only extra on this request is an int of 2.
            DataCenter.getInstance().setKsDramaKey(ksDramaKey)
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }

        /**
         * 启动短剧播放页面（完整参数）
         * @param dramaId 短剧ID
         * @param moduleName 模块名称
         * @param moduleOrder 模块顺序
         * @param searchKeywords 搜索关键词
         * @param dramaSourceType 短剧来源类型（1=穿山甲，2=快手）
         */
        fun launchDramaWithType(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            dramaSourceType: Int,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            // Same request as launchDrama with dramaSourceType added. The activity's field reads 1
            // as the CSJ player and anything else as the KS player, which then requires KS user
            // info in DataCenter.
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaSourceType)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }
    }
    /**
     * Events a player fragment reports to its host. The default methods below map alternative
     * event names onto the core ones, so an implementer only overrides the core set. For example,
     * requestUnlock(ep) ends up in onEpisodeLocked(ep).
     */
    interface DramaPlayListener {
        /**
         * 播放开始
         */
        fun onPlayStarted()
        
        /**
         * 播放恢复
         */
        fun onPlayResumed()
        
        /**
         * 进度变化
         * @param progress 进度百分比
         */
        fun onProgressChanged(progress: Int)
        
        /**
         * 选集变化
         * @param episodeIndex 选集索引
         */
        fun onEpisodeSelected(episodeIndex: Int)
        
        /**
         * 短剧变化
         * @param drama
         */
        fun onDramaChanged(drama: DramaItem)
        
        /**
         * 剧集解锁
         * @param episode 剧集
         */
        fun onEpisodeUnlocked(episode: DramaItem.Episode)
        
        /**
         * 剧集锁定
         * @param episode 剧集
         */
        fun onEpisodeLocked(episode: DramaItem.Episode)
        
        /**
         * 关闭按钮点击
         */
        fun closeOnClick()

        /**
         * 播放完成
         */
        fun onPlayCompleted()

        /**
         * 短剧加载
         * @param dramaItem
         */
        fun onDramaLoaded(dramaItem: DramaItem)

        // The Kuaishou player page reports the same events under these names.
        fun onDramaItemChanged(dramaItem: DramaItem) = onDramaChanged(dramaItem)

        fun onEpisodePlay(episodeNumber: Int) = onEpisodeSelected(episodeNumber)

        fun onDramaCompleted(dramaItem: DramaItem) = onPlayCompleted()

        fun requestUnlock(episode: DramaItem.Episode) = onEpisodeLocked(episode)

        /** The episode's watch reward was already taken. */
        fun showPlayTip(episodeNumber: Int) {}
    }

    /**
     * After initView, at most one of these two fragments is non-null. Every method that forwards
     * to them uses ?. so that the other player is skipped.
     */
    private var csjDramaPlayFragment:CSJDramaPlayFragment? = null
    internal var ksDramaPlayFragment:KSDramaPlayFragment? = null

    /**
     * Module position forwarded to the CSJ fragment and to the analytics calls, where it is sent
     * with moduleName and searchKeywords.
     */
    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder:Int = 0

    /**
     * Set by withdrawGuideEvent and cleared by the next onResume. The guide handling therefore
     * runs once, when the page is visible again, and not at event time.
     */
    private var needDealWithdrawGuideEvent = false
    /**
     * Last episode and balance from canUserMovieTicket. They are stored inside a getUserMode
     * callback. onNewIntent and onResume replay them to the presenter only when both are non-null.
     */
    internal var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: MovieTicketBalanceBean? = null
    internal var isWithdrawGuideTest3CurrentEpisode: DramaItem.Episode? = null
    /**
     * Ticket banner. canUserMovieTicket slides it to translationY 0 and later moves it down by its
     * own height.
     */
    internal val flUseMovieTicket by lazy { findViewById<ViewGroup>(R.id.flUseMovieTicket) }
    private val flUseMovieTicketCommonUser by lazy { findViewById<ViewGroup>(R.id.flUseMovieTicketCommonUser) }
    private val flUseMovieTicketLotteryAndLevelWithdrawUser by lazy { findViewById<ViewGroup>(R.id.flUseMovieTicketLotteryAndLevelWithdrawUser) }
    internal val tvFlUseMovieTicketLotteryAndLevelWithdrawUser by lazy { findViewById<TextView>(R.id.tvFlUseMovieTicketLotteryAndLevelWithdrawUser) }

    internal val flAni by lazy { findViewById<FrameLayout>(R.id.flAni) }
    /**
     * One-shot switch. When it is true, the next canUserMovieTicket opens the withdraw page, and
     * that call always resets it to false.
     */
    internal var whenCanUserMovieTicketGotoWithdrawPage = false
    internal val dramaBalanceView by lazy { findViewById<DramaBalanceView>(R.id.dramaBalanceView) }

    internal val ivDramaPlayLockEpisode by lazy { findViewById<View>(R.id.ivDramaPlayLockEpisode) }

    /**
     * Keeps dramaItem current from drama-changed and drama-loaded events, turns a locked episode
     * into a movie-ticket check, and closes the page on the close button.
     */
    private var dramaPlayCallBack = object : DramaPlayListener {
        override fun onPlayStarted() {
        }

        override fun onPlayResumed() {
        }

        override fun onProgressChanged(progress: Int) {
        }

        override fun onEpisodeSelected(episodeIndex: Int) {
        }

        override fun onDramaChanged(drama: DramaItem) {
            dramaItem = drama
        }

        override fun onEpisodeUnlocked(episode: DramaItem.Episode) {
        }

        override fun onEpisodeLocked(episode: DramaItem.Episode) {
            checkUseMovieTicket(episode)
        }

        override fun closeOnClick() {
            finish()
        }

        override fun onPlayCompleted() {
        }

        override fun onDramaLoaded(dramaItem: DramaItem) {
            this@DramaPlayActivity.dramaItem = dramaItem
        }
    }

    private val doubleItRedEnvelopeViewLargePayoutsModel by lazy { findViewById<DoubleItRedEnvelopeView>(R.id.doubleItRedEnvelopeViewLargePayoutsModel) }
    private val doubleItRedEnvelopeViewLargeRebateModel by lazy { findViewById<RadarRedPacketsView>(R.id.doubleItRedEnvelopeViewLargeRebateModel) }

    /**
     * Views with a running animation. canUserMovieTicket adds the banner and the animation
     * listener removes it on end or cancel. onDestroy cancels whatever is still in the set.
     */
    private val animations = LinkedHashSet<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet>()
    /**
     * The banner's pending hide task. It is kept so that a later grant can remove it before
     * posting a new one.
     */
    internal var flUseMovieTicketHideRunnable: Runnable? = null
    /**
     * Hint text for the animated loading dialog. Each tick of loadingV2DialogTitle changes it.
     */
    private var loadingV2DialogTitleNew: String = ""

    /**
     * Delays showing the loading dialog and drives the animated hint. hideLoading and showLoading
     * clear every task on it.
     */
    private val loadingV2DialogHandler:Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Runs only the auto-hide timer from showLoadingAutoHide. Because it is a separate handler,
     * clearing the other one does not cancel the timer.
     */
    private val loadingV2DialogNoADHandler:Handler by lazy { Handler(Looper.getMainLooper()) }
    internal fun getLoadingV2DialogNoADHandler() = loadingV2DialogNoADHandler
    /**
     * The loading dialog is created the first time it is used and starts with an empty hint.
     */
    private val loadingV2Dialog:LoadingV2Dialog by lazy { LoadingV2Dialog(this).apply {
        setHint("")
    } }

    internal val unlockDramaDialog: UnlockDramaDialog by lazy { UnlockDramaDialog(this) }

    private val successMovieTicketDramaDialog1:SuccessMovieTicketDramaDialog1 by lazy { SuccessMovieTicketDramaDialog1(this) }
    private val successMovieTicketDramaDialog2:SuccessMovieTicketDramaDialog2 by lazy { SuccessMovieTicketDramaDialog2(this) }
    private var successMovieTicketDramaDialog:BaseRedPocketDialog? = null

    internal val upLevelDramaDialog:UpLevelDramaDialog by lazy { UpLevelDramaDialog(this)}
    /**
     * Shows the level-up dialog only when the activity is not finishing and the dialog is not
     * already showing, so repeated posts do not stack dialogs.
     */
    private val upLevelDramaDialogRunnable:Runnable by lazy { Runnable {
        if (!isFinishing && !upLevelDramaDialog.isShowing()) {
            upLevelDramaDialog.show()
        }
    }}
    internal val dramaOverDramaDialog:DramaOverDramaDialog by lazy { DramaOverDramaDialog(this)}
    @JvmField
    @Autowired(name = "FROM")
    var from:Int = 0
    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId: String = ""
    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName: String = ""
    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords: String = ""
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance: String = ""
    @JvmField
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    var dramaSourceType: Int = 1  // 1=穿山甲，2=快手

    private var sessionId = ""

    internal var dramaItem: DramaItem? = null

    /**
     * Registered in initView and unregistered in onDestroy. It maps app foreground and background
     * to resuming and pausing the red-packet scan.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
            resumeScanRedPacked()
        }

        override fun onBackground(activity: Activity?) {
            pauseScanRedPacked()
        }
    }

    /**
     * Asks the presenter about a ticket for this episode while a loading dialog is scheduled.
     * canUserMovieTicket and canNotUserMovieTicket both begin by calling hideLoading. If either
     * arrives within 300 ms, the dialog never appears.
     */
    internal fun checkUseMovieTicket(episode: DramaItem.Episode) {
        showLoading("")
        presenter.requestUserMovieTicket(episode, null)
    }

    /**
     * Every 300 ms this appends a dot to the hint, or resets the hint when it already holds the
     * marker text. It then shows the dialog and posts itself again. The loop stops only when
     * loadingV2DialogHandler's tasks are removed, by showLoading, hideLoading or onDestroy.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    internal fun pauseScanRedPacked() {
        DataCenter.getInstance().getUserMode{

        }
    }

    internal fun resumeScanRedPacked() {
        DataCenter.getInstance().getUserMode{

        }
    }

    /**
     * Clears earlier delayed shows and any animated-hint loop first. Without that, an old hint
     * could overwrite this one. The 300 ms delay keeps fast requests from flashing the dialog.
     * Exceptions from the handler or dialog are swallowed.
     */
    internal fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {

        }
    }

    /**
     * Schedules the show at 300 ms and the hide at 1000 ms, so the dialog stays up for about 700
     * ms. Calling this again restarts both timers.
     */
    internal fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000)
    }

    /**
     * Removes pending tasks before dismissing, so a delayed show or an animated-hint tick cannot
     * reopen the dialog afterwards.
     */
    internal fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * Sets the starting hint and starts the 300 ms loop that loadingV2DialogTitle drives. The loop
     * runs until hideLoading or showLoading clears the handler.
     */
    internal fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {

        }
    }

    /**
     * Waits for the ticket dialog config, then registers onResult on
     * successMovieTicketDramaDialog1. onResult runs when that dialog reports a result, not when
     * this method returns.
     */
    internal fun successMovieTicketDramaDialog(onResult: (BaseRedPocketDialog) -> Unit) {
        DataCenter.getInstance().requestMovieTicketDialogConfig{
            val resultDialog = successMovieTicketDramaDialog1
            resultDialog.setOnDialogResult {
                onResult.invoke(it)
            }
        }
    }

    /**
     * Hands the granted reward to whichever player fragment exists. A null balance is passed
     * through unchanged.
     */
    internal fun dramaRewardArrived(episode: DramaItem.Episode, movieTicketBalanceBean: MovieTicketBalanceBean?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode, movieTicketBalanceBean)
        ksDramaPlayFragment?.dramaRewardArrived(episode, movieTicketBalanceBean)
    }

    /**
     * The KS player handles the failure itself. Otherwise, users in the cached test group get the
     * lock overlay, and tapping it starts the ticket check again for the same episode. Other users
     * get the CSJ fragment's setLastLockDramaIndex.
     */
    internal fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            if (UserGroupTestManager.getInstance().isCachedChannelInGroup) {
                ivDramaPlayLockEpisode.visibility = View.VISIBLE
                ivDramaPlayLockEpisode.setOnClickListener {
                    checkUseMovieTicket(episode)
                }
                ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            } else {
                csjDramaPlayFragment?.setLastLockDramaIndex()
            }
        }
    }

    /**
     * Gives the existing fragment a new DramaPlayCallBack and the current sessionId. initView
     * calls this before the fragment transaction. onNewIntent calls it again with the same
     * sessionId, because only initView sets a new one.
     */
    private fun initDramaPlayFragment() {
        val playCallBack = DramaPlayCallBack(this)
        csjDramaPlayFragment?.dramaPlayCallBack = playCallBack
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = playCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }
    /**
     * Runs before the layout is set. It hides the status bar, makes the navigation bar black and
     * keeps the screen on while this window is shown.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        ActivityStyleUtils.init(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }
    /**
     * EventBus registration and the new session id come before the fragment is built, because
     * initDramaPlayFragment reads sessionId. On the KS path without user info, the method returns
     * early. The presenter tips, the red-envelope query and the app-status listener are then
     * skipped, but EventBus is already registered for onDestroy to undo.
     */
    @SuppressLint("")
    override fun initView() {
        EventBus.getDefault().register(this)
        sessionId = SessionUtils.newSessionId()
        if (dramaSourceType == 1) {
            csjDramaPlayFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(DRAMA_ID, dramaId)
                .withString(MODULE_NAME, moduleName)
                .withInt(MODULE_ORDER, moduleOrder)
                .withString(SEARCH_KEYWORDS, searchKeywords)
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as CSJDramaPlayFragment

            initDramaPlayFragment()
            // setMaxLifecycle(RESUMED) lets the fragment reach the resumed state.
            // commitAllowingStateLoss does not throw if the activity has already saved its state.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {
            // The KS player needs KS user info in DataCenter. Without it the page shows a toast
            // and goes back instead of attaching a fragment. Debug builds get an extra toast.
            if (DataCenter.getInstance().getKsUserInfo() == null) {
                if (AppContextHolder.isDebug()) {
                    ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }
            ksDramaPlayFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as KSDramaPlayFragment

            initDramaPlayFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
        // The presenter starts these one-time tips and the progress red-envelope query only after
        // a fragment is attached.
        presenter.showVipTipOnce()
        presenter.showNormalTipOnce()
        presenter.queryEarnProgressRedEnvelope()
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // A page opened with from == 1 shows the withdraw hint on the balance view right away.
        if (from == 1) {
            dramaBalanceView.showWithdrawHint()
        }
    }

    /**
     * Runs when the activity receives a new launch intent while it is still alive. It wires the
     * fragment again. For from == 1 it shows the withdraw hint, posts DramaPlayEvent(1) and
     * replays the stored ticket state to the presenter.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initDramaPlayFragment()
        if (from == 1) {
            dramaBalanceView.showWithdrawHint()
            EventBus.getDefault().post(DramaPlayEvent(1))
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.requestUserMovieTicket(isWithdrawGuideTest3CurrentEpisode!!, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!)
            }
        }
    }

    /**
     * Stops the two red-envelope views' running effects while the page is not in the foreground.
     * onResume restarts them.
     */
    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.pause()
        doubleItRedEnvelopeViewLargeRebateModel.pauseCirque()
    }

    /**
     * Refreshes the balance each time the page is shown. It then handles a pending withdraw-guide
     * event exactly once: clear the flag, show the hint, post DramaPlayEvent(1) and replay the
     * last ticket state if one was stored.
     */
    override fun onResume() {
        super.onResume()
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.resume()
        doubleItRedEnvelopeViewLargeRebateModel.resumeCirque()
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.showWithdrawHint()
            EventBus.getDefault().post(DramaPlayEvent(1))
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.requestUserMovieTicket(isWithdrawGuideTest3CurrentEpisode!!, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!)
            }
        }
    }

    /**
     * Cancels banner animations, releases the red-envelope views and clears both handlers before
     * super.onDestroy. Without this, a delayed loading show, an animated-hint tick or the
     * auto-hide could run against a destroyed activity.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        DramaAnalytics.trackQuitState52(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        animations.forEach {
            it.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.destroy()
        doubleItRedEnvelopeViewLargeRebateModel.destroy()
        EventBus.getDefault().unregister(this)
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun layoutResID(): Int = R.layout.gz_drama_play_activity

    /**
     * Ignores the message and code and treats every add failure as a failed reward for the
     * episode.
     */
    override fun addMovieTicketError(msg: String, code: Int, episode: DramaItem.Episode) {
        dramaRewardArrivedFail(episode)
    }

    /**
     * Marks the finish award as received on the current drama (receiveFinishAwardNo = 1) and posts
     * DramaPlayEvent(0). After user info refreshes, it shows the drama-over dialog, but only if a
     * drama is loaded.
     */
    override fun addMovieTicketByOverSuccess(movieTicketBalanceBean: MovieTicketBalanceBean, watchDuration: Int) {
        dramaItem?.receiveFinishAwardNo = 1
        EventBus.getDefault().post(DramaPlayEvent(0))
        DataCenter.getInstance().refreshUserInfo {
            dramaItem?.let {
                dramaOverDramaDialog.init(it, movieTicketBalanceBean)
                dramaOverDramaDialog.show()
            }
        }
    }

    /**
     * Copies the award fields one by one into a MovieTicketBalanceBean, the type the reward
     * dialog's show takes. The dialog opens only after successMovieTicketDramaDialog delivers it.
     */
    override fun receiveAward1Success(
        watchDuration: Int,
        receiveAwardBean: ReceiveAwardBean
    ) {
        val movieTicketBalanceBean = MovieTicketBalanceBean().apply {
            this.movieTicketNum = receiveAwardBean.movieTicketNum
            this.addMovieTicketNum = receiveAwardBean.addMovieTicketNum
            this.cashNum = receiveAwardBean.cashNum
            this.awardInfo = receiveAwardBean.awardInfo
            this.awardCash = receiveAwardBean.awardCash
            this.currentLottery = receiveAwardBean.currentLottery
            this.addLottery = receiveAwardBean.addLottery
            this.withdrawAmount = receiveAwardBean.withdrawAmount
            this.awardIndex = receiveAwardBean.awardIndex
            this.awardStatus = receiveAwardBean.awardStatus
        }
        successMovieTicketDramaDialog { resultDialog ->
            successMovieTicketDramaDialog = resultDialog
            resultDialog.show(movieTicketBalanceBean)
        }

    }

    /**
     * The reward reaches the player only inside the getUserMode callback, so it is not delivered
     * in this call.
     */
    override fun addMovieTicketSuccess(movieTicketBalanceBean: MovieTicketBalanceBean, watchDuration: Int, episode: DramaItem.Episode) {
        hideLoading()
        DataCenter.getInstance().getUserMode{
            dramaRewardArrived(episode, movieTicketBalanceBean)
        }
    }

    @SuppressLint("")
    override fun canUserMovieTicket(episode: DramaItem.Episode, movieTicketBalanceBean: MovieTicketBalanceBean?) {
        hideLoading()
        dramaRewardArrived(episode, movieTicketBalanceBean)
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.instance.jumpToWithdraw(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        DataCenter.getInstance().getUserMode{
            isWithdrawGuideTest3CurrentEpisode = episode
            isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalanceBean
        }
        // The banner is added to animations before it starts, so onDestroy can cancel it. The
        // earlier animation is cancelled, so only the newest slide runs.
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300).setListener(object:
            Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                animations.remove(flUseMovieTicket)
                // Removes an earlier pending hide, so a second grant restarts the 3-second window
                // instead of hiding the banner early.
                flUseMovieTicketHideRunnable?.let { flUseMovieTicket.removeCallbacks(it) }
                // Slide the banner out again after it has been shown for a while
                val hideRunnable = Runnable {
                    // Example: for a 120 px tall banner, this moves it from translationY 0 to 120
                    // over 300 ms, which puts it just below its resting place.
                    flUseMovieTicket.animate().translationY(flUseMovieTicket.height.toFloat())
                        .setDuration(300).setListener(null).start()
                }
                flUseMovieTicketHideRunnable = hideRunnable
                flUseMovieTicket.postDelayed(hideRunnable, 3000)
            }

            override fun onAnimationCancel(p0: Animator) {
                animations.remove(flUseMovieTicket)
            }

            override fun onAnimationStart(p0: Animator) {
            }

        }).start()
    }

    /**
     * Posts DramaPlayEvent(0) and sets the unlock dialog's buttons. "Open" refreshes statistics
     * and then checks the ticket again. "Member" opens the VIP page. "Close" refreshes statistics
     * and resumes scanning. Scanning is paused while the dialog is pending.
     */
    override fun canNotUserMovieTicket(episode: DramaItem.Episode) {
        EventBus.getDefault().post(DramaPlayEvent(0))
        hideLoading()
        unlockDramaDialog.openRunnable = Runnable {
            DataCenter.getInstance().requestUserStatisticalData {
                checkUseMovieTicket(episode)
            }
        }
        unlockDramaDialog.gotoMemberRunnable = Runnable {
            DramaRouterPath.instance.jumpToVip(this)
        }
        unlockDramaDialog.closeRunnable = Runnable {
            DataCenter.getInstance().requestUserStatisticalData {
                resumeScanRedPacked()
            }
        }
        DramaAnalytics.trackPopupName50(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        pauseScanRedPacked()
        // The dialog appears only after its config arrives, and it is skipped if the activity has
        // started finishing in the meantime.
        DataCenter.getInstance().requestUnlockDialogConfig {
           if (!isFinishing) {
               unlockDramaDialog.show()
           }
        }
    }

    /**
     * All listeners are set on the main thread before bindProgressRedpackBean, so anything the
     * view fires while binding already has a handler. Receiving goes to the presenter. Showing
     * pauses scanning and closing resumes it. Finishing refreshes the balance.
     */
    override fun applyProgressRedpackBean(progressRedpackBean: ProgressRedpackBean) {
        DelayUtils.runOnMain {
        doubleItRedEnvelopeViewLargePayoutsModel.setOnShowListener {
            pauseScanRedPacked()
        }
        doubleItRedEnvelopeViewLargePayoutsModel.setOnReceiveListener {
            presenter.receiveRedEnvelope(progressRedpackBean)
            DramaAnalytics.trackGroup56(dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        doubleItRedEnvelopeViewLargePayoutsModel.setOnCloseListener {
            resumeScanRedPacked()
        }
        doubleItRedEnvelopeViewLargePayoutsModel.setOnVipEquityClickListener {
            DramaRouterPath.instance.jumpToVipEquity(this)
        }
        doubleItRedEnvelopeViewLargePayoutsModel.setOnVipClickListener {
            DramaRouterPath.instance.jumpToVip(this)
        }
        doubleItRedEnvelopeViewLargePayoutsModel.setOnWithdrawClickListener {
            DramaRouterPath.instance.jumpToWithdraw(this)
        }
        doubleItRedEnvelopeViewLargePayoutsModel.setOnStatisticsListener {
            DataCenter.getInstance().requestUserStatisticalData {

            }
        }
        doubleItRedEnvelopeViewLargePayoutsModel.setOnShowLoadingListener {
            showLoadingWithAni()
        }
        doubleItRedEnvelopeViewLargePayoutsModel.setOnHideLoadingListener {
            hideLoading()
        }
        doubleItRedEnvelopeViewLargePayoutsModel.setOnFinishListener {
            dramaBalanceView.refresh()
        }
        doubleItRedEnvelopeViewLargePayoutsModel.bindProgressRedpackBean(progressRedpackBean)
        }
    }

    /**
     * Sets the callbacks on the rebate view on the main thread, then binds the balance. Several
     * callbacks refresh statistics and open the withdraw page. The int provider always answers 5
     * and the cache check always answers false.
     */
    override fun applyRadarRedpackBean(balanceInfo: BalanceInfo) {
        DelayUtils.runOnMain {
        doubleItRedEnvelopeViewLargeRebateModel.setStringCallbackProvider {
            return@setStringCallbackProvider StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        doubleItRedEnvelopeViewLargeRebateModel.setOnCloseCallback {
            DataCenter.getInstance().requestUserStatisticalData {

            }
        }
        doubleItRedEnvelopeViewLargeRebateModel.setFanliClickCallback {
            presenter.receiveRedEnvelope(balanceInfo)
            DramaAnalytics.trackGroup56(dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        doubleItRedEnvelopeViewLargeRebateModel.setIntCallbackProvider {
            5
        }
        // it.toIntOrNull() sends "12" to analytics as 12 and a non-numeric string such as "abc" as
        // null, so a bad value does not throw.
        doubleItRedEnvelopeViewLargeRebateModel.setStringCallbackE2 {
            DramaRouterPath.instance.jumpToVipEquity(this)
            DramaAnalytics.trackGroup54(it.toIntOrNull())
        }
        doubleItRedEnvelopeViewLargeRebateModel.setStringCallbackE {
            DramaRouterPath.instance.jumpToVipEquity(this)
            DramaAnalytics.trackGroup54(it.toIntOrNull())
        }
        doubleItRedEnvelopeViewLargeRebateModel.setStringCallbackA {
            DataCenter.getInstance().requestUserStatisticalData {

            }
            DramaRouterPath.instance.jumpToWithdraw(this)
        }
        doubleItRedEnvelopeViewLargeRebateModel.setStringCallbackD {
            DataCenter.getInstance().requestUserStatisticalData {

            }
            DramaRouterPath.instance.jumpToWithdraw(this)
        }
        doubleItRedEnvelopeViewLargeRebateModel.setOnEndCallback {
            DramaAnalytics.trackPopupName50(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        doubleItRedEnvelopeViewLargeRebateModel.setOnCallbackB {
            DataCenter.getInstance().requestUserStatisticalData {

            }
            DramaRouterPath.instance.jumpToWithdraw(this)
        }
        doubleItRedEnvelopeViewLargeRebateModel.setOnCallbackA {
            DataCenter.getInstance().requestUserStatisticalData {

            }
            DramaRouterPath.instance.jumpToWithdraw(this)
        }
        doubleItRedEnvelopeViewLargeRebateModel.setTwoStringBoolCallbackA { s: String, s2: String, _: Boolean ->
            return@setTwoStringBoolCallbackA StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        doubleItRedEnvelopeViewLargeRebateModel.setTwoStringBoolCallbackC { val1, val2, _ ->
            return@setTwoStringBoolCallbackC StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        doubleItRedEnvelopeViewLargeRebateModel.setTwoStringBoolCallbackB { val1, val2, _ ->
            return@setTwoStringBoolCallbackB StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        doubleItRedEnvelopeViewLargeRebateModel.setStringBoolCallbackA { _, _ ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        doubleItRedEnvelopeViewLargeRebateModel.setStringBoolCallbackC { _, _ ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        doubleItRedEnvelopeViewLargeRebateModel.setStringBoolCallbackB { _, _ ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        doubleItRedEnvelopeViewLargeRebateModel.setValidCacheCallback {
            return@setValidCacheCallback false
        }
        doubleItRedEnvelopeViewLargeRebateModel.bindBalanceInfo(balanceInfo)
        }
    }

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    /**
     * Returning null here tells the base activity that this page has no title bar.
     */
    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    /**
     * Both status-bar color hooks resolve to the same black color resource.
     */
    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    /**
     * Only events with type -1 are handled. They show the hint and hide it about a second later.
     * Events with other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(showLoadingEvent: LoadingEvent) {
        if (showLoadingEvent.type == -1) {
            showLoadingAutoHide(showLoadingEvent.hint)
        }
    }

    /**
     * Only sets a flag here. The guide work waits for the next onResume, so it runs when the page
     * is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(floatWindowCloseEvent: FloatWindowCloseEvent) {
        needDealWithdrawGuideEvent = true
    }

}
