package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem

// The last episode has been watched: claim the finish award once, otherwise just show the drama-over dialog.
internal class OnDramaOver1(
    private val item: DramaItem,
    private val activity: DramaPlayActivity
) : (String?) -> Unit {
    override fun invoke(userMode: String?) {
        val info = item.gzdpDrama
        if (item.receiveFinishAwardNo == 1 || info == null) {
            DramaPlayCallBack.showDramaOverDialog(activity)
        } else {
            activity.presenter.addMovieTicketByOver(item, info.dramaId, info.totalEpisodes, info.title ?: "", info.type ?: "", info.totalEpisodes)
        }
    }
}
