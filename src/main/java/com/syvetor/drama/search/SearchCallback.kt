/*
 * Each of the five lists has its own callback, so the page can fill each part separately. Stored
 * search terms arrive as a mutable list of strings, and every other list holds DramaItem.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaItem

// What the search presenter hands its page.
interface SearchCallback {
    fun searchDramaResultCallback(list: List<DramaItem>)
    fun searchDramaTipCallback(list: List<DramaItem>)
    fun searchRecordListCallback(searchRecord: MutableList<String>)
    fun allSeeDramaListCallback(list: List<DramaItem>)
    fun guestYouLikeDramaListCallback(list: List<DramaItem>)
}
