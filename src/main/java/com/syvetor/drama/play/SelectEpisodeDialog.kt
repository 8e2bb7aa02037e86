/*
 * Shows a bottom-sliding dialog for picking an episode of a drama, with episodes split into paged
 * tabs and a header showing the title, episode total and the user's ticket count. init() fills the
 * header, pulls the ticket count and the ticket group's visibility from DataCenter, then builds
 * one TabEpisodePageFragment per chunk of episodes and binds them to the TabLayout and ViewPager2
 * through a TabLayoutMediator. The caller learns the outcome through the three constructor
 * callbacks: a picked episode, null on cancel, a tap on the ticket area, or a user tab switch.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.datacenter.DramaItem.Episode
import com.syvetor.drama.util.ListChunkUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationHelper2

class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaItem,
    var onEpisodeClickListener: (Episode?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener:() -> Unit
) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {

    /**
     * Kept for the lifetime of the dialog; it keeps the tab strip and the pager in sync once
     * attach() has run in init().
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getLayoutResource() = R.layout.gz_drama_detail_select_episode_dialog

    override fun getInAnimation(): AnimationSet? =
        AnimationHelper2.createSlideUpAnimation(context)

    override fun getOutAnimation(): AnimationSet? =
        AnimationHelper2.createSlideDownAnimation(context)

    /**
     * Runs as the dialog's setup step; the nav bar is given a white colour and hidden before any
     * content is bound.
     */
    override fun init() {
        window?.let { window ->
            BarUtils.setNavBarColor(
                window,
                ContextCompat.getColor(window.context, R.color.color_ffffff)
            )
            BarUtils.setNavBarVisibility(window, false)
        }

        val title = findViewById<TextView>(R.id.drama_title)
        val episodeTotal = findViewById<TextView>(R.id.drama_episode_total)
        val currentTicketCount = findViewById<TextView>(R.id.current_tickect_count)
        val episodeTablayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val episodeVP2 = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val gTicket = findViewById<Group>(R.id.g_tickect)

        title?.text = dramaItem.gzdpDrama.title

        // playStatus 0 and every other value produce two different text layouts around
        // totalEpisodes, and only the second one appends "集" after the number.
        episodeTotal?.text = if(dramaItem.gzdpDrama.playStatus == 0) {
            dramaItem.gzdpDrama.totalEpisodes.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.totalEpisodes + "集"
        }
        val fulifarandnou = findViewById<View>(R.id.ticket_content)
        // Tapping the ticket area closes the dialog, tells the caller, posts DramaPlayEvent(1) on
        // the default EventBus, and then routes once observeFuLiPage hands back a string.
        fulifarandnou?.setOnClickListener {
            dismiss()
            onTicketContentClickListener()
            EventBus.getDefault().post(DramaPlayEvent(1))
            DramaRouterPath.observeFuLiPage(fun(it: String){
                // The routed page gets a string extra that joins the observed string with the
                // drama's dramaId, plus a boolean extra set to true.
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.dramaId)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            })
        }
        // Both DataCenter requests answer through callbacks, so the ticket group and the count
        // text update whenever those results arrive, not during init().
        DataCenter.getInstance().isLotteryAndLevelWithdraw { visible ->
            gTicket?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        DataCenter.getInstance()
            .requestUserMovieTicket { count -> currentTicketCount?.text = count.toString() }
        val mVideoEpisode = dramaItem.episodes
        // The tab holding this episode is chosen as the starting tab, and every page marks it
        // through currentIndex.
        val lastEpisodeIndex = dramaItem.gzdpDrama.currentEpisode
        // Episodes are grouped into tabs of 21
        val episodeListTab = ListChunkUtil.chunked(mVideoEpisode, 21)
        var currentTabPosition = 0
        val listTab: ArrayList<EpisodeTab> = ArrayList<EpisodeTab>()
        episodeListTab.forEach {
            val title = if (it.size > 1)
                "${it[0].episodeIndex}-${it[it.size - 1].episodeIndex}" else it[0].episodeIndex.toString()
            // Counts the chunks that end before lastEpisodeIndex, which assumes episodes are
            // sorted ascending; with indices 1..50 and lastEpisodeIndex 30, only chunk 1-21 ends
            // earlier, so tab 1 ("22-42") opens first.
            if (it[it.size - 1].episodeIndex < lastEpisodeIndex) {
                currentTabPosition++
            }
            val tabPage = TabEpisodePageFragment()
            val list: MutableList<Episode> = mutableListOf()
            list.addAll(it)
            tabPage.episodes = list
            tabPage.currentIndex = lastEpisodeIndex
            // An episode tap closes the dialog without the out animation and passes that episode
            // to the caller.
            tabPage.onItemClickListener = {
                dismissNoAnimation()
                onEpisodeClickListener.invoke(it)
            }
            listTab.add(EpisodeTab(title, tabPage))
        }

        val episodePagerAdapter = TabPagerAdapter(activity, listTab)
        episodeVP2?.adapter = episodePagerAdapter

        tabLayoutMediator =
            TabLayoutMediator(episodeTablayout!!, episodeVP2!!) { tab, position ->
                tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
                // setCustomView must come first, because updateTabTextView dereferences
                // tab.customView; the starting tab is styled here since the selection listener is
                // added later.
                updateTabTextView(tab, position == currentTabPosition)
                // The custom layout's android.R.id.text1 receives this text, giving labels such as
                // "1-21", or "43" for a one-episode chunk.
                tab.text = listTab[position].title
                tab.view.setOnLongClickListener {
                    return@setOnLongClickListener true
                }

                tab.view.setOnClickListener {
                }
            }.also { it.attach() }
        // Posting defers the jump until the pager is laid out; the listener is registered only
        // after setCurrentItem, so that initial jump is not reported through
        // onTabChangeClickListener.
        episodeVP2!!.post {
            episodeVP2?.setCurrentItem(currentTabPosition)
            episodeTablayout!!.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, true) }
                    onTabChangeClickListener()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

        // Cancelling, for example with back or an outside tap, reports null to the same episode
        // callback, so callers must handle a null episode.
        setOnCancelListener { onEpisodeClickListener.invoke(null) }
    }

    /**
     * Requires the tab's custom view to contain android.R.id.text1 and R.id.under_line; a selected
     * tab gets bold text and a visible underline, other tabs get normal text.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        when (isSelect) {
            true -> {
                val titleNameText = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
                val titleUnderLine = tab.customView!!.findViewById<View>(R.id.under_line)
                titleNameText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                titleNameText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                titleUnderLine.visibility = View.VISIBLE
            }

            else -> {
                val titleNameText = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
                val titleUnderLine = tab.customView!!.findViewById<View>(R.id.under_line)
                titleNameText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                titleNameText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                // INVISIBLE rather than GONE keeps the underline's space, so tab height does not
                // change between states.
                titleUnderLine.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * createFragment returns the fragments built in init() rather than new ones, one per
     * EpisodeTab.
     */
    private class TabPagerAdapter(
        activity: FragmentActivity,
        var tabs: List<EpisodeTab>
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount() = tabs.size

        override fun createFragment(position: Int) = tabs[position].fragment
    }

    private class EpisodeTab(
        var title: String,
        var fragment: TabEpisodePageFragment
    )

    companion object {

        /**
         * Builds the dialog, shows it right away and returns it to the caller.
         */
        fun showDialog(
            activity: FragmentActivity,
            dramaItem: DramaItem,
            onEpisodeClickListener: (Episode?) -> Unit,
            onTicketContentClickListener: () -> Unit,
            onTabChangeClickListener:() -> Unit
        ) =
            SelectEpisodeDialog(
                activity,
                dramaItem,
                onEpisodeClickListener,
                onTicketContentClickListener,
                onTabChangeClickListener
            ).also {
                it.show()
            }
    }
}
