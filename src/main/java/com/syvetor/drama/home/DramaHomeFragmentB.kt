/*
 * Builds a short-drama home screen: a pull-to-refresh page with a search entry, a balance view, a
 * horizontal recently-watched row and a ViewPager2 of per-category pages under a TabLayout. On
 * view creation it shows a loading view and asks DramaHomePresenter for the category list. The
 * presenter answers through the callback methods here, which fill recentWatchList and
 * dramaListByHeatList and then rebuild the row or the tabs. onResume re-requests watch history,
 * forwards resume to the tracked row holders and refreshes the balance. A pending pull-to-refresh
 * is marked by isRefresh and closed by whichever presenter callback arrives first.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaHeatType
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.AnalyticsTracker
import unnamed.DramaAnalytics
import unnamed.StatusBarUtil

/**
 * 短剧首页B
 */
class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(), DramaHomeCallback, DramaDataTopProvider {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each lazy lookup caches the first result of view?.findViewById, including null, so these
     * must first be read after the fragment's view exists.
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }

    //视图
    private val searchIconV by lazy { view?.findViewById<View>(R.id.search_icon_v) }
    private val recentWatchTitleTv by lazy { view?.findViewById<TextView>(R.id.recent_watch_title_tv) }
    private val recentWatchRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view) }
    /**
     * Assigned in initRecentWatchRecyclerView; until then the history callback's notify calls are
     * skipped through the safe call.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null
    private val dramaViewPager by lazy { view?.findViewById<ViewPager2>(R.id.drama_view_pager) }
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.drama_tab_layout) }
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }
    private val dramaBalanceView by lazy { view?.findViewById<DramaBalanceView>(R.id.drama_balance_view) }

    /**
     * Backing list for the recently-watched adapter; only dramaListHistoryCallback changes it,
     * always paired with the matching notify call.
     */
    private val recentWatchList = ArrayList<DramaItem>()
    /**
     * Categories that drive both the tab count and the ViewPager2 page count; replaced wholesale
     * on each category callback.
     */
    private val dramaListByHeatList = ArrayList<DramaHeatType>()

    /**
     * Set by the pull-to-refresh listener and cleared by checkRefresh once data arrives.
     */
    private var isRefresh = false
    /**
     * Keyed by page position; getCacheFragment reads it and builds a new page on a miss.
     */
    private var fragments = HashMap<Int,DramaHomeDetailFragmentB>()

    /**
     * dp73 and dp56 are the fixed tab widths used when the categories are not spread evenly across
     * the bar.
     */
    private val dp73: Int = DimenUtils.dimen(R.dimen.gz_dp_73)
    private val dp56: Int = DimenUtils.dimen(R.dimen.gz_dp_56)
    private val dp49: Int = DimenUtils.dimen(R.dimen.gz_dp_49)

    /**
     * 近期观看的item ViewHolder列表
     */
    private val pageItemViewHolder = ArrayList<BaseViewHolder>()

    /**
     * Starts at -1 so that the first IDLE state counts as a change into idle.
     */
    private var recyclerViewOnScrollStateChangedLastState: Int = -1

    /**
     * Wiring the callback to this fragment is what routes presenter results into the callback
     * methods below.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.callback = this
        return presenter
    }

    override fun `layoutResID`(): Int {
        return R.layout.`gz_drama_home_fragment_b`
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are set up before the request so the callbacks find an initialised
        // layout.
        initView()
        showLoading()
        requestData()

        // The result of the group check is not used here.
        UserUtil.checkWithdrawGuideTestGroup { }
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Runs on every resume; dramaListHistoryCallback skips the rebuild when the first history
        // item is unchanged.
        presenter.requestDramaListHistory()
        pageItemViewHolder.forEach { it.onResume() }

        dramaBalanceView?.refresh()
    }

    private fun initView() {
        // A new request replaces the data, and the isRefresh flag lets the next callback finish
        // the refresh animation.
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true

        }

        searchIconV?.setOnClickListener { clickedView ->
            AnalyticsTracker.trackPageView()
            activity?.let {  DramaSearchActivity.startActivity(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }

        initRecentWatchRecyclerView()

        // Pushes the balance view below the status bar by a top margin equal to its height; the
        // cast requires a ConstraintLayout parent.
        dramaBalanceView?.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(activity)
            requestLayout()
        }
    }

    /**
     * 初始化近期观看
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>(){
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                // Removing and then re-adding keeps each holder in pageItemViewHolder at most once
                // and moves a rebound holder to the end.
                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    (holder as DramaHomeFragment.RecentWatchHolder).onBind(recentWatchList[position], position)
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.`gz_drama_holder_recent_watch`, parent, false)
                    // A new holder is registered at creation and given this RecyclerView, so it
                    // can receive onResume and onScrollStop.
                    return DramaHomeFragment.RecentWatchHolder(view).also{
                        pageItemViewHolder.add(it)
                        it.recyclerView = this@apply
                    }
                }

                // A recycled holder leaves the tracked list so that later resume or scroll-stop
                // events skip it.
                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires onScrollStop once per stop: DRAGGING, SETTLING, IDLE notifies each
                    // holder one time, while a repeated IDLE does nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach { it.onScrollStop() }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            setHasFixedSize(true)
            SpaceItemDecoration(
                DimenUtils.dimen(R.dimen.gz_dp_8),
                DimenUtils.dimen(R.dimen.gz_dp_12),
                DimenUtils.dimen(R.dimen.gz_dp_8)
            ).apply { addItemDecoration(this) }
        }
    }

    private fun requestData(){
        presenter.requestAllDramaListByHeatType()
    }

    /**
     * Adds one tab per category, sets up the pager adapter, then links both through
     * TabLayoutMediator, which names, lays out and styles each tab.
     */
    private fun initTabLayout(){
        tabLayout?.apply {
            (0..<dramaListByHeatList.size).forEach {
                newTab().apply {
                    // A long press is consumed, so it has no further effect on the tab.
                    view.setOnLongClickListener { true }
                    view.setOnClickListener {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    addTab(this)
                }
            }
        }


        dramaViewPager?.apply{
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun createFragment(position: Int): Fragment = getCacheFragment(position)
                override fun getItemCount(): Int = dramaListByHeatList.size
            }
        }

        if (tabLayout == null || dramaViewPager == null) return
        val size = dramaListByHeatList.size
        // Before layout the width is 0, which makes leftMargin negative and selects the
        // fixed-width branch.
        val tabContainerWidth = tabLayout?.width ?: 0

        var totalTextWidth = 0f

        // For five or fewer categories the free space is split evenly: a 1000px bar with four
        // names measuring 400px in total at 15dp text gives (1000 - 400) / 4 = 150px per tab.
        val leftMargin = if (size <= 5) {
            val paint = TextPaint().apply {
                textSize = DimenUtils.dimen(R.dimen.gz_dp_15).toFloat()
            }
            dramaListByHeatList.forEach { totalTextWidth += paint.measureText(it.name) }
            if (size > 0) {
                ((tabContainerWidth - totalTextWidth) / size).toInt()
            } else {
                0
            }
        } else {
            0
        }

        TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
            tab.text = dramaListByHeatList[position].name
            tab.setCustomView(R.layout.gz_drama_home_tab)
            tab.customView?.apply {
                val tabContentView = findViewById<RelativeLayout>(R.id.tab_content)
                //不需要指示器
                findViewById<View>(R.id.line).visibility = View.GONE
                //分类数小于等于5个时，格子平分tab区域宽度
                if (size <= 5 && leftMargin > 0 && totalTextWidth > 0) {
                    // The first tab gets no margin, so the computed gap appears only before each
                    // later tab.
                    if (position == 0) {
                        (tabContentView.layoutParams as FrameLayout.LayoutParams).width =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        val layoutParams = tabContentView.layoutParams as FrameLayout.LayoutParams
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.leftMargin = leftMargin
                    }
                } else {
                    // In the fixed layout the first tab is left-aligned at dp73 wide and the
                    // others are centred at dp56; the width is set on the tab's custom view
                    // itself.
                    if (position == 0) {
                        (tabContentView.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.LEFT or Gravity.CENTER_VERTICAL
                        layoutParams.width = dp73
                    } else {
                        (tabContentView.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.CENTER
                        layoutParams.width = dp56
                    }

                }
                this.requestLayout()
            }
            // Styles tab 0 as selected from the start, since the selection listener is added only
            // after attach.
            updateTabTextView(tab, position == 0)
        }.attach()

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabTextView(it, true)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { updateTabTextView(it, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Selected tabs get bold text, a visible underline and one decoded colour; unselected tabs get
     * normal text, an invisible underline, which keeps its space, and another decoded colour.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.apply{
            if (isSelect) {
                val textView = findViewById<TextView>(android.R.id.text1)
                val underLine = findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val textView = findViewById<TextView>(android.R.id.text1)
                val underLine = findViewById<View>(R.id.under_line)
                underLine.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Compares only the first item: when the new list's head has the same dramaId, type and
     * currentEpisode as the current head, nothing changes, even if later items differ.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        if (dramaList.isNotEmpty() && recentWatchList.size > 0 && recentWatchList[0].gzdpDrama.dramaId == dramaList[0].gzdpDrama.dramaId &&
            recentWatchList[0].gzdpDrama.type == dramaList[0].gzdpDrama.type &&
            recentWatchList[0].gzdpDrama.currentEpisode == dramaList[0].gzdpDrama.currentEpisode) {
            return
        }
        // Removal is announced before insertion so the adapter's count matches the list at each
        // notify call.
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.apply{ notifyItemRangeRemoved(0, size) }
        }
        if (dramaList.isNotEmpty()) {
            val size = dramaList.size
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.apply{ notifyItemRangeInserted(0, size) }
        }

        // An empty history hides both the title and the row.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.setVisibility(View.GONE)
            recentWatchRecyclerView?.setVisibility(View.GONE)
        } else {
            recentWatchTitleTv?.setVisibility(View.VISIBLE)
            recentWatchRecyclerView?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Replaces the categories, rebuilds the tabs and pager through initTabLayout, and then hides
     * the loading view shown in onViewCreated.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaHeatType>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()

        hideLoading()
    }

    /**
     * The balance, level, bind and mode callbacks have empty bodies, so these results do not
     * change this screen.
     */
    override fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo) {

    }

    override fun userLevelCallback(userLevel: Int) {

    }

    override fun userBindInfoCallback(userIconUrl: String?) {

    }

    override fun userModeCallback(userMode: String?) {

    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Adds the refresh layout's top in its parent to the title's top in its parent, each counted
     * as 0 when missing; for example 120 + 40 = 160.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top?:0)
    }

    /**
     * Ends the refresh animation only for a pull-started request; the flag is cleared so a second
     * callback does nothing.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * On a miss, builds a page from the category name and its position and hands it the full
     * category list.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var f = fragments[position]
        if (f == null) {
            val gameName = dramaListByHeatList[position].name;
            f = DramaHomeDetailFragmentB.newInstance(gameName, position)
            f.dramaList = dramaListByHeatList
        }
        return f
    }

    /**
     * Binds one recently-watched entry: cover image, title, watched episode text and total episode
     * count, plus module fields for tracking.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Module order is 1-based: position 0 is reported as 1.
            moduleOrder = position + 1

            ImageLoader.load(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())+ item.lastViewNo + ""
            totalNoTv?.text = "${item.gzdpDrama.totalEpisodes}" + ""

            // Position is stored as the view's tag and also reused in the click handler.
            itemView.setTag(position)
            itemView.setOnClickListener{
                // The click is tracked with the 1-based position before the player is launched
                // with the drama id as a string.
                DramaAnalytics.trackDramaEvent2(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                if (it != null) {
                    DramaPlayActivity.launchDrama(item.gzdpDrama.dramaId.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1,"",itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

}
