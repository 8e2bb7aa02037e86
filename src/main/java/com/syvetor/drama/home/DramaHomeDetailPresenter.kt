/*
 * Fetches the heat-sorted drama list from DataCenter and passes it to the attached
 * DramaHomeDetailCallback. destroy detaches the view, so any later results are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter

class DramaHomeDetailPresenter : BasePresenter {

    var view: DramaHomeDetailCallback? = null

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().requestAllDramaListByHeatType { dramaList ->
            view?.allDramaListByHeatTypeCallback(dramaList)
        }
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }
}
