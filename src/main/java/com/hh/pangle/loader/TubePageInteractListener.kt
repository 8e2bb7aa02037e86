package com.hh.pangle.loader

import android.app.Activity
import com.hh.pangle.loader.DramaKSLoader.Companion.toChannelItem
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

// On the catalogue page the app plays a picked drama itself: the SDK player is held back and the pick is passed on.
class TubePageInteractListener(
    private val listener: GZKsContentPage.TubeInteractListener,
    private val loader: DramaKSLoader
) : KsTubePage.PageInteractListener {

    override fun isEpisodeLocked(item: KsContentPage.ContentItem?): Boolean = true

    override fun showAdIfNeeded(activity: Activity?, item: KsContentPage.ContentItem?, callback: KsTubePage.RewardCallback?) {
        val key = item?.tubeData.toChannelItem() ?: return
        loader.pausePlayer()
        listener.onTubeClick(key)
    }
}
