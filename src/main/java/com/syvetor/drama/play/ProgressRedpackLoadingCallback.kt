package com.syvetor.drama.play

import unnamed.ViewSupplier

// The red-pocket ad has loaded: drop the loading dialog.
class ProgressRedpackLoadingCallback(private val activity: DramaPlayActivity) : ViewSupplier<Unit> {
    override fun invoke() {
        activity.hideLoading()
    }
}
