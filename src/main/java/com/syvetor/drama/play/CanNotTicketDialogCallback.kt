/*
 * Takes the Boolean result of a test-group check and may record a popup view. It then shows the
 * activity's unlock dialog for the stored episode. The dialog's mode value depends on forceShow,
 * on whether ksDramaPlayFragment exists, and on the cached test-group flag.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.SensorsEventTracker

/**
 * Reports the popup and shows the unlock dialog in the mode that fits the current state.
 */
class CanNotTicketDialogCallback : Callback2<Any?, Unit> {
    private var activity: DramaPlayActivity? = null
    private var userStatisticalData: UserInfo.UserStatisticalData? = null
    private var episode: DramaItem.Episode? = null
    private var forceShow: Boolean = false

    constructor(userStatisticalData: UserInfo.UserStatisticalData,  activity: DramaPlayActivity, forceShow: Boolean,episode: DramaItem.Episode) {
        this.activity = activity
        this.userStatisticalData = userStatisticalData
        this.forceShow = forceShow
        this.episode = episode
    }

    override fun invoke(args: Any?) {
        val isGroup = args as Boolean
        if (isGroup) {
            // The popup event is recorded only when the check returned true and the user's
            // totalAddTicketTimes is 0.
            if (userStatisticalData!!.totalAddTicketTimes == 0) {
                SensorsEventTracker.trackPopEvent(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity!!.dramaItem
                )
            }
        }
        // forceShow takes precedence and always selects mode 3, whatever the fragment or group
        // state.
        if (forceShow) {
            activity!!.unlockDramaDialog.show(
                activity!!.dramaItem,
                episode!!,
                3
            )
        } else {
            // Mode 2 is used when a ksDramaPlayFragment exists or the cached channel is in the
            // test group. Mode 1 is used only when neither holds; for example, no fragment and no
            // group gives 1.
            if (activity!!.ksDramaPlayFragment != null || ( UserGroupTestManager.getInstance().isCachedChannelInGroup )) {
                activity!!.unlockDramaDialog.show(
                    activity!!.dramaItem,
                    episode!!,
                    2
                )
            } else {
                activity!!.unlockDramaDialog.show(
                    activity!!.dramaItem,
                    episode!!,
                    1
                )
            }
        }
    }
}
