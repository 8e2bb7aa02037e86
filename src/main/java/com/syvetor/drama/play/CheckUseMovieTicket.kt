package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem

// A locked episode: members get it at once, others go through the movie-ticket check.
internal class CheckUseMovieTicket(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        if (isMember) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.checkUseMovieTicket(episode)
        }
    }
}
