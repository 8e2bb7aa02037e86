package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem

// The player asks for an unlock ad: members skip it, others watch the unlock ad.
internal class ShowAdIfNeeded(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        val item = activity.dramaItem
        if (isMember) {
            activity.dramaRewardArrived(episode, null)
            return
        }
        if (item == null) {
            activity.dramaRewardArrivedFail(episode)
            return
        }
        activity.showLoadingWithAni()
        activity.presenter.unlockWithVipAd(item, episode.episodeIndex, episode, CanNotUserMovieTicketCallback(activity, episode))
    }
}
