package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean

// The finish-the-drama award came back: hand it to the page with the drama it belongs to.
class AddMovieTicketByOverCallback(
    private val dramaItem: DramaItem,
    private val presenter: DramaPlayPresenter,
    private val index: Int
) : (MovieTicketBalanceBean) -> Unit {
    override fun invoke(bean: MovieTicketBalanceBean) {
        bean.dramaItem = dramaItem
        presenter.getView()?.addMovieTicketByOverSuccess(bean, index)
    }
}
