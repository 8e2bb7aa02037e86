/*
 * Shows one heat category of dramas as a two-column grid whose background fades in as the user
 * scrolls. onViewCreated reads the category name from arguments and builds the list. It then
 * either uses a preset dramaList or asks the presenter, whose result arrives in
 * allDramaListByHeatTypeCallback and is filtered by that name into the base class's mDramaList.
 * The adapter keeps pageItemViewHolder in step with bound holders, so scroll stops and resumes can
 * be forwarded to them, and DramaHolder binds each card and opens the player on click.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaHeatType
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaTagHelper
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaAnalytics

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    /**
     * Optional preset list; when set before onViewCreated, requestData filters it directly instead
     * of asking the presenter.
     */
    var dramaList: List<DramaHeatType>? = null
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    /**
     * Sum of every dy reported by onScrolled since the listener was added; it drives the
     * background alpha.
     */
    private var recyclerViewScrollY = 0
    /**
     * Scroll distance in pixels over which the background goes from transparent to fully opaque.
     */
    private val gradientHeight = DimenUtils.dpToPx(R.dimen.gz_dp_584)
    /**
     * Category name that picks which DramaHeatType is shown; it also prefixes the analytics and
     * play labels.
     */
    var mTypeName: String = ""
    /**
     * Holders that are created or bound and not yet recycled, each listed at most once, used to
     * forward scroll-stop and resume events.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList<BaseViewHolder>()
    /**
     * Looked up on every access, so it is null before the fragment's view exists or after it is
     * destroyed.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    // -1 表示尚未收到任何滚动状态
    protected var recyclerViewOnScrollStateChangedLastState: Int = -1

    private fun initRecyclerView() {
        mRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = getGridLayoutManager(2)
            recyclerView.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtils.dpToPx(R.dimen.gz_dp_10),
                    DimenUtils.dpToPx(R.dimen.gz_dp_4),
                    DimenUtils.dpToPx(R.dimen.gz_dp_12),
                    DimenUtils.dpToPx(R.dimen.gz_dp_12)
                )
            )
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemCount(): Int = mDramaList.size

                // The base class decides the type, and onCreateViewHolder passes it to
                // isHolderTypeCaseNumber to choose the holder.
                override fun getItemViewType(position: Int): Int =
                    getRecyclerViewItemViewType(position)

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    // DramaHolder also needs the category name for its module label. In both
                    // branches the element must be a DramaItem, or the cast throws.
                    if (holder is DramaHolder) {
                        holder.onBind(mDramaList[position] as DramaItem, mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position] as DramaItem, position)
                    }

                    // Removing before adding keeps one entry per holder and moves a rebound holder
                    // to the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {

                    val viewHolder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.gz_drama_holder_home_detail,
                                parent,
                                false
                            )
                        )
                    }
                    // Registered at creation, before any bind; the remove-then-add in
                    // onBindViewHolder keeps it from being listed twice.
                    pageItemViewHolder.add(viewHolder)
                    viewHolder.recyclerView = recyclerView
                    return viewHolder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    // Dropped on recycling so later scroll-stop and resume events skip a holder
                    // that no longer shows an item.
                    pageItemViewHolder.remove(holder)
                }
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the change into idle triggers onScrollStop, so repeated idle states are
                    // ignored; the -1 start value lets the very first idle state trigger it too.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 手动记录滑动的偏移量
                    recyclerViewScrollY += dy
                    // 透明度 0~255，255不透明，0为透明
                    val alpha = if (recyclerViewScrollY > gradientHeight) {
                        255
                    } else {
                        recyclerViewScrollY * 255 / gradientHeight
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val log =
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${recyclerViewScrollY}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${gradientHeight}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${alpha}"
                    // The alpha is set on the list's own background drawable, so the fade shows
                    // behind the items.
                    val drawable = recyclerView.background
                    drawable?.alpha = alpha
                }
            })
            // 背景初始为透明
            mRecyclerView?.background?.alpha = 0
            // The adapter is attached last, after the layout manager, decoration and scroll
            // listener are in place.
            recyclerView.adapter = mAdapter
        }
    }

    private fun requestData() {
        // A preset list goes straight to the callback; otherwise the presenter is asked and
        // answers through allDramaListByHeatTypeCallback.
        if (dramaList != null) {
            dramaList?.let { list ->
                allDramaListByHeatTypeCallback(list)
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mTypeName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            presenter.requestAllDramaListByHeatType()
        }
    }

    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaHeatType>) {
        // Only an entry whose name equals mTypeName and that has items replaces mDramaList. If
        // several match, the last one wins; if none match, the list and adapter are left
        // unchanged.
        dramaList.forEach { dramaHeatType ->
            if (dramaHeatType.name == mTypeName && !dramaHeatType.dramaItems.isNullOrEmpty()) {
                mDramaList.clear()
                mDramaList.addAll(dramaHeatType.dramaItems!!)
                // Runs after the list is filled and before the refresh, so anything it adds is
                // part of the redraw.
                checkCaseNumberItemAdd()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    override fun onResume() {
        super.onResume()
        "${mTypeName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // Passes the resume on to the holders that are currently tracked.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category name is read from arguments under TYPE_NAME, with an empty default when it
        // is missing.
        arguments?.run {
            mTypeName = getString(TYPE_NAME, "")
        }
        // The list is set up before data is requested, so the adapter exists when the callback
        // notifies it.
        initRecyclerView()
        requestData()
    }

    /**
     * Links the presenter back to this fragment before returning it; requestData later calls the
     * presenter directly.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        presenter = DramaHomeDetailPresenter()
        presenter.view = this
        return presenter
    }

    companion object {
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Stores typeName in a new argument bundle for onViewCreated to read back.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val fragment = DramaHomeDetailFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Declared inner so the click handler can read the fragment's mTypeName at click time.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val hotTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.hot_tv) }
        val noV: View? by lazy { itemView.findViewById<View>(R.id.no_v) }
        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }

        @SuppressLint("")
        fun onBind(item: DramaItem, typeName: String, position: Int) {
            super.onBind(item, position)
            // moduleOrder is 1-based, so position 0 gives 1.
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }
            // The rank badge depends only on the 0-based position.
            noV?.let { tv ->
                DramaTagHelper.applyRankBadge(tv, position)
            }
            // The type tag comes from both item.gzType and the drama's own type.
            tipTv?.let { tv ->
                DramaTagHelper.bindTypeTag(
                    tv,
                    item.gzType,
                    item.gzdpDrama.type
                )
            }

            ImageLoader.loadImage(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            // The heat number is formatted by BigDecimalUtils.formatCount before it is shown.
            hotTv?.text = BigDecimalUtils.formatCount(item.heatNum)
            titleTv?.text = item.gzdpDrama.title
            descTv?.text = item.gzdpDrama.description
            // A click first records an analytics event. It then launches the player with the drama
            // id, a label built from mTypeName, the same 1-based order and the item's context,
            // using the position captured at bind time.
            itemView.setOnClickListener {
                DramaAnalytics.trackDramaEvent2(
                    item,
                    "$mTypeName${StringDecoder.decode(byteArrayOf(), byteArrayOf())}",
                    position + 1
                )
                it?.let {
                    DramaPlayActivity.launchDrama(
                        item.gzdpDrama.dramaId.toString(),
                        "$mTypeName${StringDecoder.decode(byteArrayOf(), byteArrayOf())}",
                        position + 1,
                        "",
                        itemView.context
                    )
                }
            }
        }
    }
}
