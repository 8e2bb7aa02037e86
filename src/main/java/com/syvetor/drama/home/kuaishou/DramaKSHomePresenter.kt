/*
 * Fetches the balance from DataCenter and passes it to the attached view. After destroy clears the
 * view, any balance callback that arrives later is dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserInfo

import unnamed.BasePresenter

class DramaKSHomePresenter : BasePresenter {
    var view: DramaKSHomeView? = null
    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        view = null
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().fetchBalanceInfo { balanceInfo: UserInfo.BalanceInfo ->
            view?.balanceInfoCallback(balanceInfo)
        }
    }
}
