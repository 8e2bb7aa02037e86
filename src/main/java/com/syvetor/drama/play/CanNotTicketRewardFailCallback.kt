/*
 * Handles the Boolean test-group result in the failed-reward path. In order, it may record a popup
 * click, posts DramaPlayEvent(1) on the default EventBus, resumes the activity's red-packet scan,
 * records the popup-button event and calls dramaRewardArrivedFail for the stored episode. All
 * steps run on every call; only the click tracking depends on the input.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaAnalytics
import unnamed.SensorsEventTracker

/**
 * Reports the popup click and falls back to the failed-reward flow.
 */
class CanNotTicketRewardFailCallback : Callback2<Any?, Unit> {
    private var activity: DramaPlayActivity? = null
    private var userStatisticalData: UserInfo.UserStatisticalData? = null
    private var episode: DramaItem.Episode? = null

    constructor(userStatisticalData: UserInfo.UserStatisticalData,  activity: DramaPlayActivity,  episode: DramaItem.Episode) {
        this.activity = activity
        this.userStatisticalData = userStatisticalData
        this.episode = episode
    }

    override fun invoke(args: Any?) {
        val isGroup = args as Boolean
        if (isGroup) {
            // The click is recorded only when the check returned true and totalAddTicketTimes is
            // 0.
            if (userStatisticalData!!.totalAddTicketTimes == 0) {
                SensorsEventTracker.trackPopClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity!!.dramaItem
                )
            }
        }
        EventBus.getDefault().post(DramaPlayEvent(1))
        activity!!.resumeScanRedPacked()
        // 分析
        DramaAnalytics.trackPopupButton51(
            activity!!.dramaItem,
            activity!!.moduleName,
            activity!!.moduleOrder,
            activity!!.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        activity!!.dramaRewardArrivedFail(
            episode!!
        )
    }
}
