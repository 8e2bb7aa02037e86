package com.syvetor.drama.datacenter

import unnamed.BiCallback
import unnamed.Callback2
import unnamed.DelayUtils

internal class RequestUserMovieTicketCallback(
    private val callback: BiCallback<Int, Int, Unit>,
    private val dataCenter: DataCenter
) : Callback2<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        val callback = callback
        val dataCenter = dataCenter
        DelayUtils.runOnMain {
            callback.invoke(dataCenter.sequenceId, dataCenter.totalCount)
        }
    }
}
