/*
 * Reacts to the result of the red-pocket check. When needShow is true, it passes work to the main
 * service's runWhenReady. That work shows the loading view, stamps the presenter's startTime,
 * loads an ad with success and failure callbacks, and starts a timeout. p2 and p3 are ignored.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback3

/**
 * 显示广告加载中
 */
internal class ShowAdWithLoadingCallback(val presenter: DramaMainPresenter, val activity: Activity) :
    Callback3<Boolean, Int, Int, Unit> {

    override fun invoke(needShow: Boolean, p2: Int, p3: Int) {
        if (needShow) {
            ComponentManager.getInstance().getMainService().runWhenReady {
                //显加载中界面
                presenter.view?.showNewUserRedPocketLoadingView()
                presenter.startTime = System.currentTimeMillis()
                presenter.loadAndShowAd(activity, StringDecoder.decode(ByteArray(0), ByteArray(0)), LoadAdSuccessCallback(presenter), LoadAdFailCallback(presenter))
                presenter.startNewUserAdTimeoutOf(NewUserAdTimeoutCallback(presenter))
            }
        }
    }

}
