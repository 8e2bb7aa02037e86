/*
 * Keeps items whose title contains dramaName and delivers the caller-supplied list on the main
 * thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayUtils

internal class SearchDramaCallback(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaItem>,
    private val callback: (List<DramaItem>) -> Unit
) : (List<DramaItem>) -> Unit {

    override fun invoke(p1: List<DramaItem>) {
        val dramaName = dramaName
        val dramaItemResult = dramaItemResult
        p1.forEach {
            val item = it
            // Items with no gzdpDrama are skipped, and the contains check is case-sensitive.
            val itemDramaName: String = (it.gzdpDrama ?: return@forEach).title
            if (itemDramaName.contains(dramaName)) {
                // Matches are appended to whatever the list already holds, so earlier contents
                // stay in the result.
                dramaItemResult.add(item)
            }
        }
        val callback = callback
        val result = dramaItemResult
        DelayUtils.runOnMain {
            callback.invoke(result)
        }
    }
}
