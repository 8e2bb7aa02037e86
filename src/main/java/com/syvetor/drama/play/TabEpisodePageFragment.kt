/*
 * Shows one page of episodes as a three-column grid, styling each cell by whether it is the
 * current episode, whether the user is a member, or whether it is locked. The host sets episodes,
 * currentIndex and onItemClickListener. When the view is created, the fragment asks DataCenter for
 * member status, and only inside that callback does it build the adapter, spacing, click
 * forwarding and layout manager. Until the callback runs, the RecyclerView has no adapter.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {
    var episodes: List<DramaItem.Episode>? = null
    /**
     * Read once when the adapter is built, so it must be set before the member-status callback
     * runs; later changes do not re-highlight cells.
     */
    var currentIndex: Int? = null

    var onItemClickListener: ((DramaItem.Episode?) -> Unit)? = null
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null
    /**
     * Copied from the member-status callback and passed to the adapter constructor.
     */
    private var memberUserWhetherItWorks: Boolean = false

    class TabEpisodePageAdapter(
        val currentIndex:Int?,
        val memberUserWhetherItWorks:Boolean
    ) : BaseQuickAdapter<DramaItem.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item){
        /**
         * Styles are checked in a fixed order: the current episode wins over membership, and
         * membership wins over the locked flag, so for a member a locked episode takes the member
         * branch. Every non-current branch uses the same unlock background and differs only in
         * text colour.
         */
        override fun convert(helper: BaseViewHolder, episode: DramaItem.Episode?) {
            if (episode != null) {
                episode.episodeLabel?.apply {
                    helper.setText(R.id.tv_title,this)
                }
                // Kotlin equality is used, so a null currentIndex matches only a null
                // episodeIndex.
                if (episode.episodeIndex == currentIndex) {
                    helper.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_select_item
                    )
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )))
                } else if (memberUserWhetherItWorks) {
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )
                    )
                    helper.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )
                } else if (episode.locked) {
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ))
                    )
                    helper.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )
                } else {
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ))
                    )
                    helper.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )
                }
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_fragment_tab_episode_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)

        // The list is built once the member status is known
        DataCenter.getInstance().checkMemberStatus{
            isMemberUser ->
            this.memberUserWhetherItWorks = isMemberUser
            // The adapter captures currentIndex and the member flag at this moment, and a new
            // adapter is made each time the callback runs.
            tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex,memberUserWhetherItWorks)
            tabEpisodePageAdapter?.setNewData(episodes)

            // All four spacing values are 8dp, and the span of 3 matches the GridLayoutManager set
            // below.
            rvContent.addItemDecoration(GridSpaceItemDecoration(3,DimenUtils.dpToPx(R.dimen.gz_dp_8),DimenUtils.dpToPx(R.dimen.gz_dp_8),DimenUtils.dpToPx(R.dimen.gz_dp_8),DimenUtils.dpToPx(R.dimen.gz_dp_8)))
            tabEpisodePageAdapter?.setOnItemClickListener { _, _, position ->
                onItemClickListener?.run {
                    // The position indexes the fragment's episodes list as it is at click time,
                    // not the adapter's data; with no list, the listener receives null.
                    this(episodes?.get(position))
                }
            }

            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        }


    }

}
