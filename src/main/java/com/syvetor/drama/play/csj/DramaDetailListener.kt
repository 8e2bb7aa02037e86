package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.GzDPWidget
import com.syvetor.drama.datacenter.DramaItem
import unnamed.DetailListener

// Receives what CSJDramaPlayPresenter loads: the drama, the SDK player listener it needs, and the player widget.
interface DramaDetailListener {
    fun requestDramaDetailResult(dramaItem: DramaItem?)

    fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem): DetailListener

    fun requestDramaDetailResultDpWidget(gzDPWidget: GzDPWidget)
}
