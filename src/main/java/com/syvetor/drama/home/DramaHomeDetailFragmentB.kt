/*
 * Shows one drama category as a two-column grid: the category name and order come from the
 * fragment arguments, and the dramas come either from a preset dramaList or from the presenter,
 * whose callback keeps only the category whose name matches. The adapter keeps every live holder
 * in pageItemViewHolder, so fragment resume and scroll-stop events reach each visible cell.
 * Scrolling fades the list background in over gradientHeight pixels. For the category with order
 * 0, the first cell can overlay a light animation, which a DramaDetailEventHandler event or a tap
 * on that cell stops again.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaHeatType
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaTagHelper
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.LightAnimatorView
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaAnalytics
import unnamed.DramaDetailEventHandler
import unnamed.DramaMainRefreshHandler

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {

    /**
     * Looked up from the fragment view on every access, so it is null before onCreateView and
     * after the view is destroyed.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Running sum of every vertical dy since the listener was added; it drives the background
     * alpha.
     */
    private var recyclerViewScrollY = 0

    //最后滑动的状态
    protected var recyclerViewOnScrollStateChangedLastState = -1

    //渐变效果的高度
    private val gradientHeight = DimenUtils.dpToPxInt(R.dimen.gz_dp_584)

    /**
     * Assigned in initRecyclerView, so it is null until the view has been created.
     */
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    companion object {
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * onViewCreated reads these values back through TYPE_NAME and TYPE_ORDER, so the keys
         * written here must equal those constants.
         */
        fun newInstance(typeName: String, typeOrder: Int): DramaHomeDetailFragmentB {
            val fragment = DramaHomeDetailFragmentB()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            bundle.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeOrder)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holders that are currently created or bound; onResume and scroll-stop are fanned out over
     * this list.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    private var mTypeName = ""
    private var mTypeOrder = 0
    /**
     * The dialog is built on first use and needs the fragment to be attached to an activity at
     * that moment.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(
            activity!!,
            ContextCompat.getColor(activity!!, R.color.color_ffffff)
        ).apply {
            setCancelable(false)
        }
    }
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * When set before the view is created, requestData uses it directly and skips the presenter
     * request.
     */
    var dramaList: List<DramaHeatType>? = null

    /**
     * The subscription lasts from attach to detach, so DramaDetailEventHandler events are only
     * handled while the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Passes the fragment resume on to every tracked holder, for example so the first cell can
     * check its red-pocket state again.
     */
    override fun onResume() {
        super.onResume()
        val resumeMessage = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before the adapter exists, because binding and the order-0 checks
        // depend on mTypeName and mTypeOrder.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER, 0)
        }
        initRecyclerView()
        requestData()
    }

    /**
     * Only the order-0 category shows the animation. If position 0 is scrolled off-screen, no
     * holder is found and nothing is stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopNewUserAnimator(event: DramaDetailEventHandler) {
        if (mTypeOrder == 0) {
            (mRecyclerView?.findViewHolderForAdapterPosition(0) as? DramaHolderB)?.let {
                it.stopNewUserAnimator()
            }
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.let {
            // Two spans; getGridLayoutManager and getRecyclerViewItemViewType decide how
            // case-number rows and drama cells share them.
            it.layoutManager = getGridLayoutManager(2)
            it.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtils.dpToPxInt(R.dimen.gz_dp_10),
                    DimenUtils.dpToPxInt(R.dimen.gz_dp_4),
                    DimenUtils.dpToPxInt(R.dimen.gz_dp_12),
                    DimenUtils.dpToPxInt(R.dimen.gz_dp_12)
                )
            )
            // Counts and binds from mDramaList, which allDramaListByHeatTypeCallback refills
            // before it calls notifyDataSetChanged.
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolderB) {
                        holder.onBind(mDramaList[position] as DramaItem, mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position] as DramaItem,position)
                    }
                    // Removing before adding keeps each holder in the list exactly once, even
                    // though onCreateViewHolder already added it.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolderB(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.gz_drama_holder_home_detail_b, parent, false)
                        )
                    }
                    // Holders need the RecyclerView so that a tap can find the holder at position
                    // 0.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = it
                    return holder
                }

                // A recycled holder no longer gets resume or scroll-stop calls until it is bound
                // again.
                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    //不处理重复的滚动状态
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        // Fires once for each move into idle: lastState starts at -1, so the first
                        // idle counts, and repeated idle reports are skipped.
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy
                    // Integer scale from 0 to 255; with gradientHeight 1752 and scrollY 876, alpha
                    // is 876*255/1752 = 127. Past gradientHeight it stays at 255.
                    val alpha = if (recyclerViewScrollY <= gradientHeight) {
                        (recyclerViewScrollY * 255) / gradientHeight
                    } else {
                        255
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val alphaMessage = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY
                            + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight
                            + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha)
                    recyclerView.background?.alpha = alpha
                }
            })
            // Starts fully transparent so it matches scrollY 0.
            mRecyclerView?.background?.alpha = 0
            it.adapter = mAdapter
        }
    }

    /**
     * 请求页面数据
     */
    private fun requestData() {
        // A preset list is delivered synchronously through the same callback the presenter uses.
        if (dramaList != null) {
            dramaList?.let {
                allDramaListByHeatTypeCallback(it)
            }
            return
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val requestMessage = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The result comes back later through allDramaListByHeatTypeCallback.
        presenter.requestAllDramaListByHeatType()
    }

    override fun allDramaListByHeatTypeCallback(
        dramaList: List<DramaHeatType>
    ) {
        // Only entries whose name equals mTypeName are used. If several match, each non-empty one
        // replaces the list, so the last one wins.
        dramaList.forEach {
            if (it.name == mTypeName) {
                val data = it.dramas
                // A null or empty match keeps whatever the grid showed before instead of clearing
                // it.
                if (!data.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(it.dramas)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The dialog is shown after 300 ms and any pending show is cancelled first, so only the latest
     * hint appears. Exceptions are swallowed.
     */
    private fun showLoading(hint: String) {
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
     * Cancelling the pending post means a load that ends within 300 ms never shows the dialog.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Links both ways: the base class's presenter field and the presenter's view back to this
     * fragment.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        val dramaDetailPresenter = DramaHomeDetailPresenter()
        presenter = dramaDetailPresenter
        dramaDetailPresenter.view = this
        return dramaDetailPresenter
    }

    /**
     * Inner class, so it reads the fragment's mTypeOrder and mTypeName directly.
     */
    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy {
            itemView.findViewById<ImageView>(R.id.cover_riv)
        }

        val noV: View? by lazy {
            itemView.findViewById<View>(R.id.no_v)
        }

        val getMoneyDescTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.get_money_desc_tv)
        }

        val tipTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.tip_tv)
        }

        val titleTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.title_tv)
        }

        val descTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.desc_tv)
        }

        /**
         * Created only the first time the animation starts, then reused and hidden through GONE.
         */
        var lightAnimatorView: LightAnimatorView? = null

        /**
         * Only acts for the order-0 category while the animation is showing; the result callback
         * is empty.
         */
        override fun onResume() {
            super.onResume()
            if (mTypeOrder == 0) {
                if (lightAnimatorView?.visibility == View.VISIBLE) {
                    UserUtil.checkNeedShowRedPocket { _, _, _ ->
                    }
                }
            }
        }

        /**
         * The overlay fills itemView with MATCH_PARENT (-1) layout params, so itemView must be a
         * ViewGroup.
         */
        fun startNewUserAnimator() {
            if (lightAnimatorView == null) {
                lightAnimatorView = LightAnimatorView(itemView.context).apply {
                    (itemView as ViewGroup).addView(this,
                        ViewGroup.LayoutParams(-1, -1)
                    )
                }
            }
            lightAnimatorView?.visibility = View.VISIBLE
            lightAnimatorView?.startLightAnimation()
        }

        fun stopNewUserAnimator() {
            lightAnimatorView?.stopAnimation()
            lightAnimatorView?.visibility = View.GONE
        }

        @SuppressLint("")
        fun onBind(bean: DramaItem, typeName: String, adapterPosition: Int) {
            super.onBind(bean, adapterPosition)
            // Only the first cell of the order-0 category is handed to DramaTagHelper.
            if (mTypeOrder == 0) {
                if (adapterPosition == 0) {
                    DramaTagHelper.setPendingPair(Pair(bean, typeName))
                }
            }
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Positions are 1-based for moduleOrder, analytics and playback; position 0 is
            // reported as 1.
            moduleOrder = adapterPosition + 1
            if (adapterPosition < 3) {
                noV?.background
            }
            noV?.let { DramaTagHelper.applyRankBadge(it, adapterPosition) }
            tipTv?.let {
                DramaTagHelper.bindTypeTag(it, bean.gzType, bean.gzdpDrama.type)
            }
            ImageLoader.loadImage(itemView.context, coverRiv, bean.gzdpDrama.coverImage)
            titleTv?.text = bean.gzdpDrama.title
            descTv?.text = bean.gzdpDrama.description
            // The listener captures the bean and the position from this bind, so a rebind installs
            // a new listener.
            itemView.setOnClickListener {
                DramaAnalytics.trackDramaEvent2(
                    bean,
                    mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adapterPosition + 1
                )
                it?.let {
                    DramaPlayActivity.launchDrama(
                        bean.gzdpDrama.dramaId.toString(),
                        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        adapterPosition + 1,
                        "",
                        itemView.context
                    )
                    UserUtil.checkWithdrawGuideTestGroup {
                    }
                }
                // Any tap in the order-0 category stops the animation on the first cell, not only
                // a tap on that cell.
                if (mTypeOrder == 0) {
                    val holderForAdapterPosition = recyclerView?.findViewHolderForAdapterPosition(0)
                    (holderForAdapterPosition as? DramaHomeDetailFragmentB.DramaHolderB)?.let {
                        it.stopNewUserAnimator()
                    }
                }
            }
            // The text is the episode count times the balance, truncated by toInt; for example 30
            // episodes × 0.33 = 9.9 gives 9.
            DataCenter.getInstance().getUserEpisodeBalance {
                getMoneyDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (bean.gzdpDrama.totalEpisodes * it).toInt() + ""
            }
            // Runs on every bind because holders are reused: without it, a holder that showed the
            // animation at position 0 would keep it at other positions.
            checkNewUserAnimator(adapterPosition)
        }

        /**
         * Other categories and every position other than 0 always stop the animation. Position 0
         * of order 0 asks UserUtil first.
         */
        private fun checkNewUserAnimator(adapterPosition: Int) {
            if (mTypeOrder != 0) {
                stopNewUserAnimator()
                return
            } else if (adapterPosition != 0) {
                stopNewUserAnimator()
                return
            } else {
                // The animation starts when canShow is true and lotteryCoolDown is not 3. A value
                // of 2 also posts a DramaMainRefreshHandler with this cell and an 8dp offset;
                // otherwise the animation is stopped.
                UserUtil
                    .checkNeedShowRedPocket { canShow: Boolean, lotteryCoolDown: Int, allowWithdrawCoolDown: Int ->
                        if (canShow && lotteryCoolDown != 3) {
                            startNewUserAnimator()
                            if (lotteryCoolDown == 2) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                EventBus.getDefault().post(DramaMainRefreshHandler(itemView, DimenUtils.dpToPx(R.dimen.gz_dp_8).toInt()))
                            }
                        } else {
                            stopNewUserAnimator()
                        }
                    }
            }
        }
    }
}
