package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean

// The episode was watched long enough and reported: let the page claim the watch award.
internal class DramaStatusSuccessCallback(
    private val dramaItem: DramaItem,
    private val current: Int,
    private val fragment: CSJDramaPlayFragment,
    private val seconds: Long
) : (MovieTicketBalanceBean) -> Unit {
    override fun invoke(bean: MovieTicketBalanceBean) {
        bean.dramaItem = dramaItem
        dramaItem.cacheIndex = current
        fragment.dramaPlayCallBack?.onProgressChanged(current)
    }
}
