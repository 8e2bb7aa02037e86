/*
 * Runs on a background executor to turn the center's viewing records into drama models, copying
 * each record's progress fields onto its model, then hands the list to the callback on the main
 * thread.
 */
package com.syvetor.drama.datacenter

import unnamed.BackgroundExecutor
import unnamed.DelayUtils

internal class RequestDramaListHistoryCallback(
    private val center: DataCenter,
    private val callback: (List<DramaItem>) -> Unit
) : (List<DramaItem>) -> Unit {

    override fun invoke(p1: List<DramaItem>) {
        BackgroundExecutor.getInstance().execute {
            val center = center
            val allDramaItem = p1
            val delegate = callback
            val resultList = mutableListOf<DramaItem>()
            // A null dramaList produces an empty list, which is still delivered.
            center.dramaList?.forEach { viewDramaDetail ->
                // at most 8 history items are collected
                if (resultList.size >= 8) return@forEach
                val id = viewDramaDetail.id
                // Records whose model cannot be built are skipped and do not count toward the
                // limit.
                center.buildDramaModel(id, allDramaItem)?.let {
                    val lastViewNo = viewDramaDetail.lastViewNo
                    it.gzdpDrama.currentEpisode = lastViewNo
                    it.lastViewNo = lastViewNo
                    it.lastViewTime = viewDramaDetail.lastViewTime
                    it.unlockEpisodes = viewDramaDetail.unLockEpisodes
                    it.finishedEpisodes = viewDramaDetail.finishEpisodes
                    it.viewOrder = viewDramaDetail.viewOrder
                    resultList.add(it)
                }
            }
            DelayUtils.runOnMain {
                delegate.invoke(resultList)
            }
        }
    }
}
