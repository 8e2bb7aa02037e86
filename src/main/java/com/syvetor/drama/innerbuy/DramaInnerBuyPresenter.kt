/*
 * Drives the in-app purchase screen, passing every result to the view through nullable calls.
 * Carousel dramas are loaded, their non-empty ids collected, and both are handed to a login-status
 * check. After a payment succeeds, an interval timer refreshes user info until a refresh reports
 * true or three refresh results have arrived. Only then is the result posted to the view. The
 * timer and tickCount form shared state, reset on each new payment.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.config.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.DelayUtils
import unnamed.StateListener

class DramaInnerBuyPresenter(
    var view: DramaInnerBuyView?
) : BasePresenter {
    /**
     * Counts refresh results rather than timer ticks, so polling ends after the third result at
     * most.
     */
    private val maxTickCount = 3
    private var tickCount = 0
    val tagText = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var timerDisposable: Disposable? = null

    fun requestCarouselDramas() {
        DataCenter.getInstance().getCarouselDramas {
            // Null or empty input reports an empty list with 0 and skips the login check.
            if (it.isNullOrEmpty()) {
                view?.carouselDramasCallback(emptyList(), 0)
                return@getCarouselDramas
            }

            val dramaIds = mutableListOf<String>()
            // Null or empty ids are dropped, so dramaIds can be shorter than the drama list.
            it.forEach { drama ->
                drama.id?.takeIf { !TextUtils.isEmpty(it) }?.let {
                    dramaIds.add(it)
                }
            }

            DataCenter.getInstance().checkLoginStatus(
                carouselDramaCallback(
                    dramaIds,
                    it,
                    this
                )
            )
        }
    }

    fun loadGoodsList() {
        InnerPay.getInstance().queryCommodityList(object : StateListener<List<UserInfo.MemberInfo.MemberGoods>?> {
            override fun onResult(result: List<UserInfo.MemberInfo.MemberGoods>?) {
                // Null is turned into an empty list, so the view always receives a list.
                if (result == null) {
                    view?.goodsListCallback(emptyList())
                    return
                }
                view?.goodsListCallback(result)
            }
        })
    }

    fun payForGoods(
        activity: Activity,
        commodityId: String,
        @ISyhInnerBuyService.PayMode payType: Int
    ) {
        // The first listener's result becomes the trade number for polling. The second listener
        // reports false with its own result.
        InnerPay.getInstance().pay(activity, commodityId, payType, object : StateListener<String?> {
            override fun onResult(result: String?) {
                startRefreshMemberUserTimber(result)
            }
        }, object : StateListener<String?> {
            override fun onResult(result: String?) {
                DelayUtils.post({
                    view?.orderWithCommodityCallback(false, result)
                })
            }
        })
    }

    // Polls the user info every 500 ms until the purchase is confirmed or the tick limit is reached
    fun startRefreshMemberUserTimber(outTradeNo: String?) {
        // Disposing the previous timer keeps only one poll running. Resetting the count gives each
        // payment all three attempts.
        timerDisposable?.dispose()
        tickCount = 0
        timerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                onTimerTick(outTradeNo, it)
            }
    }

    private fun onTimerTick(outTradeNo: String?, l: Long) {
        DataCenter.getInstance().refreshUserInfo {
            tickCount++
            if ((it || tickCount >= maxTickCount) && timerDisposable?.isDisposed == false) {
                timerDisposable?.dispose()

                DelayUtils.post({
                    view?.orderWithCommodityCallback(it, outTradeNo)
                })
            }
        }
    }

    override fun destroy() {
        // Clearing view makes later callbacks no-ops through the safe calls.
        view = null
    }

    override fun pause() {}

    override fun resume() {}
}
