package com.syvetor.drama.main

// A non-member is shown the purchase page first (it records the day); members go straight to the new-user tip.
internal class MainFlowMemberCallback(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        val view = presenter.getView()
        if (isMember || view == null) {
            presenter.checkNewUserTip()
        } else {
            view.goToInnerBuyPage(false)
        }
    }
}
