/*
 * Callback for the outcome of unlocking an episode. Success only closes the loading view. Failure
 * shows an auto-hiding decoded message and then passes the episode to the owner's
 * dramaRewardArrivedFail.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

class CanNotUserMovieTicketCallback(
    private val owner: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : Callback2<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            owner.hideLoading()
        } else {
            owner.showLoadingAutoHide(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            owner.dramaRewardArrivedFail(unLockEpisode)
        }
    }
}
