package com.syvetor.drama.play.ks

import unnamed.BasePresenter

// Presenter of the Kuaishou player page: the SDK content page does the loading, so there is no state to keep.
class KSDramaPlayPresenter : BasePresenter {
    override fun resume() {}

    override fun pause() {}

    override fun destroy() {}
}
