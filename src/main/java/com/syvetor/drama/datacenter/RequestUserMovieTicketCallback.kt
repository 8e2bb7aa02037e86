/*
 * Ignores the Boolean result and, on the main thread, reports the center's sequenceId and
 * totalCount as read when that task runs.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayUtils

internal class RequestUserMovieTicketCallback(
    private val callback: (Int, Int) -> Unit,
    private val dataCenter: DataCenter
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val callback = callback
        val dataCenter = dataCenter
        DelayUtils.runOnMain {
            callback.invoke(dataCenter.sequenceId, dataCenter.totalCount)
        }
    }
}
