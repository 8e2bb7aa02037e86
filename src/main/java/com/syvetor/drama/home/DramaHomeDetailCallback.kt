package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaHeatType

// What the home detail presenter hands its page.
interface DramaHomeDetailCallback {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaHeatType>)
}
