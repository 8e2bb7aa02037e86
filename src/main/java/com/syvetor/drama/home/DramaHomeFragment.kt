/*
 * Shows a drama home screen with a balance amount, a horizontal strip of recently watched dramas,
 * and a tab bar paired with a ViewPager2 that has one page per heat category. The fragment creates
 * a DramaHomePresenter and registers itself as its callback. It issues requests on view creation,
 * on every resume and on pull-to-refresh, and the results return through the callback methods,
 * which fill the lists and views. A shared isRefresh flag lets the first data callback to arrive
 * end the refresh animation. Recent-watch holders are tracked in pageItemViewHolder so that resume
 * and scroll-stop notifications reach the cards the adapter has created or bound.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaHeatType
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.DramaAnalytics
import unnamed.FloatWindowOpenEvent
import unnamed.GlideRequestManagers
import unnamed.ChannelChecker

class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaHomeCallback, DramaHomeHost {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Set by a pull-to-refresh and cleared by checkRefresh, so the header animation is finished
     * once, by whichever of the balance, history or category callbacks returns first.
     */
    private var isRefresh: Boolean = false

    /**
     * These lookups are getters, not cached fields: each access runs findViewById on the current
     * view again. They yield null before onViewCreated or after the view is destroyed, which is
     * why every use goes through ?.
     */
    private val refreshLayout get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    /**
     * Called at the top of the data callbacks; it does nothing unless a pull-to-refresh is
     * pending.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    private val searchLl get() = view?.findViewById<LinearLayout>(R.id.search_ll)
    private val amountTv get() = view?.findViewById<TextView>(R.id.amount_tv)
    private val recentWatchTitleTv get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    private val dramaViewPager get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val tabLayout get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    private val withdrawTv get() = view?.findViewById<TextView>(R.id.withdraw_tv)
    private val pageLoadingView get() = view?.findViewById<View>(R.id.page_loading)
    private val userLevelCl get() = view?.findViewById<ViewGroup>(R.id.user_level_cl)
    private val userHeadIv get() = view?.findViewById<ImageView>(R.id.user_head_iv)
    private val userLevelNumTv get() = view?.findViewById<TextView>(R.id.user_level_num_tv)

    /**
     * Backing list for the recent-watch adapter, which reads it by position.
     */
    private val recentWatchList: MutableList<DramaItem> = mutableListOf()
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null
    /**
     * Backs both the tabs and the pager adapter, and this same list object is handed to each page
     * fragment built by getCacheFragment.
     */
    private val dramaListByHeatList: MutableList<DramaHeatType> = mutableListOf()
    private var fragments: HashMap<Int, DramaHomeDetailFragment> = HashMap()

    /**
     * Tab widths in pixels, computed once when the fragment is constructed: dp80 for the first
     * tab, dp49 for the last and dp69 for every tab between them.
     */
    private val dp80 = DimenUtils.dpToPx(R.dimen.gz_dp_80)
    private val dp69 = DimenUtils.dpToPx(R.dimen.gz_dp_69)
    private val dp49 = DimenUtils.dpToPx(R.dimen.gz_dp_49)

    /**
     * Holders the recent-watch adapter has created or bound. Removal on recycle keeps detached
     * holders from piling up in this list.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()

    /**
     * Adds the title's top to the refresh layout's top and treats a missing view as 0; for
     * example, 120 and 40 give 160.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * initView wires listeners on the views before showLoading shows the overlay and requestData
     * starts the presenter calls whose callbacks update those views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        showLoading()
        requestData()
    }

    /**
     * Pairs with the registration in onViewCreated, so the bus stops delivering events once the
     * view is gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Each resume re-requests the balance, watch history, user info and level, then forwards
     * onResume to every tracked recent-watch holder.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestBalanceInfo()
        presenter.requestDramaListHistory()
        presenter.loadUserInfo(true)
        presenter.checkAndRefreshUserLevel()
        for (viewHolder in pageItemViewHolder) {
            viewHolder.onResume()
        }
    }

    /**
     * Runs on the main thread for each FloatWindowOpenEvent posted to the default EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: FloatWindowOpenEvent) {
        presenter?.requestBalanceInfo()
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    /**
     * Shared by the first load and pull-to-refresh; it fetches only the user mode and the category
     * list, while balance and history are fetched in onResume.
     */
    private fun requestData() {
        presenter.requestUserMode()
        presenter.requestAllDramaListByHeatType()
    }

    private fun initView() {
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull reloads the mode and categories and marks a refresh as pending for checkRefresh.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchLl?.setOnClickListener {
            AnalyticsTracker.trackPageView()
            activity?.let { it1 -> DramaSearchActivity.startActivity(it1) }
        }
        // Starts login unless the host activity is on the default channel and the account's user
        // id equals a decoded value; if the activity is null, startLogin stays true and login
        // starts.
        userLevelCl?.setOnClickListener {
            var startLogin = true
            activity?.let {
                val userId = ComponentManager.getInstance().getAccountService().getUserId()
                if (ChannelChecker.isDefaultChannel(it) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == userId) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    startLogin = false
                }
            }
            if (startLogin) {
                presenter.startLogin()
            }
        }
        withdrawTv?.setOnClickListener {
            // startLogin is handed to checkWithdraw as a lambda, and DataCenter decides when it
            // runs.
            DataCenter.getInstance().checkWithdraw {
                presenter.startLogin()
            }
        }
        initRecentWatchRecyclerView()
    }

    /**
     * Returns the fragment stored for this position, or builds a DramaHomeDetailFragment named
     * after that category and gives it the whole category list; a position past the list's end
     * throws IndexOutOfBoundsException.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null) {
            fragment = DramaHomeDetailFragment.newInstance(dramaListByHeatList[position].name)
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }

    /**
     * Last scroll state seen by the strip's listener. It starts at NO_POSITION (-1), which differs
     * from SCROLL_STATE_IDLE (0), so the first idle report counts as a stop.
     */
    private var recyclerViewOnScrollStateChangedLastState = RecyclerView.NO_POSITION

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps a rebound holder in the list only once and puts
                    // back a holder that onViewRecycled dropped.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val holder = RecentWatchHolder(view)
                    // Registered at creation, so a holder receives onResume even before it is
                    // first bound.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recyclerView
                    return holder
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a change into idle notifies the holders: the sequence DRAGGING,
                    // SETTLING, IDLE calls onScrollStop once at IDLE, and a repeated IDLE calls
                    // nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE){
                        for (viewHolder in pageItemViewHolder) {
                            viewHolder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            recyclerView.adapter = recentWatchAdapter
            recyclerView.setHasFixedSize(true)
            // Card spacing in pixels converted from 8, 12 and 8 dp; SpaceItemDecoration decides
            // where each value applies.
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    DimenUtils.dpToPx(R.dimen.gz_dp_8),
                    DimenUtils.dpToPx(R.dimen.gz_dp_12),
                    DimenUtils.dpToPx(R.dimen.gz_dp_8)
                )
            )
        }
    }

    /**
     * Runs after each category load and builds one tab per category plus a pager adapter that
     * reads dramaListByHeatList for its size and pages.
     */
    private fun initTabLayout() {
        tabLayout?.let { tabLayout ->
            val size = dramaListByHeatList.size
            for (index in 0 until size) {
                val tab = tabLayout.newTab()
                // Returning true marks a long press as handled, so nothing else reacts to it.
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener {
                }
                tabLayout.addTab(tab)
            }
        }
        dramaViewPager?.let { viewPager ->
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }
        if (tabLayout != null && dramaViewPager != null) {
            // The mediator calls this block once for each page index to configure that page's tab.
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, index ->
                tab.text = dramaListByHeatList[index].name
                tab.setCustomView(R.layout.gz_drama_home_tab)
                val item = tab.customView
                if (item != null) {
                    val item1 = item.findViewById<RelativeLayout>(R.id.tab_content)
                    val line = item.findViewById<View>(R.id.line)
                    // The first tab is 80dp wide, left-aligned, with its line shown; the last is
                    // 49dp wide, right-aligned, with its line hidden; the rest are 69dp wide and
                    // centred. With a single category, index 0 matches the first branch, and with
                    // two, index 1 equals size minus 1 and takes the last branch. The casts
                    // require tab_content to sit in a FrameLayout, or a ClassCastException is
                    // thrown.
                    when (index) {
                        0 -> {
                            (item1.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                            item.layoutParams.width = dp80
                            line.visibility = View.VISIBLE
                        }
                        dramaListByHeatList.size - 1 -> {
                            (item1.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                            item.layoutParams.width = dp49
                            line.visibility = View.INVISIBLE
                        }
                        else -> {
                            (item1.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                            item.layoutParams.width = dp69
                            line.visibility = View.VISIBLE
                        }
                    }
                    item.requestLayout()
                }
                // Index 0 is styled as selected, matching the pager's starting page.
                updateTabTextView(tab, index == 0)
            }.attach()
            // Keeps tab styling in step with later selections; reselecting a tab changes nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    /**
     * A selected tab gets bold text, one decoded colour and a visible underline, and an unselected
     * tab gets normal text, another decoded colour and a hidden underline. Tabs without a custom
     * view are left alone, and Color.parseColor throws if the decoded text is not a colour string.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        if (customView != null) {
            if (isSelect) {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                underLine.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
        // A null or empty URL shows the default head image; otherwise Glide loads the URL cropped
        // to a circle.
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        } else {
            userHeadIv?.let {
                GlideRequestManagers.getRequestManager(it.context).load(userIconUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(it)
            }
        }
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Ends any pending refresh before updating the amount, even when amountTv is missing.
        checkRefresh()
        amountTv?.text = balanceInfo.showBalance
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // Skips all updates when the first entries match on both drama id and current episode; for
        // example, old [A ep3, B] and new [A ep3, C] leave the strip unchanged. An empty new list
        // never skips and ends with the strip cleared and hidden.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0) {
            if (recentWatchList[0].gzdpDrama.dramaId == dramaList[0].gzdpDrama.dramaId && recentWatchList[0].gzdpDrama.currentEpisode == dramaList[0].gzdpDrama.currentEpisode) {
                return
            }
        }
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            // The adapter is told about the removal before new items are inserted, so its
            // positions match the list at each step.
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // The title and strip are shown or hidden together, depending on whether any history
        // remains.
        if (recentWatchList.isEmpty()){
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        }else{
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }

    }

    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaHeatType>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // The list is refilled in place rather than replaced, because the adapters and page
        // fragments hold this same object.
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        // The tabs and pager are rebuilt from the new list before the loading overlay is hidden.
        initTabLayout()
        hideLoading()
    }

    override fun userModeCallback(userMode: String?) {
        // The user-level block is shown only when DataCenter accepts the mode, and a null mode is
        // passed to that check unchanged.
        if (DataCenter.getInstance().isSupportedMode(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    /**
     * Assigns the field and sets this fragment as the callback before returning, so the
     * presenter's results reach the callback methods here.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.callback = this
        return presenter
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = "$userLevel"
    }

    /**
     * One card in the recent-watch strip; each lazy lookup runs findViewById once, on first
     * access.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        @SuppressLint("SetTextI18n")
        override fun onBind(item: DramaItem, i: Int) {
            super.onBind(item, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = i+1
            ImageLoader.load(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.lastViewNo + ""
            totalNoTv?.text = "" + item.gzdpDrama.totalEpisodes + ""
            itemView.tag = i
            itemView.setOnClickListener {
                DramaAnalytics.trackDramaEvent2(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), i+1)
                it?.let {
                    DramaPlayActivity.launchDrama(
                        item.gzdpDrama.dramaId.toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        i+1,
                        "",
                        itemView.context
                    )
                }
            }
        }
    }
}
