package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserInfo.ConfigInfo.RecommendDrama
import com.syvetor.drama.util.DramaTagHelper
import unnamed.Callback2

/**
 * Once the drama source is known, turns the carousel dramas of the config into drama items for the page
 * (full details from the content SDK for source 1) and names the one marked as centre.
 */
internal fun carouselDramaCallback(
    dramaIds: List<String>,
    dramas: List<RecommendDrama>,
    presenter: DramaInnerBuyPresenter
): Callback2<Int, Unit> = Callback2 { source ->
    val center = dramas.indexOfFirst { it.center == 1 }.coerceAtLeast(0)
    if (source == 1) {
        DataCenter.getInstance().requestDramaDetail(dramaIds) { items ->
            presenter.view?.carouselDramasCallback(items, center.coerceAtMost((items.size - 1).coerceAtLeast(0)))
        }
    } else {
        presenter.view?.carouselDramasCallback(DramaTagHelper.toModels(source, dramas), center)
    }
}
