package com.syvetor.drama.datacenter

// One home tab: a drama type and the dramas listed under it.
class DramaHeatType {
    var type = 0
    var name: String = ""
    var list: List<DramaItem> = emptyList()
    val dramas: List<DramaItem> get() = list
    val dramaItems: List<DramaItem>? get() = list
}
