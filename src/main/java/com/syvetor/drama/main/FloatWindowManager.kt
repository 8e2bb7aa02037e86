package com.syvetor.drama.main

import com.syvetor.drama.model.ReceiveAwardBean

// View side of DramaMainPresenter: the main page with its tabs, new-user tips, red pockets and float window.
interface FloatWindowManager {
    fun showTabPage(tabs: List<MainTabItem>)

    fun showNewUserTip(show: Boolean)

    fun showNewUserUnLockSuccessTip()

    fun showNewUserRedPocketDialog()

    fun showNewUserRedPocketLoadingView()

    fun dismissNewUserRedPocketLoadingView()

    fun showNewUserRedPocketLoadingView2()

    fun dismissNewUserRedPocketLoadingView2()

    fun goToInnerBuyPage(isNewUser: Boolean)

    fun receiveAward(isNewUser: Boolean, awardBean: ReceiveAwardBean?)

    fun showFloatWindow()
}
