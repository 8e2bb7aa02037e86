/*
 * Reports a failed award claim to the presenter's view unless quiet is set. The msg text is not
 * passed on.
 */
package com.syvetor.drama.main

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

/**
 * 领取奖励失败回调
 */
internal class ReceiveAwardFailureCallback(
    private val quiet: Boolean,
    private val presenter: DramaMainPresenter
) : Callback2<String, Unit> {
    
    override fun invoke(msg: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            presenter.view?.receiveAward(false, null)
        }
    }
}
