package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import unnamed.Callback2
import unnamed.SensorsEventTracker

/**
 * Reports the drama view for a user whose viewed-episode count is zero.
 */
class VideoPlayStatsCallback : Callback2<Any?, Unit> {



    private var activity: DramaPlayActivity? = null

    constructor(activity: DramaPlayActivity) {
        this.activity = activity
    }

    override fun invoke(args: Any?) {
        val userStatisticalData = args as UserInfo.UserStatisticalData
        if (userStatisticalData.totalViewEpisode == 0) {
            SensorsEventTracker.trackDramaView(activity!!.dramaItem)
        }
    }
}
