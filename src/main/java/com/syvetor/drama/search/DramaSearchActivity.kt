/*
 * Drives a drama search screen that swaps between three views: a recommendation page with search
 * history and two suggestion lists, a live suggestion list while typing, and a results page. Text
 * typed into the field is copied into mSearchKey and, unless isIgnoreInputChange is set, sent to
 * the presenter for suggestions. Confirming, or tapping a history tag, asks the presenter for a
 * full search behind a loading dialog. Presenter replies arrive through the SearchCallback
 * methods, which fill DramaSearchAdapter instances and call switchShow, the single place that
 * picks the visible container and records it in curShowType. The callbacks find adapters only
 * after initView installs them.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AnalyticsTracker
import unnamed.DelayUtils

/**
 * 类描述： 剧单搜索
 */
class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(), SearchCallback {


    /**
     * Show-type constants compared against curShowType in switchShow and onResume; startActivity
     * is the way this screen is opened.
     */
    companion object {
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3

        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Starts at 0, which matches none of the SHOW_TYPE constants, so the first switchShow call
     * never hits its early return and onResume forwards nothing until a view has been chosen.
     */
    private var curShowType = 0

    /**
     * Views are looked up lazily on first use, so none of them is resolved before the content view
     * exists.
     */
    private val backV by lazy { findViewById<View>(R.id.back_v) }
    private val inputEt by lazy { findViewById<EditText>(R.id.input_et) }
    private val clearSearchKeyV by lazy { findViewById<View>(R.id.clear_search_key_v) }
    private val searchConfirmTv by lazy { findViewById<TextView>(R.id.search_confirm_tv) }

    /**
     * Recommendation page: history tags, their empty text and delete button, and the
     * guess-you-like list all live inside this scroll view.
     */
    private val recommendScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view) }
    private val deleteRecordV by lazy { findViewById<View>(R.id.delete_record_v) }

    private val searchRecordEmptyTextTv by lazy { findViewById<TextView>(R.id.search_record_empty_text_tv) }
    private val searchRecordCfl by lazy { findViewById<SearchFlowLayout>(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView by lazy { findViewById<RecyclerView>(R.id.guest_you_like_recycler_view) }

    private val inputtingRecyclerView by lazy { findViewById<RecyclerView>(R.id.inputting_recycler_view) }

    /**
     * Results page: count text, result list, no-result text and the all-see list, all inside this
     * scroll view.
     */
    private val searchResultScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.search_result_scrollView) }
    private val searchResultNumberTv by lazy { findViewById<TextView>(R.id.search_result_number_tv) }
    private val searchResultRecyclerView by lazy { findViewById<RecyclerView>(R.id.search_result_recycler_view) }
    private val allSeeRecyclerView by lazy { findViewById<RecyclerView>(R.id.all_see_recycler_view) }

    private val noResultTv by lazy { findViewById<TextView>(R.id.no_result_tv) }

    /**
     * Current search text; setSearchKey keeps it and the two highlighting adapters in step, and
     * every searchDrama call reads it rather than the EditText.
     */
    private var mSearchKey = ""
    /**
     * Set around programmatic setText calls so the watcher still updates mSearchKey but skips the
     * suggestion request; the set, setText, reset sequence relies on the watcher running
     * synchronously inside setText.
     */
    private var isIgnoreInputChange = AtomicBoolean(false)


    private fun initInputEditText() {
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // The clear button is shown only while the field has any text.
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }


                // Blank text, such as only spaces, returns to the recommendation page without
                // touching mSearchKey, so the key keeps its last non-blank value.
                if (s.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }

                // The key is updated before the ignore check so that text set from a hint or
                // history tag still becomes the key the following searchDrama call reads.
                setSearchKey(s.toString())

                if (isIgnoreInputChange.get()) return

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                if (TextUtils.isEmpty(s)) {
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                } else {
                    AnalyticsTracker.trackVideoStart()
                    // Each non-blank change requests suggestions; the reply arrives in
                    // searchDramaTipCallback.
                    presenter.searchDramaTip(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    /**
     * Suggestion list shown while typing; unlike the other lists it scrolls by itself, and like
     * the result list it is built with spannable text enabled.
     */
    private fun initInputTipRecyclerView() {

        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)

        val dramaSearchAdapter = DramaSearchAdapter()

        dramaSearchAdapter.setRecyclerView(inputtingRecyclerView)
        dramaSearchAdapter.setAdapterModuleName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaSearchAdapter.setNeedSpannableString(true)

        inputtingRecyclerView.adapter = dramaSearchAdapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenUtils.dpToPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        inputtingRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Calls onScrollStop once per transition from a non-idle state to idle (0); the last
            // state is kept on the adapter, so states 1, 2, 0 give one call and a repeated 0 gives
            // none.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.adapter is DramaSearchAdapter) {
                    val lastState =
                        (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState
                    if (newState == 0 && lastState != 0) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    (recyclerView.adapter as DramaSearchAdapter)
                        .recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }


    /**
     * The guess-you-like and all-see lists cannot scroll vertically on their own because each sits
     * inside a ScrollStateScrollView; their scroll stops are forwarded from initScrollView
     * instead.
     */
    private fun initRecommendRecyclerView() {

        guestYouLikeRecyclerView.layoutManager =
            object : LinearLayoutManager(this@DramaSearchActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        val dramaSearchAdapter = DramaSearchAdapter()

        dramaSearchAdapter.setRecyclerView(guestYouLikeRecyclerView)
        dramaSearchAdapter.setAdapterModuleName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        guestYouLikeRecyclerView.adapter = dramaSearchAdapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenUtils.dpToPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this@DramaSearchActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val dramaSearchAllSeeAdapter = DramaSearchAdapter()

        dramaSearchAllSeeAdapter.setRecyclerView(allSeeRecyclerView)
        dramaSearchAllSeeAdapter.setAdapterModuleName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        allSeeRecyclerView.adapter = dramaSearchAllSeeAdapter
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenUtils.dpToPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )


    }

    /**
     * The outer scroll views stand in for the inner lists' scroll events: recommendScrollView
     * forwards stops to the guess-you-like adapter, searchResultScrollView to both the result and
     * all-see adapters.
     */
    private fun initScrollView() {
        recommendScrollView.setScrollStateListener(object :
            ScrollStateScrollView.ScrollStateListener {
            override fun onScrollChanged() {

            }

            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

        })

        searchResultScrollView.setScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollChanged() {

            }

            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }
        })


    }

    /**
     * The result list cannot scroll itself either; searchDramaResultCallback sets its height
     * explicitly so every row is laid out inside searchResultScrollView.
     */
    private fun initSearchResultRecyclerView() {

        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val dramaSearchAdapter = DramaSearchAdapter()
        dramaSearchAdapter.setRecyclerView(searchResultRecyclerView)
        dramaSearchAdapter.setAdapterModuleName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaSearchAdapter.setNeedSpannableString(true)

        searchResultRecyclerView.adapter = dramaSearchAdapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenUtils.dpToPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * Ignores an unchanged key; otherwise pushes it to the suggestion and result adapters, the two
     * built with spannable text.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey == searchKey) return
        mSearchKey = searchKey
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setMSearchKey(mSearchKey)
        (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setMSearchKey(mSearchKey)
    }

    /**
     * Forwards onResume only to the adapters of the page currently shown; while curShowType is
     * still 0 no branch matches.
     */
    override fun onResume() {
        super.onResume()
        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_INPUTTING -> {
                if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
        }


    }

    /**
     * true shows the empty-history text and hides the tag layout and delete button; false does the
     * reverse.
     */
    private fun showSearchRecordNoDataView(show: Boolean) {
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }

    }

    /**
     * 切换展示
     *
     * @param showType int
     */
    private fun switchShow(showType: Int) {
        // Returns early when the type is already shown, so repeated calls from the watcher and
        // posted callbacks change nothing; an unknown type leaves every view as it was.
        if (curShowType == showType) return
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // Each return to recommendations derives the empty-history view from the tags
                // currently in searchRecordCfl, since tags can be added or cleared while another
                // page is shown.
                if (searchRecordCfl.tags.size > 0) showSearchRecordNoDataView(false)
                else showSearchRecordNoDataView(true)
                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 搜索结果回调
     *
     * @param list 搜索结果回调
     */
    @SuppressLint("")
    override fun searchDramaResultCallback(list: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        // Dismisses the dialog shown by the confirm button, the hint search or a history tag
        // search.
        hideLoading()
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // An empty list shows noResultTv and hides the list; the adapter's previous rows stay in
        // it but are not shown.
        if (list.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)
                ?.setNewData(list)
            // 增加列表高度
            searchResultRecyclerView.layoutParams.height =
                (list.size * DimenUtils.dpToPx(R.dimen.gz_dp_101) +
                            DimenUtils.dpToPx(R.dimen.gz_dp_0_5) * (list.size - 1).coerceAtLeast(0)).toInt()
            // The height set above is rows times 101dp plus one 0.5dp divider between each pair,
            // e.g. 3 items give 3*101 + 2*0.5 = 304dp in pixels, truncated by toInt; requestLayout
            // applies it.
            searchResultRecyclerView.requestLayout()

        }
        // Posted to the view's queue rather than run at once, and done for empty and non-empty
        // results alike.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }

    }

    /**
     * 搜索key提示回调  |  搜索结果
     *
     * @param list 提示剧单集合
     */
    override fun searchDramaTipCallback(list: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
        // Checked when the posted block runs, so a reply arriving after the field was cleared does
        // not pull the suggestion page back over the recommendations.
        inputtingRecyclerView.post {
            if (inputEt.text.isNotBlank()) switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    /**
     * 搜索历史回调
     *
     * @param searchRecord 搜索历史
     */
    override fun searchRecordListCallback(searchRecord: MutableList<String>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchRecord
        // An empty history leaves any earlier tags in searchRecordCfl in place; a non-empty one
        // replaces them.
        if (searchRecord.isEmpty()) showSearchRecordNoDataView(true)
        else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = searchRecord
        }
    }


    /**
     * Fills the all-see list on the results page; no view switch happens here.
     */
    override fun allSeeDramaListCallback(list: List<DramaItem>) {

        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)

    }

    /**
     * Fills the guess-you-like list on the recommendation page.
     */
    override fun guestYouLikeDramaListCallback(list: List<DramaItem>) {

        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)

    }

    /**
     * Wires listeners, builds all four lists, shows recommendations first, and only then asks the
     * presenter for history and recommendations, whose replies land in the callbacks above.
     */
    override fun initView() {
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        val rootRl = findViewById<ViewGroup>(R.id.root_rl)
        rootRl.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        backV.setOnClickListener {
            finish()
        }

        initInputEditText()

        // Setting empty text fires the watcher, which already switches back to recommendations, so
        // the following switchShow returns early.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }

        searchConfirmTv.setOnClickListener {

            // With blank input the hint, if any, becomes the query: it is written into the field
            // with suggestions suppressed, which also sets mSearchKey, then searched; it is not
            // added to history, and blank input with no hint does nothing.
            if (inputEt.text == null || inputEt.text.isEmpty() || inputEt.text.isBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this@DramaSearchActivity)
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
                return@setOnClickListener
            }
            // Non-blank input searches mSearchKey, which the watcher last set from the field text.
            KeyboardUtils.hideSoftInput(this@DramaSearchActivity)
            showLoading()
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // After DelayUtils' delay the key is added as a history tag, and records are saved
            // only when addTag returns true.
            DelayUtils.doAfterTime {
                if (searchRecordCfl.addTag(mSearchKey)) {
                    presenter.saveSearchRecords(searchRecordCfl.tags)
                }
            }

        }


        // The empty view and tags are cleared at once, while the presenter clears stored records
        // in the background.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecordsInBackground()
            searchRecordCfl.tags = emptyList()
        }

        // A tapped tag is searched like the hint: written into the field with suggestions
        // suppressed, so mSearchKey already holds the tag text when searchDrama reads it.
        searchRecordCfl.setTagClickListener {
            KeyboardUtils.hideSoftInput(this@DramaSearchActivity)
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }


        initRecommendRecyclerView()

        initInputTipRecyclerView()

        initSearchResultRecyclerView()

        initScrollView()

        // 先展示推荐界面
        switchShow(SHOW_TYPE_RECOMMEND)
        presenter.loadSearchRecords()
        presenter.loadRecommendDramas()

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }


    /**
     * One dialog is created lazily and reused for every search; it cannot be cancelled by the
     * user, so in this class only hideLoading, called from searchDramaResultCallback, dismisses
     * it.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(
            this,
            ContextCompat.getColor(this, R.color.color_000000)
        ).apply {
            setCancelable(false)
        }
    }

    private fun showLoading() {
        // Any exception from show is caught and dropped, so a failed show leaves no dialog and the
        // search still runs.
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    private fun hideLoading() {
        // Exceptions from dismiss are dropped the same way, so the result callback always goes on
        // to fill the page.
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }


    /**
     * The presenter is built with this activity, the SearchCallback implementation whose methods
     * receive its replies.
     */
    override fun newBasePresenter() = DramaSearchPresenter(this)

}
