/*
 * Casts its argument to UserStatisticalData, which throws on any other type. It passes the
 * statistics, with the activity and episode, into a CanNotTicketRewardFailCallback and hands that
 * to UserUtil.checkWithdrawGuideTestGroup for the group check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserUtil
import unnamed.Callback2

/**
 * Receives the user statistics and runs the test-group check for the failed-reward flow.
 */
class CanNotTicketRewardStatsCallback : Callback2<Any?, Unit> {
    private var activity: DramaPlayActivity? = null
    private var episode: DramaItem.Episode? = null

    constructor(activity: DramaPlayActivity, episode: DramaItem.Episode) {
        this.activity = activity
        this.episode = episode
    }

    override fun invoke(args: Any?) {
        val userStatisticalData = args as UserInfo.UserStatisticalData
        UserUtil.checkWithdrawGuideTestGroup(
            CanNotTicketRewardFailCallback(
                userStatisticalData,
                activity!!,
                episode!!
            )
        )
    }
}
