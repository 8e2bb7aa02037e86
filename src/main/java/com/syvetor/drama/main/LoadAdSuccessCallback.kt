package com.syvetor.drama.main

import unnamed.Callback2
import unnamed.DelayUtils

// New-user ad answered: drop the loading view; with no ad shown the award is claimed at once.
internal open class LoadAdSuccessCallback(
    private val presenter: DramaMainPresenter,
    private val secondStyle: Boolean = false
) : Callback2<Boolean, Unit> {
    override fun invoke(shown: Boolean) {
        DelayUtils.runOnUiThread {
            presenter.getView()?.dismissLoading(secondStyle)
            if (!shown) presenter.receiveAward()
        }
    }
}

internal fun FloatWindowManager.dismissLoading(secondStyle: Boolean) =
    if (secondStyle) dismissNewUserRedPocketLoadingView2() else dismissNewUserRedPocketLoadingView()
