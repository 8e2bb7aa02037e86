/*
 * The membership page implements this; the presenter calls it with the carousel dramas and their
 * centre index, the goods list and the outcome of an order.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods

// What the membership presenter hands its page.
interface DramaInnerBuyView {
    fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int)
    fun goodsListCallback(goodsList: List<MemberGoods>)
    fun orderWithCommodityCallback(success: Boolean, value: String?)
}
