package com.syvetor.drama.play

// The episode has been watched long enough: claim its watch award.
internal class ViewDrama1CallFinish(
    private val activity: DramaPlayActivity,
    private val episodeIndex: Int
) : Runnable {
    override fun run() {
        activity.dramaItem?.let { activity.presenter.receiveAward(it, episodeIndex) }
    }
}
