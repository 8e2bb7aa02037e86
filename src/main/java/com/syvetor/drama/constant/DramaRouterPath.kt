/*
 * Builds page addresses and opens pages through ARouter or UiHelper. All properties are computed
 * once, top to bottom, when the object is first touched, so the debug flag and host read at that
 * moment stay fixed for the whole process. The open methods add the current user id or a caller
 * value to these addresses. They pass the result as a string extra with boolean flags to a route.
 * jumpToWithdraw and observeFuLiPage leave the choice of page to DataCenter callbacks.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.net.NetConfig
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.UiHelper
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import unnamed.RouteConstants

object DramaRouterPath {
    /**
     * Exposes the object itself as a static field, so Java callers reach the members through
     * instance.
     */
    @JvmField val instance = this
    /**
     * Declared above every property that calls resolveHost, because object properties initialize
     * in order and these must already be set when baseUrl is built.
     */
    val primaryHost = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val debugHost = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private fun resolveHost(): String {
        // Called separately by baseUrl, userCenterPath and detailPath during initialization, so a
        // debug build gives all three the debug host.
        return if (NetConfig.isDebug()) debugHost else primaryHost
    }

    val baseUrl = resolveHost() + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val userCenterPath = resolveHost() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RouteConstants.PATH_SUFFIX

    val detailPath = resolveHost() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RouteConstants.PATH_SUFFIX

    /**
     * These paths take their host from NetConfig.getHost with the application context instead of
     * the primary or debug pair, so the context holder must be ready before the object is first
     * used.
     */
    val hostPath = NetConfig.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val walletPath = NetConfig.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val rechargePath = NetConfig.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val couponPath = NetConfig.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val vipPath = NetConfig.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val loginPath = NetConfig.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val webPath = NetConfig.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val dramaPath = NetConfig.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun buildBaseUserUrl(): String {
        // Built again on each call, so the user id follows the current account, while baseUrl
        // stays as it was at initialization.
        return baseUrl + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RouteConstants.PATH_SUFFIX +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            ComponentManager.getInstance().getAccountService().getUserId()
    }

    fun openPlayerPage() {
        // Sends detailPath plus the current user id as the string extra, with one false and one
        // true flag, then navigates without an explicit context.
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), detailPath + StringDecoder.decode(byteArrayOf(),
                byteArrayOf()) + ComponentManager.getInstance().getAccountService().getUserId())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()

    }

    fun openDramaPage(value: String) {
        // An empty value opens webPath alone, without the separator; for example "12" gives
        // webPath, the decoded segment, then "12".
        val path = if (!TextUtils.isEmpty(value)) {
            val response = webPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
            response
        } else {
            webPath
        }
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), path
            )
            .withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
            ).navigation()
    }

    fun buildDramaPath(dramaId: String): String {
        // The dramaId is not checked, so an empty id gives dramaPath followed only by the decoded
        // segment.
        return dramaPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId
    }

    fun openUserCenter() {
        // Same extras pattern as openPlayerPage, but built on userCenterPath.
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                userCenterPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getAccountService().getUserId())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()

    }

    /** Opens the VIP page. */
    fun jumpToVip(activity: Activity?) {
        // The nullable activity is handed straight to UiHelper.openPage.
        UiHelper.openPage(vipPath, activity)
    }

    /** The VIP rights are shown on the VIP page. */
    fun jumpToVipEquity(activity: Activity?) = jumpToVip(activity)

    // Routes by the user mode tag: a null tag opens the VIP page, otherwise the login page or the common web view
    fun jumpToWithdraw(activity: Activity?) {
        // Navigation happens inside the getUserMode callback, so it may take place after this
        // method returns.
        DataCenter.instance.getUserMode { tag ->
            if (tag != null) {
                // The login marker is checked first, so a tag that matches both markers opens the
                // login route.
                if (DataCenter.instance.containsMarker(tag)){
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), loginPath
                        )
                        .withBoolean(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                        )
                        .navigation()
                } else{
                    // A tag that matches neither marker, or a null activity, opens nothing.
                    if (DataCenter.instance.containsWebMarker(tag)){
                        activity?.let {
                            DramaCommonWebView.instance.openPage(it)
                        }
                    }
                }
            } else {
                // The VIP page is opened through ARouter here, unlike jumpToVip, which uses
                // UiHelper.
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), vipPath
                    )
                    .withBoolean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                    )
                    .navigation()
            }
        }
    }

    fun observeFuLiPage(callback: (String) -> Unit) {
        // The callback receives couponPath when DataCenter reports true and walletPath otherwise;
        // no page is opened here.
        DataCenter.instance.isLotteryAndLevelWithdraw { result -> callback(if (result) couponPath else walletPath) }
    }

}
