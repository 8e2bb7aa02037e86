/*
 * Given the operating mode, starts the new-user check and the red-pocket check, each with a
 * callback that holds the activity. Modes 1 and 2 run both checks, each mode with its own
 * callbacks; mode 4 runs only the red-pocket check.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil

// Preloads the ads that the operating mode's first screens will need.
internal class ProLoadDramaCallback(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        // Any other mode starts no check.
        when (mode) {
            1 -> {
                UserUtil.checkIsNewUser(CheckProLoadDramaFirstCallback2(activity))
                UserUtil.checkNeedShowRedPocket(CheckProLoadDramaFirstCallback3(activity))
            }
            2 -> {
                UserUtil.checkIsNewUser(CheckProLoadDramaSecondCallback2(activity))
                UserUtil.checkNeedShowRedPocket(CheckProLoadDramaSecondCallback3(activity))
            }
            4 -> UserUtil.checkNeedShowRedPocket(CheckProLoadDramaThirdCallback3(activity))
        }
    }
}
