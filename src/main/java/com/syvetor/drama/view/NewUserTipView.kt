/*
 * Shows a full-screen tip for a new user: a swipeable carousel of recommended dramas with a claim
 * button, which leads either to an ad or straight to playback. Assigning `listener` starts the
 * load. `requestData` fetches the recommendations into `dramaList` and builds matching `DramaItem`
 * details into `dramaItems`. `setupAndNotify` then builds the ViewPager2 and reports `onShow`.
 * `dramaList` and `dramaItems` are read by position, and `currentIndex` tracks the selected page.
 * A card tap and the claim button both run `needAd`, then `showDramaA` or `goToWatch`, and the
 * final outcome reaches the listener through `onResult`.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.config.AdEventListener
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo.ConfigInfo.RecommendDrama
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaTagHelper
import com.syvetor.drama.util.NumberUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.SensorsEventTracker
import unnamed.DramaAnalytics

/**
 * Inflates its own layout during construction, so all child views exist immediately, but no data
 * is loaded until a listener is assigned.
 */
class NewUserTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleRes) {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
    /**
     * Each child view is found lazily through the `rootView` field assigned in init, which
     * inflates the layout before any of these delegates is first read.
     */
    private val tipRootCl: ViewGroup? by lazy {
        this.rootView.findViewById(R.id.tip_root_cl)
    }
    private val viewPager: ViewPager2? by lazy {
        this.rootView.findViewById(R.id.view_pager)
    }
    private val freeGetBtnV: View? by lazy {
        this.rootView.findViewById(R.id.free_get_btn_v)
    }
    private val freeGetTv: TextView? by lazy {
        this.rootView.findViewById(R.id.free_get_tv)
    }
    private val videoIconIv: ImageView? by lazy {
        this.rootView.findViewById(R.id.video_icon_iv)
    }
    private val titleCl : ViewGroup? by lazy {
        this.rootView.findViewById(R.id.drama_new_user_tip_title_cl)
    }
    /**
     * Index of the selected page, written only by `onPageSelected`; clicks, analytics, ad
     * bookkeeping and playback all read it, so every list access first compares it with the list
     * size.
     */
    private var currentIndex = 0
    /**
     * The ViewPager2's internal RecyclerView, captured in `setUpViewPager` so page changes can
     * look up holders and toggle their cover backgrounds.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null

    /**
     * Assigning a listener drives the whole lifecycle: with no recommendations loaded yet it
     * starts `requestData`, otherwise it immediately reports `onResult` with false to the new
     * listener.
     */
    var listener: TipListener? = null
        set(value) {
            field = value
            if (dramaList.isEmpty()) {
                requestData()
            } else {
                notifyListener(false)
            }
        }
    /**
     * Recommendations from the server; their count sets the number of pages.
     */
    private var dramaList = mutableListOf<RecommendDrama>()
    /**
     * Per-drama details used for covers, descriptions, analytics and the ad listener; may hold
     * fewer entries than `dramaList`, which is why every read is bounds-checked.
     */
    private var dramaItems = mutableListOf<DramaItem>()
    private var adLoader: AdLoader2? = null
    private var loadingDialog: CoverPageLoadingDialog? = null
    private lateinit var rootView: View

