package com.syvetor.drama.main

import unnamed.DelayUtils
import unnamed.ViewSupplier

// The new-user ad is over (closed): claim the award.
internal open class LoadAdFailCallback(private val presenter: DramaMainPresenter) : ViewSupplier<Unit> {
    override fun invoke() {
        DelayUtils.runOnUiThread { presenter.receiveAward() }
    }
}
