/*
 * Reduces a drama list to its first element, or null when the list is null or empty, and delivers
 * it through DelayUtils.post.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayUtils

internal class RequestDramaDetailCallback(
    private val successCallback: (DramaItem?) -> Unit
) : (List<DramaItem>?) -> Unit {

    override fun invoke(dramaItems: List<DramaItem>?) {
        DelayUtils.post {
            // The check runs inside the posted block, so the list is examined only when the post
            // executes.
            if (dramaItems.isNullOrEmpty()) {
                successCallback.invoke(null)
            } else {
                successCallback.invoke(dramaItems[0])
            }
        }
    }
}
