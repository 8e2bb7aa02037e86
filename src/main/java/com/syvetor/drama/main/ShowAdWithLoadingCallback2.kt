/*
 * Follows the same flow as ShowAdWithLoadingCallback, but uses the second loading view and the B
 * variants of the success, failure and timeout callbacks. All of this runs through runWhenReady,
 * and only when needShow is true.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback3

internal class ShowAdWithLoadingCallback2(val presenter: DramaMainPresenter, val activity: Activity) :
    Callback3<Boolean, Int, Int, Unit> {

    override fun invoke(needShow: Boolean, p2: Int, p3: Int) {
        if (needShow) {
            ComponentManager.getInstance().getMainService().runWhenReady {
                //加载中
                presenter.view?.showNewUserRedPocketLoadingView2()
                presenter.startTime = System.currentTimeMillis()
                presenter.loadAndShowAd(activity, StringDecoder.decode(ByteArray(0), ByteArray(0)), LoadAdSuccessCallbackB(presenter
                ), LoadAdFailCallbackB(presenter))
                presenter.startNewUserAdTimeoutOf(NewUserAdTimeoutCallbackB(presenter))
            }

        }
    }

}
