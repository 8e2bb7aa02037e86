/*
 * Forwards each drama-detail callback of the SDK to the matching method of the app's
 * DetailListener, turning SDK dramas into the app's drama items with toDramaItem on the way; it
 * keeps no state.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import com.hh.pangle.loader.DramaLoader.Companion.toDramaItem
import unnamed.DetailListener

// Passes the SDK's drama detail events on to the app's DetailListener.
class DetailListenerWrapper(private val listener: DetailListener) : IDPDramaListener() {

    override fun onDPPageChange(index: Int, map: Map<String, Any>?) {
        listener.onEpisodeChanged(index, map)
    }

    override fun isNeedBlock(drama: DPDrama?, index: Int, map: Map<String, Any>?): Boolean {
        // The app listener decides whether the episode is locked; the drama may be null, and
        // toDramaItem is called on it as a nullable receiver.
        return listener.isEpisodeLocked(drama.toDramaItem(), index, map)
    }

    override fun showAdIfNeeded(drama: DPDrama?, callback: Callback?, map: Map<String, Any>?) {
        // The app gets a lambda rather than the SDK callback; invoking it reports the reward to
        // the SDK, and does nothing when the SDK passed no callback.
        listener.onAdRequired(drama.toDramaItem(), { callback?.onDramaRewardArrived() }, map)
    }

    override fun onDPVideoPlay(map: Map<String, Any>?) {
        listener.onDPVideoPlay(map)
    }

    override fun onDPVideoPause(map: Map<String, Any>?) {
        listener.onPause(map)
    }

    override fun onDPVideoContinue(map: Map<String, Any>?) {
        listener.onPlayResume(map)
    }

    override fun onDPVideoCompletion(map: Map<String, Any>?) {
        listener.onPlayFinished(map)
    }
}
