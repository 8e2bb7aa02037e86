/*
 * Builds a Runnable that logs a popup event and shows the activity's up-level dialog, unless the
 * activity has been destroyed by the time it runs.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaAnalytics

class UpLevelDramaDialogRunnableProvider(private val activity: DramaPlayActivity): () -> Runnable {

    override fun invoke(): Runnable {
        return Runnable{
            // A dialog cannot be shown on a destroyed activity, so the Runnable does nothing in
            // that case.
            if (activity.isDestroyed) return@Runnable
            DramaAnalytics.trackPopupName50(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity.upLevelDramaDialog.show()
        }
    }

}
