/*
 * Drives the main drama screen's startup and its new-user ad. Depending on the operate mode, it
 * picks a flow (activity flow, member check, new-user tip or red-pocket check) and sends results
 * back to the attached view. startNewUserAdTimeoutOf arms a timer and loadAndShowAd requests the
 * ad. Both sides synchronize on one lock and use adLoaded and callbackFinished, so whichever
 * settles first decides the outcome. The view is set by setView and cleared by destroy, so
 * callbacks check it for null before using it.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.basis.componentprovider.config.AdEventListener
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig
import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import unnamed.BasePresenter
import unnamed.Callback2
import unnamed.DelayUtils
import unnamed.PrefsCache
import unnamed.ViewSupplier
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class DramaMainPresenter : BasePresenter {
    internal var view: FloatWindowManager? = null
    /**
     * Set true when the timeout timer fires; the ad callbacks read it under the lock and skip
     * their handling once the timer has won.
     */
    private val adLoaded = AtomicBoolean(false)
    /**
     * Set true by onAdLoaded or onAdError, after which a timer that fires later skips the timeout
     * callback.
     */
    private val callbackFinished = AtomicBoolean(false)
    /**
     * Guards the check-then-set on both flags so the timer and the ad callbacks cannot interleave.
     */
    private val lock = Any()
    /**
     * Base for the elapsed time in onAdError; it is whatever a caller set, or 0 from init.
     */
    internal var startTime: Long = 0
    /**
     * Minimum wait before a failed load reports false: with 3000 and an error 1200 ms after
     * startTime, remain is 1800 and false is posted 1800 ms later.
     */
    internal var timeoutMillis: Long = 3000 // 3s倒计时
    /**
     * The pending timer, cancelled before a new one is armed or when an ad callback wins.
     */
    private var timeoutSubscription: Disposable? = null

    init {
        // 初始化状态
        adLoaded.set(false)
        callbackFinished.set(false)
        startTime = 0L
    }

    fun getView(): FloatWindowManager? = view

    fun setView(view: FloatWindowManager?) {
        this.view = view
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }

    /**
     * Clears adLoaded and cancels any earlier timer before the new-user ad config is fetched, so
     * only the newest timer can fire.
     */
    internal fun startNewUserAdTimeoutOf(timeoutCallback: ViewSupplier<Unit>?) {
        adLoaded.set(false)
        timeoutSubscription?.dispose()
        DataCenter.Companion.getInstance().loadNewUserAd { ad: UserInfo.FastAdConfig? ->
            val timeoutSec = ad?.firstAdTimeoutSec ?: 0.0
            // A missing config gives 0.0, so the timer fires at once; a negative or NaN value
            // fails this check and no timer is armed.
            if (!(timeoutSec >= 0.0)) return@loadNewUserAd
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val decode: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timeoutSec + ""
            // Seconds become milliseconds and are truncated: 1.5 gives a 1500 ms timer.
            timeoutSubscription = Observable.timer((timeoutSec * 1000).toLong(), TimeUnit.MILLISECONDS)
                .subscribe {
                    // If no ad callback has finished, the timeout callback runs; in either case
                    // adLoaded is then set, so later ad callbacks skip their work.
                    synchronized(lock) {
                        if (!callbackFinished.get()) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // 超时回调
                            timeoutCallback?.invoke()
                        }
                        adLoaded.set(true)
                    }
                }
        }
    }

    private fun checkNewUserTip(callback: Callback2<Boolean, Unit>) {
        // The caller's callback only receives the result through the NewUserTipCallback wrapper.
        DataCenter.Companion.getInstance().queryNewUserStatus(NewUserTipCallback(callback))
    }

    fun checkNewUserTip() {
        // Forwards the show flag to the view only while a view is attached.
        checkNewUserTip { show: Boolean ->
            if (getView() != null) {
                getView()!!.showNewUserTip(show)
            }
        }
    }

    fun showNewUserRedPocket() {
        if (view != null) {
            view!!.showNewUserRedPocketDialog()
        }
    }

    fun checkShowFloatWindow() {
        // Only mode 4 acts here; every other mode does nothing.
        OperateModeUtil.getOperateMode().doWhenMode { mode ->
            when (mode) {
                4 -> {
                    UserUtil.checkNeedShowRedPocket(CheckShowFloatWindowCallback3(this))
                }
            }
        }
    }

    internal fun loadAndShowAd(
        activity: Activity,
        adPosition: String,
        callback: Callback2<Boolean, Unit>?,
        timeoutCallback: ViewSupplier<Unit>?
    ) {
        val config = CacheConfig()
        config.setActivity(activity)
        config.setAdPosition(adPosition)
        AdLoader2(config).also { adLoader ->
            adLoader.setAdListener(object : AdEventListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    synchronized(lock) {
                        // If the timer has not fired, it is cancelled and the new-user ad config
                        // is fetched again, with the loader, presenter, callback and activity
                        // passed to NewUserInnerScreenAdLoadedCallback.
                        if (!adLoaded.get()) {
                            disposeTimeoutSubscription()
                            DataCenter.Companion.getInstance()
                                .loadNewUserAd(NewUserInnerScreenAdLoadedCallback(adLoader, this@DramaMainPresenter, callback, activity)::invoke)
                        }
                        callbackFinished.set(true)
                    }
                }

                override fun onAdError(adError: String?) {
                    super.onAdError(adError)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val decode: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adError
                    synchronized(lock) {
                        if (!adLoaded.get()) {
                            disposeTimeoutSubscription()
                            // Pads a failure out to timeoutMillis measured from startTime; once
                            // that time has passed (remain <= 0), false is delivered at once.
                            val elapsed = System.currentTimeMillis() - startTime
                            val remain = timeoutMillis - elapsed
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val decode1: String =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(
                                    startTime
                                ) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(
                                    System.currentTimeMillis()
                                ) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + remain +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            if (remain > 0) {
                                // 延迟执行回调
                                DelayUtils.postDelayed(
                                    { notifyFalse(callback) },
                                    remain
                                )
                            } else {
                                callback?.invoke(false)
                            }
                        }
                        callbackFinished.set(true)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Closing the ad runs the same callback the timer uses, so the flow continues
                    // as it would after a timeout.
                    timeoutCallback?.invoke()
                }

                private fun notifyFalse(cb: Callback2<Boolean, Unit>?) {
                    cb?.invoke(false)
                }
            })
            adLoader.requestAd()
        }
    }

    fun disposeTimeoutSubscription() {
        // Disposing an RxJava Disposable that is already disposed has no further effect, so this
        // can run after the timer has fired.
        if (timeoutSubscription != null) {
            timeoutSubscription!!.dispose()
        }
    }

    // 优先加载剧
    fun checkProLoadDrama(activity: Activity) {
        // The activity goes to ProLoadDramaCallback, which receives the current operate mode.
        OperateModeUtil.getOperateMode().doWhenMode(ProLoadDramaCallback(activity))
    }

    fun startMainFlow(activity: Activity) {
        // Mode 1 requests the activity flow; mode 2 checks membership unless PrefsCache reports it
        // saved today; mode 3 goes straight to the new-user tip; mode 4 checks the red pocket.
        // Other modes do nothing.
        OperateModeUtil.getOperateMode().doWhenMode { mode ->
            when (mode) {
                1 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DataCenter.Companion.getInstance().requestActivityFlow(MainFlowSwitchCallback(this, activity)::invoke)
                }
                2 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Once today is already saved, the membership check is skipped and only the
                    // new-user tip is queried.
                    if (!PrefsCache.isSavedToday()) {
                        DataCenter.Companion.getInstance().checkMemberStatus(MainFlowMemberCallback(this))
                    } else {
                        checkNewUserTip()
                    }
                }
                3 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    checkNewUserTip()
                }
                4 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UserUtil.checkNeedShowRedPocket(ShowRedPocketCallbackA(this))
                }
            }
        }
    }

    // 领取奖励
    fun receiveAward(mustShowAd: Boolean = false) {
        // Both the success and the failure callback get mustShowAd and this presenter, so either
        // outcome can decide about showing an ad.
        DataCenter.Companion.getInstance()
            .requestIndexDrama(ReceiveAwardSuccessCallback(mustShowAd, this)::invoke, ReceiveAwardFailureCallback(mustShowAd, this)::invoke)
    }


    // The quick-receive mode is open: the award goes on by its scene code
    fun openSuccess(isNewUser: Boolean, awardBean: ReceiveAwardBean?, sceneCode: Int) {
        // Returns silently unless the view is a DramaMainFragment; a null awardBean also does
        // nothing.
        val fragment = view as? DramaMainFragment ?: return
        // The callback gets the negation of isNewUser and is invoked with true plus the scene
        // code.
        awardBean?.let { ReceiveAwardCallback(!isNewUser, fragment, it).invoke(true, sceneCode) }
    }

    fun requestTab() {
        // The new-user status itself is ignored; only adCount is carried into the login check.
        DataCenter.Companion.getInstance().queryNewUserStatus { status, adCount ->
            DataCenter.Companion.getInstance().checkLoginStatus(RequestTabCallback(this, adCount))
        }
    }
}
