package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem

// After an in-app purchase: a member now gets the episode, otherwise the ticket check runs again.
class CanNotTicketInnerBuyDoneCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        if (isMember) {
            activity.dramaRewardArrived(episode, null)
            activity.resumeScanRedPacked()
        } else {
            activity.checkUseMovieTicket(episode)
        }
    }
}
