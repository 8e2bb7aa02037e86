package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaHeatType
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo

// What the home presenter hands its page; a page overrides the parts it shows.
interface DramaHomeCallback : DramaDataTopProvider {
    fun showLoading() {}
    fun hideLoading() {}
    fun userBindInfoCallback(userIconUrl: String?) {}
    fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo) {}
    fun userLevelCallback(userLevel: Int) {}
    fun userModeCallback(userMode: String?) {}
    fun dramaListHistoryCallback(dramaList: List<DramaItem>) {}
    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaHeatType>) {}
}
