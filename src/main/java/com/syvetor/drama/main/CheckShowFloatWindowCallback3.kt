/*
 * Decides whether the presenter's view should show its float window, based on a Boolean result and
 * an Int type.
 */
package com.syvetor.drama.main

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback3

class CheckShowFloatWindowCallback3 internal constructor(val presenter: DramaMainPresenter) : Callback3<Boolean, Int, Int, Unit> {
    /**
     * The float window is skipped only when result is true and type is 2. For example, (true, 1,
     * x) shows it and (false, 2, x) shows it, while (true, 2, x) does not.
     */
    override fun invoke(result: Boolean, type: Int, isDefault: Int) {
        if (result && type == 2) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        } else {
            // The safe call means nothing is shown while presenter.view is null.
            presenter.view?.showFloatWindow()
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        }
    }

}
