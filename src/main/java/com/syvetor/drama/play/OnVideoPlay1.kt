package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.Callback2

// A new episode plays: users in the withdraw-guide test have their first drama view reported.
internal class OnVideoPlay1(private val activity: DramaPlayActivity) : Callback2<Boolean, Unit> {
    override fun invoke(inTestGroup: Boolean) {
        if (inTestGroup) {
            DataCenter.getInstance().requestUserStatisticalData { VideoPlayStatsCallback(activity).invoke(it) }
        }
    }
}
