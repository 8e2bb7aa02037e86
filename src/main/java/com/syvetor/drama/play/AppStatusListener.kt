/*
 * Listens for app background and foreground changes; on background it records a quit-state
 * analytics event built from the play screen's current drama and module fields.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaAnalytics

internal class AppStatusListener(activity: DramaPlayActivity) :
    Utils.OnAppStatusChangedListener {

    private val activity = activity

    override fun onBackground(activity: Activity?) {
        val this_ = this
        // Shadows the Activity parameter with the stored play screen, whose fields feed the event.
        val activity = this_.activity

        DramaAnalytics.trackQuitState52(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

    }

    override fun onForeground(activity: Activity?) {

    }

}