    private var delayedShowDisposable: Disposable? = null
    /**
     * Page opened first. `requestData` overwrites it with the index of a recommendation whose
     * `center` is 1, and the last such one wins if several are flagged; if none is flagged, it
     * stays 1.
     */
    private var initialPage = 1
    /**
     * Prevents a second `AdLoader2` request from starting while one is pending; `resetAdState`
     * clears it on close, skip or error.
     */
    private var adInFlight = AtomicBoolean(false)
    // the first page selection comes from setting the initial page, so it is not reported
    private var pageEnd = true
    init {

        // With attachToRoot true, inflate returns this view itself, so the lazy lookups above
        // search the freshly inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)

        // Giving the root a click listener makes it clickable, so it consumes taps on the tip's
        // backdrop; the handler only records the click.
        tipRootCl?.setOnClickListener {
            onRootClick(it)
        }

        // The button label depends on login status and operate mode: a logged-in user in
        // quick-receive mode 1004 gets one text, other logged-in states a second, and logged-out
        // users a third.
        DataCenter.getInstance().checkLoginStatus {
            if(it == 1) {
                OperateModeUtil.getOperateMode().observeQuickReceiveMode { isQuickReceive, mode ->
                    if (isQuickReceive && mode == 1004) {
                        freeGetTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        freeGetTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            } else {
                freeGetTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        // The title block is visible only in quick-receive mode.
        titleCl?.let {
            OperateModeUtil.getOperateMode().observeQuickReceiveMode { isQuickReceive, _ ->
                it.visibility = if (isQuickReceive) View.VISIBLE else View.GONE
            }
        }

        // The video icon follows the same flag that `needAd` uses to decide whether a click leads
        // to an ad.
        needAd {videoIconIv?.visibility= if(it) View.VISIBLE else View.GONE}
        freeGetBtnV?.setOnClickListener {
            onFreeGetClick(it)
        }

        //底部导航栏设置
        if(context is Activity) {
            // The navigation bar is black while the tip is shown; `goToWatch` switches it to white
            // on leaving.
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * Wraps each recommendation in a `DramaItem` of source type 2, copying id, cover and name, and
     * then runs `setupAndNotify`. A non-numeric id raises `NumberFormatException`, which leaves
     * `info.id` at whatever default `KsDramaInfo` sets.
     */
    private fun buildItems() {
        dramaItems.clear()
        for (i in dramaList.indices) {
            val info = KsContentItem.KsDramaInfo()
            try {
                info.id = dramaList[i].id.toLong()
            } catch (e: NumberFormatException) {
                // the id stays unset when it is not numeric
            }
            info.coverUrl = dramaList[i].coverUrl
            info.dramaName = dramaList[i].dramaName

            val ksDrama = KsContentItem()
            ksDrama.ksInfo = info

            val item = DramaItem()
            // `NewUserTipHolder.onBind` treats any type other than 1 as reading its cover from
            // `ksDrama`, so these items show the `coverUrl` copied above.
            item.dramaSourceType = 2
            item.ksDrama = ksDrama
            dramaItems.add(item)
        }
        setupAndNotify()
    }

    /**
     * Lets the next `AdLoader2` request start and removes the loading dialog; called from every
     * close, skip and error callback.
     */
    private fun resetAdState() {
        adInFlight.set(false)
        dismissLoading()
    }

    private fun dismissLoading() {
        // Disposing the 500 ms timer first keeps the dialog from appearing after the ad has
        // already answered.
        delayedShowDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * Uses the context directly when it is an Activity, otherwise lets `ActivityUtils` resolve one
     * from a wrapped context; the result can still be null.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = null
        if (context is Activity) {
            activity = context as Activity
        }
        if (activity == null) {
            activity = ActivityUtils.getActivityByContext(context)
        }
        return activity
    }

    private fun checkShowToast() {
        DataCenter.getInstance().getFastAdConfig {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val toast = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it?.secondAdToast
            // The toast is shown only when the fast-ad config exists and its `secondAdToast` is
            // non-empty.
            it?.secondAdToast?.let { text ->
                if(text.isNotEmpty()) {
                    DramaToastDialogView(context).show(text, 1000, 1000)
                }
            }
        }
    }

    /**
     * Loads recommendations and builds the carousel. An empty response reports `onResult` false
     * and shows nothing. Otherwise the ids are collected and `initialPage` is chosen; for example,
     * four items with `center` 1 at index 2 open on the third card.
     */
    private fun requestData() {
        DataCenter.getInstance().getNewUserRecommend {
            if (it.isNotEmpty()) {
                dramaList.clear()
                dramaList.addAll(it)

                val ids = mutableListOf<String>()
                for (i in it.indices) {
                    val item = it[i]
                    ids.add(item.id)
                    if (item.center == 1) {
                        initialPage = i
                    }
                }
                // Logged-in users (status 1) get full details from `requestDramaDetail`, while
                // others get models converted locally by `DramaTagHelper`. In both branches an
                // empty result keeps the previous `dramaItems`, and the pager is still built.
                DataCenter.getInstance().checkLoginStatus { status ->
                    if (status == 1) {
                        DataCenter.getInstance().requestDramaDetail(ids) { items ->
                            if (!items.isNullOrEmpty()) {
                                dramaItems.clear()
                                dramaItems.addAll(items)
                            }
                            setupAndNotify()
                        }
                    } else {
                        val converted = DramaTagHelper.toModels(status, dramaList)
                        if (converted.isNotEmpty()) {
                            dramaItems.clear()
                            dramaItems.addAll(converted)
                        }
                        setupAndNotify()
                    }
                    // without any description text the button moves up
                    var noDescription = it.none { drama -> !TextUtils.isEmpty(drama.recommendation) }
                    // For logged-in users, a detail description on any item also counts as text,
                    // because the holder shows that description when no recommendation text
                    // exists.
                    if (status == 1 && noDescription) {
                        for (dramaItem in dramaItems) {
                            if (!TextUtils.isEmpty(dramaItem.gzdpDrama?.description)) {
                                noDescription = false
                                break
                            }
                        }
                    }
                    freeGetBtnV?.let { view ->
                        val params = view.layoutParams as ViewGroup.MarginLayoutParams
                        if (noDescription) {
                            params.topMargin = 0
                        } else {
                            // Keeps a 20 dp gap below the description text; `noDescription` drops
                            // it to 0.
                            params.topMargin = DimenUtils.dpToPx(R.dimen.gz_dp_20)
                        }
                        view.layoutParams = params
                    }
                }
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                listener?.onResult(this, false)
            }
        }
    }

    private fun setUpViewPager() {
        viewPager?.let {
            // A limit of one keeps the neighbouring pages bound, so the padded side areas below
            // show real cards.
            it.offscreenPageLimit = 1
            // ViewPager2 keeps its pages in a RecyclerView as its first child. Padding it by 70 dp
            // on each side with `clipToPadding` off lets the previous and next cards peek in
            // beside the current one.
            val recyclerView = it.getChildAt(0) as RecyclerView
            val padding = DimenUtils.dpToPx(R.dimen.gz_dp_70)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            this.recyclerView = recyclerView
            it.setPageTransformer(ViewPagerTransformer())
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val lastIndex = currentIndex
                    currentIndex = position
                    this@NewUserTipView.recyclerView?.let {
                        // The previous card's cover background is hidden right away. The new
                        // card's lookup is posted so it runs after pending layout, when its holder
                        // can be found by position.
                        val lastHolder = it.findViewHolderForAdapterPosition(lastIndex)
                        if (lastHolder is NewUserTipHolder) {
                            lastHolder.hideCoverBg()
                        }
                        it.post {
                            val holder = it.findViewHolderForAdapterPosition(currentIndex)
                            if (holder is NewUserTipHolder) {
                                holder.showCoverBg()
                            }
                        }
                    }

                    val dramaItem = if (currentIndex < dramaItems.size) dramaItems[currentIndex] else null
                    // Unlike the button-style events above, `trackDramaEvent1` below is sent for
                    // every selection, including the first, once the main service is ready.
                    if(pageEnd.not()) {
                        DramaAnalytics.trackPopupButton51(dramaItem,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        SensorsEventTracker.trackPopClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem)
                    }else{
                        pageEnd = false
                    }

                    // `runWhenReady` defers the analytics call until the main service is
                    // available.
                    ComponentManager.getInstance()
                        .getMainService()
                        .runWhenReady {
                            DramaAnalytics.trackDramaEvent1(
                                dramaItem,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                currentIndex + 1
                            )
                        }
                }
            })
            adapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                // The count follows `dramaList`, so a page exists even when `dramaItems` has no
                // entry for it; the holder then gets null and shows no cover.
                override fun getItemCount(): Int {
                    return dramaList.size
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val dramaItemInfo = if(position < dramaItems.size) dramaItems[position] else null
                    // The listener is set on each bind and captures this position for analytics.
                    // The ad-or-playback decision uses `currentIndex`, which matches this position
                    // only for the selected card.
                    holder.itemView.setOnClickListener {
                        listener?.onClick()

                        val dramaItem = if(position<dramaItems.size) dramaItems[position] else null
                        DramaAnalytics.trackDramaEvent2(dramaItem,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1)

                        SensorsEventTracker.trackPopClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem)

                        needAd { showAd ->
                            if (showAd) {
                                showDramaA()
                            } else {
                                goToWatch()
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // Safe to index directly, since positions are bounded by `getItemCount`, which
                    // is `dramaList.size`.
                    holder.onBind(dramaList[position], dramaItemInfo)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserTipHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(view)
                }
            }
            it.adapter = adapter
            // Jumps to `initialPage` without animation.
            it.setCurrentItem(initialPage, false)
        }
    }


    /**
     * Records the current item in `DataCenter.listener`, then picks one of two ad paths.
     * Quick-receive mode with mode 1002 or 1004 goes through `ACompareLoadCenter` with a price
     * map; every other case uses `AdLoader2`.
     */
    private fun showDramaA() {
        if (dramaItems.size > currentIndex) {
            val item = dramaItems[currentIndex]
            DataCenter.getInstance().listener = item
        }
        OperateModeUtil.getOperateMode().observeQuickReceiveMode { isQuickReceive, withdrawGuideTest ->
            if(isQuickReceive && (withdrawGuideTest == 1002 || withdrawGuideTest == 1004)) {
                DataCenter.getInstance().getFastAdConfig {
                    val adRequest = ACompareLoadCenter.LoadRequest()
                    // LinkedHashMap keeps insertion order, so the fixed 1.0 entry comes before the
                    // entry parsed from `rewardVideoEcpmDiscount`. Modes 1002 and 1004 differ only
                    // in the second argument passed to `parseDouble` (1 versus 0).
                    val prices = LinkedHashMap<String, Double>()
                    when (withdrawGuideTest) {
                        1002 -> {
                            prices[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1.0
                            prices[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                                NumberUtil.parseDouble(it?.rewardVideoEcpmDiscount, 1)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                NumberUtil.parseDouble(it?.rewardVideoEcpmDiscount, 1)
                        }
                        1004 -> {
                            prices[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1.0
                            prices[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                                NumberUtil.parseDouble(it?.rewardVideoEcpmDiscount, 0)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                NumberUtil.parseDouble(it?.rewardVideoEcpmDiscount, 0)
                        }
                    }
                    adRequest.prices = prices
                    adRequest.activity = getActivity()
                    // Skip and error both clear ad state and continue to playback. Close clears
                    // state, then calls `showOrLoad` with this same request and removes it from
                    // the center. Show checks for a follow-up toast.
                    adRequest.listener = object : AdEventListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            resetAdState()
                            val center = ACompareLoadCenter.getInstance()
                            center.showOrLoad(adRequest)
                            center.removeRequest(adRequest)
                        }

                        override fun onSkip() {
                            super.onSkip()
                            resetAdState()
                            goToWatch()
                        }

                        override fun onError(errMsg: String?) {
                            super.onError(errMsg)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errMsg
                            resetAdState()
                            goToWatch()
                        }

                        override fun onAdShow() {
                            super.onAdShow()
                            checkShowToast()
                        }
                    }
                    // This path neither sets `adInFlight` nor schedules the loading dialog.
                    ACompareLoadCenter.getInstance().enqueuePrices(adRequest)
                }
            } else {
                val config = CacheConfig()
                config.activity = getActivity()
                config.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // A new `AdLoader2` is built on every call, but a request starts only when
                // `compareAndSet` flips `adInFlight` from false to true; while one is pending,
                // further clicks create a loader and stop there.
                adLoader = AdLoader2(config)
                if (adInFlight.compareAndSet(false, true)) {
                    // The loading dialog appears only if the ad has not answered within 500 ms,
                    // since `resetAdState` cancels the timer.
                    scheduleDelayedShow()
                    val loader = adLoader!!
                    loader.setAdListener(object : AdEventListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            resetAdState()
                            // After closing, the same loader is asked to show an ad without a tip
                            // in the current activity.
                            loader.showAdWithoutTip(this@NewUserTipView.getActivity())
                        }

                        override fun onSkip() {
                            super.onSkip()
                            resetAdState()
                            goToWatch()
                        }

                        override fun onError(errMsg: String?) {
                            super.onError(errMsg)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errMsg
                            resetAdState()
                            goToWatch()
                        }

                        override fun onAdShow() {
                            super.onAdShow()
                        }
                    })
                    loader.requestAd()
                }
            }
        }
    }

    /**
     * Passes on only the quick-receive flag; the mode value is ignored, so modes 1002 and 1004 are
     * told apart later in `showDramaA`.
     */
    private fun needAd(callback: (Boolean)->Unit) {
        OperateModeUtil.getOperateMode().observeQuickReceiveMode { isShow, mode ->
            callback.invoke(isShow)
        }
    }

    private fun scheduleDelayedShow() {
        // The timer waits on an io thread and delivers on the main thread, which is required for
        // showing a dialog; its emitted tick becomes the `time` argument.
        delayedShowDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLoadingDialog(it) }
    }

    /**
     * Builds the pager, tells the listener the tip is shown, then sends the popup-exposure events
     * for the page at `currentIndex`, using a 1-based position.
     */
    private fun setupAndNotify() {
        setUpViewPager()
        listener?.onShow(this)
        val dramaItem = if(currentIndex<dramaItems.size) dramaItems[currentIndex] else null
        ComponentManager.getInstance()
            .getMainService().runWhenReady {
                DramaAnalytics.trackPopupName50(
                    dramaItem,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    currentIndex + 1,
                    "",
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                SensorsEventTracker.trackPopEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem)
            }
    }

    private fun showLoadingDialog(time: Long) {
        // The dialog is created once and reused. `getActivity()!!` throws if no Activity can be
        // resolved from the context.
        if (loadingDialog == null) {
            loadingDialog = CoverPageLoadingDialog(getActivity()!!, StringDecoder.decode(byteArrayOf(),
                byteArrayOf()), true, false)
        }
        loadingDialog?.show()
    }

    /**
     * Logged-in users with a valid `currentIndex` get `DramaPlayActivity` launched with that
     * drama's id and a 1-based position (index 2 passes 3), counted as success. Logged-out users
     * trigger `onSkip` and count as failure. In every case the nav bar turns white and `onResult`
     * follows.
     */
    fun goToWatch() {
        DataCenter.getInstance().checkLoginStatus {
            val isSuccess = if(it == 1) {
                if (currentIndex < dramaList.size)  {
                    val id = dramaList[currentIndex].id
                    DramaPlayActivity.launchDrama(
                        id,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1,
                        "",
                        context
                    )
                    true
                } else {
                    false
                }
            } else {
                listener?.onSkip()
                false
            }
            if (context is Activity) {
                BarUtils.setNavBarColor(
                    context as Activity,
                    ContextCompat.getColor(context, R.color.color_ffffff)
                )
            }
            this.notifyListener(isSuccess)
        }
    }

    /**
     * Public so code outside the view can also report the outcome to the current listener.
     */
    fun notifyListener(success: Boolean) {
        listener?.onResult(this, success)
    }

    /**
     * Cancels the delayed dialog and closes any open one, so neither outlives the view's window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissLoading()
    }

    /**
     * Scales pages linearly from 1.0 at the centre to 0.7 one page away, and pins the pivot on the
     * edge facing the centre so shrunken neighbours stay close. For example, position -0.5 gives
     * 0.5 * 0.3 + 0.7 = 0.85, and position 0.25 gives 0.925.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale = 0.7f
        private val mDefaultScale = 1.0f

        override fun transformPage(page: View, position: Float) {
            val width = page.width
            // Pivots are first reset to the page centre. Every branch then sets `pivotX` again,
            // while `pivotY` stays centred.
            page.pivotY=((page.height/2).toFloat())
            page.pivotX=((width/2).toFloat())
            if (position < -1) { // [-Infinity,-1)
                //This page is way off-screen to the left.
                page.scaleX = mMinScale
                page.scaleY=mMinScale
                page.pivotX=(width.toFloat())
            } else if (position <= 1) {  // [-1,1]
                // Modify the default slide transition to shrink the page as well
                if (position < 0) {
                    val scaleFactor: Float = (1+position) * (mDefaultScale - mMinScale) + mMinScale
                    page.scaleX = scaleFactor
                    page.scaleY=scaleFactor
                    page.pivotX=(width.toFloat())
                } else {
                    val scaleFactor: Float = (1 - position) * (mDefaultScale - mMinScale) + mMinScale
                    page.scaleX = scaleFactor
                    page.scaleY=scaleFactor
                    page.pivotX=(0.0f)
                }
            } else {  // (1,+Infinity]
                // This page is way off-screen to the right.
                page.pivotX=0.0f
                page.scaleX =mMinScale
                page.scaleY=(mMinScale)
            }
        }
    }

    /**
     * Binds one card. The cover comes from `gzdpDrama` for source type 1 and from `ksDrama`
     * otherwise, with an empty string when missing. The text prefers the recommendation, then a
     * type-1 description; if neither exists, the text view is hidden.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTv: TextView? by lazy {
            itemView.findViewById(R.id.desc_tv)
        }
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_bg_v)
        }

        fun hideCoverBg() {
            // INVISIBLE rather than GONE keeps the background's layout space, so the card does not
            // shift when selection moves.
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        fun onBind(item: RecommendDrama, dramaItemInfo: DramaItem?) {
            dramaItemInfo?.let {
                if(it.dramaSourceType == 1) {
                    ImageLoader.loadImage(itemView.context, coverRiv, it.gzdpDrama?.coverImage?:"")
                }else{
                    ImageLoader.loadImage(itemView.context, coverRiv, it.ksDrama?.ksInfo?.coverUrl?:"")
                }
            }

            val txt = if(!TextUtils.isEmpty(item.recommendation)) {
                item.recommendation
            }else if(dramaItemInfo != null && dramaItemInfo.dramaSourceType == 1 && !TextUtils.isEmpty(dramaItemInfo.gzdpDrama?.description)) {
                dramaItemInfo.gzdpDrama?.description!!
            }else {
                ""
            }
            descTv?.let {
                if(!TextUtils.isEmpty(txt)) {
                    it.text = txt
                    it.visibility = View.VISIBLE
                }else{
                    it.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Callbacks used by the view: `onClick` before the ad-or-playback decision, `onSkip` when a
     * logged-out user reaches playback, `onResult` with the final outcome (also false when no
     * recommendations arrive), and `onShow` after the pager is built.
     */
    interface TipListener {
        fun onClick()
        fun onSkip()
        fun onResult(view: View, success: Boolean)
        fun onShow(view: View)
    }

    private fun onRootClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Runs the same flow as tapping a card, but always for the page at `currentIndex`: notify the
     * listener, send the button and click events, then either the ad path or playback.
     */
    private fun onFreeGetClick(view: View) {
        listener?.onClick()

        val dramaItem = if(currentIndex<dramaItems.size) dramaItems[currentIndex] else null
        DramaAnalytics.trackPopupButton51(dramaItem,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        SensorsEventTracker.trackPopClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem)
        needAd { showAd ->
            if (showAd) {
                showDramaA()
            } else {
                goToWatch()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
