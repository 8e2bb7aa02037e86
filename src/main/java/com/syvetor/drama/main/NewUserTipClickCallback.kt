/*
 * Handles a tip click result. Only success with code 1004 asks the fragment's presenter, as
 * DramaMainPresenter, to receive the award with true; anything else does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.vipgift.StringDecoder
import unnamed.BiCallback

internal class NewUserTipClickCallback(
    private val fragment: DramaMainFragment
) : BiCallback<Boolean, Int, Unit> {
    override fun invoke(ok: Boolean, code: Int) {
        if (ok && code == 1004) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            (fragment.presenter as DramaMainPresenter).receiveAward(true)
        }
    }
}
