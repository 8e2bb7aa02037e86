package com.syvetor.drama.datacenter

import unnamed.Callback2
import unnamed.DelayUtils

internal class RequestDramaDetailCallback(
    private val successCallback: Callback2<DramaItem?, Unit>
) : Callback2<List<DramaItem>?, Unit> {

    override fun invoke(dramaItems: List<DramaItem>?) {
        DelayUtils.post {
            if (dramaItems.isNullOrEmpty()) {
                successCallback.invoke(null)
            } else {
                successCallback.invoke(dramaItems[0])
            }
        }
    }
}
