package com.syvetor.drama.play

import unnamed.Callback2

// The red-envelope ad was closed and the award came back: pass it on while the page is still there.
class RedEnvelopeClosedCallback(
    private val presenter: DramaPlayPresenter,
    private val onResult: Callback2<in String?, Unit>
) : (String?) -> Unit {
    override fun invoke(award: String?) {
        if (presenter.getView() != null) {
            onResult.invoke(award)
        }
    }
}
