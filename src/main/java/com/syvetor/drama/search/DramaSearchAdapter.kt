/*
 * Shows drama search results in a RecyclerView, each row with a cover, title, description and
 * episode text, and the title can have the search key coloured. setNewData replaces the whole list
 * and refreshes it, while clearData empties it. pageItemViewHolder tracks holders that were
 * created or bound and not yet recycled, so onResume and onScrollStop reach just those rows.
 * Tapping a row sends an analytics event, then opens the play screen with the module name, the
 * 1-based position and the search key.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaAnalytics

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {
    companion object

    /**
     * When true, onBind colours the first match of mSearchKey in each title. The JVM accessors are
     * renamed to spannable so they don't clash with the explicit getNeedSpannableString and
     * setNeedSpannableString below.
     */
    @get:JvmName("spannable") @set:JvmName("spannable") private var needSpannableString = false

    /**
     * Copied into each holder in onCreateViewHolder, so holders created before setRecyclerView is
     * called keep the value they got then.
     */
    private var recyclerView: RecyclerView? = null

    private var mList: MutableList<DramaItem> = mutableListOf()
    private var mSearchKey = ""

    private var adapterModuleName = ""

    // 记录页面展示的item
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    /**
     * Starts at -1; this class only stores and returns it.
     */
    internal var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Skips the refresh when the list is already empty.
     */
    fun clearData(){
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    fun getAdapterModuleName() = adapterModuleName

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getMSearchKey() = mSearchKey

    fun getNeedSpannableString() = needSpannableString

    fun getRecyclerView() = recyclerView

    fun getRecyclerViewOnScrollStateChangedLastState() = recyclerViewOnScrollStateChangedLastState

    fun onResume() {
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    fun setAdapterModuleName(adapterModuleName: String) {
        this.adapterModuleName = adapterModuleName
    }

    fun setMSearchKey(mSearchKey: String) {
        this.mSearchKey = mSearchKey
    }

    fun setNeedSpannableString(needSpannableString: Boolean) {
        this.needSpannableString = needSpannableString
    }

    /**
     * The items are copied into mList, so later changes to newList are not shown; a refresh is
     * always sent, even when both lists are empty.
     */
    fun setNewData(newList: List<DramaItem>) {
        if (this.mList.isNotEmpty()) {
            this.mList.clear()
        }
        if (newList.isNotEmpty()) {
            this.mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun setRecyclerViewOnScrollStateChangedLastState(recyclerViewOnScrollStateChangedLastState: Int) {
        this.recyclerViewOnScrollStateChangedLastState =
            recyclerViewOnScrollStateChangedLastState
    }

    /**
     * Removing before adding keeps a single entry per holder when the same holder is bound again,
     * and moves it to the end.
     */
    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.onBind(mList[position],position)
        pageItemViewHolder.remove(holder)
        pageItemViewHolder.add(holder)
    }

    /**
     * The holder is registered here as well as on bind; the remove-then-add in onBindViewHolder
     * stops it being listed twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_search_holder, parent, false)
        val searchHolder = SearchHolder(inflate)
        pageItemViewHolder.add(searchHolder)
        searchHolder.recyclerView = recyclerView
        return searchHolder
    }

    /**
     * Dropping recycled holders stops onResume and onScrollStop from reaching rows that have left
     * the screen.
     */
    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder)
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv by lazy {
            itemView.findViewById<RoundImageView>(R.id.gzdp_drama_cover)
        }
        val titleTv by lazy {
            itemView.findViewById<TextView>(R.id.gzdp_drama_title)
        }
        val descTv by lazy {
            itemView.findViewById<TextView>(R.id.gzdp_drama_desc)
        }
        val totalNoTv by lazy {
            itemView.findViewById<TextView>(R.id.gzdp_drama_total_no)
        }
        val goToWatchTv by lazy {
            itemView.findViewById<TextView>(R.id.gzdp_drama_go_to_watch)
        }

        override fun onBind(mDramaItem: DramaItem, position: Int) {
            super.onBind(mDramaItem, position)
            moduleName = adapterModuleName
            // Order is 1-based: position 0 gives order 1, the same value the click handler sends.
            moduleOrder = position + 1
            ImageLoader.loadImage(itemView.context, coverRiv, mDramaItem.gzdpDrama.coverImage)
            val title = mDramaItem.gzdpDrama.title
            if (needSpannableString) {
                // 高亮标题中匹配的搜索词
                val index = title.indexOf(mSearchKey)
                if (index == -1) {
                    titleTv.text = title
                } else {
                    val spannableString = SpannableString(title)
                    val foregroundColorSpan =
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    // EXCLUSIVE_INCLUSIVE means text inserted at the span's end would also take
                    // the colour; here the text is set once and not edited.
                    spannableString.setSpan(
                        foregroundColorSpan,
                        index,
                        index + mSearchKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    titleTv.text = spannableString
                }
            } else {
                titleTv.text = title
            }
            descTv.text = mDramaItem.gzdpDrama.description
            // A playStatus of 0 picks one decoded text on its own; any other value adds
            // totalEpisodes after a different decoded text.
            val str = if (mDramaItem.gzdpDrama.playStatus == 0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mDramaItem.gzdpDrama.totalEpisodes
            }
            // Built as totalEpisodes, then a decoded text, then str, so for a nonzero playStatus
            // the episode count appears twice.
            totalNoTv.text = "${mDramaItem.gzdpDrama.totalEpisodes}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$str"
            // The listener captures the item and position from this bind, so the event and the
            // launch both use those values.
            itemView.setOnClickListener {
                DramaAnalytics.trackDramaEvent2(
                    mDramaItem,
                    adapterModuleName,
                    position + 1
                )
                // The clicked view's context is used to start the play screen, and dramaId is
                // passed as a string.
                it?.let { it1 ->
                    DramaPlayActivity.launchDrama(
                        mDramaItem.gzdpDrama.dramaId.toString(),
                        adapterModuleName,
                        position + 1,
                        mSearchKey,
                        it1.context
                    )
                }
            }
        }
    }

}
