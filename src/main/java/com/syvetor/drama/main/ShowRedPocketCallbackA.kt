/*
 * When the red-pocket check returns true, passes presenter.showNewUserRedPocket to the main
 * service's runWhenReady. A false result, p2 and p3 are ignored.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.Callback3

internal class ShowRedPocketCallbackA(val presenter: DramaMainPresenter) : Callback3<Boolean, Int, Int, Unit> {
    override fun invoke(needShow: Boolean, p2: Int, p3: Int) {
        if (needShow) {
            ComponentManager.getInstance().getMainService().runWhenReady {
                presenter.showNewUserRedPocket()
            }
        }
    }
}
