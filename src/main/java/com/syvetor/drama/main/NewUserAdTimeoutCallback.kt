package com.syvetor.drama.main

import unnamed.DelayUtils
import unnamed.ViewSupplier

// The new-user ad took too long: drop the loading view and claim the award without it.
internal open class NewUserAdTimeoutCallback(
    private val presenter: DramaMainPresenter,
    private val secondStyle: Boolean = false
) : ViewSupplier<Unit> {
    override fun invoke() {
        DelayUtils.runOnUiThread {
            presenter.getView()?.dismissLoading(secondStyle)
            presenter.receiveAward()
        }
    }
}
