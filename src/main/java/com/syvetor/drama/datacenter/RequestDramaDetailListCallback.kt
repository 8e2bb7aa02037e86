/*
 * Receives the full drama list and, on the background executor, builds one detailed item for each
 * requested id. Each item gets a sorted episode list from 1 to totalEpisodes, with the entries
 * from unlockEpisodes and indexUnlock swapped in, and then finished flags taken from
 * finishedEpisodes. Each built item goes back to dataCenter.refreshDramaItem, and the collected
 * list reaches successCallback on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.BackgroundExecutor
import unnamed.DelayUtils

internal class RequestDramaDetailListCallback(
    private val dramaId: List<String>,
    private val dataCenter: DataCenter,
    private val successCallback: (List<DramaItem>) -> Unit
) :
    (List<DramaItem>) -> Unit {

    override fun invoke(p1: List<DramaItem>) {
        BackgroundExecutor.getInstance().execute {
            val dataCenter = dataCenter
            val item = dramaId
            val allDramaItem = p1
            val successCallback = successCallback
            val dramaItemResult: MutableList<DramaItem> = ArrayList()
            // An id is left out when its model cannot be built or its gzdpDrama is null, so the
            // result can be shorter than dramaId; the result keeps the order of dramaId.
            item.forEach { id ->
                val dramaItem = dataCenter.buildDramaModel(id, allDramaItem) ?: return@forEach
                val drama = dramaItem.gzdpDrama ?: return@forEach
                val episodes = sortedSetOf<DramaItem.Episode>()
                // For totalEpisodes 3 this adds episodes 1, 2 and 3, each created with flag true;
                // a count of zero or less adds none.
                for (i in 0 until drama.totalEpisodes) {
                    episodes.add(DramaItem.Episode.create((i + 1), true))
                }

                val unLockEpisodes = sortedSetOf<DramaItem.Episode>()
                // each entry is either a single episode number or a start/end range
                dramaItem.unlockEpisodes?.forEach {
                    val split = it.split(*arrayOf<String>())
                    if (split.isEmpty()) return@forEach
                    // A part that is not a number throws and is caught here, so only that entry is
                    // skipped and the other entries still apply.
                    try {
                        if (split.size > 1) {
                            val start = split[0].toInt()
                            val end = split[1].toInt()
                            if (start <= end) {
                                for (no in start..end) {
                                    unLockEpisodes.add(DramaItem.Episode.create(no, false))
                                }
                            }
                        } else {
                            unLockEpisodes.add(DramaItem.Episode.create(split[0].toInt(), false))
                        }
                    } catch (_: Exception) {
                    }
                }
                val indexUnlock = dramaItem.indexUnlock
                if (indexUnlock >= 1) {
                    // An indexUnlock of 3 adds episodes 1 to 3 with flag false; a value below 1
                    // adds nothing.
                    for (i in 1..indexUnlock) {
                        unLockEpisodes.add(DramaItem.Episode.create(i, false))
                    }
                }
                // The remove must come first: a sorted set keeps an entry it already holds that
                // compares equal, so addAll alone would not put the flag-false entries in.
                episodes.removeAll(unLockEpisodes)
                episodes.addAll(unLockEpisodes)
                dramaItem.episodes = ArrayList(episodes)
                dramaItem.finishedEpisodes?.forEach {
                    val split = it.split(*arrayOf<String>())
                    if (split.isEmpty()) return@forEach
                    try {
                        if (split.size > 1) {
                            val start = split[0].toInt()
                            val end = split[1].toInt()
                            if (start <= end) {
                                for (no in start..end) {
                                    // Number n sits at index n - 1. A number out of range throws
                                    // into the catch below, and any earlier numbers of the same
                                    // range stay marked.
                                    val episode = dramaItem.episodes[no - 1]
                                    episode.finished = true
                                }
                            }
                        } else {
                            dramaItem.episodes[split[0].toInt() - 1].finished = true
                        }
                    } catch (_: Exception) {
                    }
                }
                dataCenter.refreshDramaItem(dramaItem)
                dramaItemResult.add(dramaItem)
            }
            DelayUtils.runOnMain {
                successCallback.invoke(dramaItemResult)
            }
        }
    }
}
