/*
 * Implements the main-screen business hooks: window bar setup, back-press handling, app foreground
 * and background changes, channel and group-test switches, and which fragment fills the home tab.
 * Foreground and background callbacks share a main-thread handler and a stored timestamp. Going to
 * background saves the current time and, in normal mode, schedules a notification check five
 * seconds later. Returning to foreground cancels that check and runs jumpToDramaInnerBuy, which
 * may open a purchase route once enough minutes have passed since the saved time. A new intent
 * stores a URL extra, which the next main-activity resume posts once as a sticky EventBus event.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.cache.bean.SyhBean
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.DateUtil
import com.syvetor.basis.utils.DeviceUtils
import com.syvetor.basis.utils.ImmersionUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.debugtools.model.DebugModel

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.AppBuildConfig
import unnamed.ChannelChecker
import unnamed.ComplianceReporter
import unnamed.DelayUtils
import unnamed.DramaMainEventHandler
import unnamed.PendingAction
import unnamed.PermissionCallback
import unnamed.PrefsCache
import unnamed.SensorsEventTracker
import unnamed.TabBean
import unnamed.VipGiftManager

/**
 * ARouter registers this class under the given path so it can be looked up by that path.
 */
@Route(path = "/main_business/service/main")
class DramaMainBusinessService : SensorMainBusinessService() {

    /**
     * Set true by onAppForeground and false by onAppBackground; the delayed background check only
     * observes notifications while it is false.
     */
    private var isPaused = false
    /**
     * Set true by onMainBackPressed and cleared only in finishDelayedJump; while it is true,
     * jumpToDramaInnerBuy returns at once.
     */
    private var isJumpScheduled = false

    companion object {

        /**
         * Runs on the main handler five seconds after onAppBackground, and does nothing if a
         * foreground change has set isPaused in the meantime.
         */
        private fun notifyWhenBackground(service: DramaMainBusinessService) {
            if (!service.isPaused) {
                DramaNotificationManagement.getInstance()
                    .observeUserGroupFour()
            }
        }

        /**
         * Posted as a sticky event, so a subscriber that registers after the post still receives
         * the URL; nothing is posted when no URL was captured.
         */
        private fun postPendingUrlEvent(service: DramaMainBusinessService) {
            if (service.pendingUrl != null) {
                EventBus.getDefault().postSticky(
                    DramaMainEventHandler(service.pendingUrl)
                )
            }
        }

        /**
         * Body of the PendingAction built on back press. The flag and the stored action are
         * cleared first, because jumpToDramaInnerBuy returns early while isJumpScheduled is still
         * true.
         */
        private fun finishDelayedJump(service: DramaMainBusinessService) {
            service.isJumpScheduled = false
            service.pendingRunnable = null
            service.jumpToDramaInnerBuy()
        }

        /**
         * Navigates to a decoded route path with no enter or exit animation.
         */
        private fun navigateToHome() {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withTransition(0, 0)
                .navigation()
        }
    }

    /**
     * Created lazily on the first background or foreground call, and bound to the main looper so
     * delayed checks run on the UI thread.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * String extra captured in onMainActivityNewIntent; it stays null when the activity or the
     * extra is missing.
     */
    private var pendingUrl: String? = null
    /**
     * Makes onMainActivityResume post the URL event once per new intent; onMainActivityNewIntent
     * resets it.
     */
    private var eventPosted = false
    /**
     * Created by onMainBackPressed and returned by getPendingAction; it is reused across repeated
     * back presses until finishDelayedJump clears it.
     */
    private var pendingRunnable: PendingAction? = null

    /**
     * Hides the status bar and sets the navigation bar to the color_ffffff resource color.
     */
    override fun setupFullScreenBars(activity: Activity) {
        ImmersionUtils.init(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    /**
     * Shows the status bar and makes it transparent so content can draw beneath it.
     */
    override fun setupTransparentStatusBar(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun getDebugModel(): DebugModel? {
        return DramaDebug.buildDebugModel()
    }

    /**
     * Returns without running either runnable.
     */
    override fun handleExitIntercept(activity: Activity?, runnable: Runnable?, runnable1: Runnable?) {
        return
    }

    /**
     * Always consumes the back press. The first press creates the pending action, and every press
     * schedules a home navigation 100 ms later and sets isJumpScheduled. Two quick presses
     * therefore keep one action but schedule two navigations.
     */
    override fun onMainBackPressed(): Boolean {
        if (pendingRunnable == null) {
            pendingRunnable = PendingAction {
                finishDelayedJump(this)
            }
        }
        DelayUtils.postDelayed({
            navigateToHome()
        }, 100)
        isJumpScheduled = true
        return true
    }

    /**
     * Opens the purchase route only when every gate passes in order: no jump is scheduled, the
     * device is in normal mode, the member check reports true, the group test is valid, the
     * user-info refresh reports false, and the elapsed time reaches the limit. Each check after
     * the mode test is asynchronous, so the final navigation runs inside nested callbacks.
     */
    private fun jumpToDramaInnerBuy() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (isJumpScheduled) {
            return
        }
        if (DeviceUtils.getInstance().isNormalMode()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DataCenter.getInstance().isMemberUser { it ->
                if (it) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (UserGroupTestManager.getInstance().isValid) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DataCenter.getInstance().refreshUserInfo {
                            if (!it) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // This timestamp is the one saved by onAppBackground, so elapsed
                                // time is measured from the last move to background.
                                val lastShowTime = PrefsCache.getStoredTimestamp()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val lastTime = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtil.formatTime(
                                    lastShowTime)
                                val second =
                                    UserGroupTestManager.getInstance().getLimit()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val third = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + second
                                val currentTime = System.currentTimeMillis()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val currentTimeString = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtil.formatTime(currentTime)
                                // The limit is given in minutes
                                if (currentTime - lastShowTime >= second * 60 * 1000) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    // Waits for the main service to be ready, then posts the work
                                    // through DelayUtils instead of running it inline.
                                    ComponentManager.getInstance()
                                        .getMainService()
                                        .runWhenReady {
                                            DelayUtils.post {
                                                // Skips navigation when an inner-buy activity is
                                                // already in the stack, so repeated foreground
                                                // returns do not stack copies of it.
                                                if (!ActivityUtils.isActivityExistsInStack(
                                                        DramaInnerBuyActivity::class.java)) {
                                                    // Chooses the activity at index size - 2 when there
                                                    // are two or more (index 1 of three), the only one
                                                    // when there is one, and null when the list is
                                                    // empty.
                                                    val activityList = ActivityUtils.getActivityList()
                                                    val curActivity: Activity? = if (activityList.isNotEmpty()) {
                                                        if (activityList.size > 1) {
                                                            activityList[activityList.size - 2]
                                                        } else {
                                                            activityList[0]
                                                        }
                                                    } else {
                                                        null
                                                    }
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                    ARouter.getInstance()
                                                        .build(
                                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                        .withString(
                                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                        .navigation(
                                                            curActivity)
                                                }
                                            }
                                        }
                                }
                            } else {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Clears all pending handler messages before scheduling, so at most one delayed check is
     * waiting. The timestamp is saved in every mode, while the check is scheduled only in normal
     * mode.
     */
    override fun onAppBackground() {
        isPaused = false
        if (DeviceUtils.getInstance().isNormalMode()) {
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({
                notifyWhenBackground(this)
            }, 5000L)
        }
        val currentTime = System.currentTimeMillis()
        val lastShowTime = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtil.formatTime(currentTime)
        // jumpToDramaInnerBuy reads this saved time on the next foreground return.
        PrefsCache.saveStoredTimestamp(currentTime)
    }

    /**
     * Null before the first back press and again after the action has run.
     */
    override fun getPendingAction(): PendingAction? {
        return pendingRunnable
    }

    /**
     * Cancels the five-second background check, so a return within five seconds observes no
     * notification.
     */
    override fun onAppForeground() {
        isPaused = true
        mainHandler.removeCallbacksAndMessages(null)
        jumpToDramaInnerBuy()
    }

    /**
     * Returns true for product 274 with the matching channel, or for product 275 with either of
     * two channel values, and in both cases only when ChannelChecker reports group two. Every
     * other case returns null, not false. The when branches for 275 compare the channel with
     * equals in order.
     */
    override fun getChannelSwitch(): Boolean? {
        when(AppBuildConfig.productCode){
            274-> {
                if (AppBuildConfig.channel == StringDecoder.decode(byteArrayOf(), byteArrayOf()) && ChannelChecker.isChannelGroupTwo(AppContext.getContext())) {
                    return true
                }
            }
            275->{
                when(AppBuildConfig.channel){
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                        if (ChannelChecker.isChannelGroupTwo(AppContext.getContext())) {
                            return true
                        }
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                        if (ChannelChecker.isChannelGroupTwo(AppContext.getContext())) {
                            return true
                        }
                    }
                }
            }
        }
        return null
    }

    override fun onMainActivityCreate(activity: Activity?, bundle: Bundle?) {}

    override fun init(application: Context?) {}

    override fun onAppReady() {}

    /**
     * Posts through a new main-looper Handler, so the event goes out after the current resume
     * callback returns. The flag is set at once, so later resumes post nothing until a new intent
     * resets it.
     */
    override fun onMainActivityResume(activity: Activity?) {
        if (!eventPosted) {
            Handler(Looper.getMainLooper()).post {
                postPendingUrlEvent(this)
            }
            eventPosted = true
        }
    }

    override fun onMainActivityDestroy(activity: Activity?) {
        return
    }

    /**
     * True only when the context is in channel group one and the channel equals the decoded value.
     */
    override fun isChannelFeatureEnabled(): Boolean {
        return ChannelChecker.isChannelGroupOne(AppContext.getContext()) && AppBuildConfig.channel.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun isGuideEnabled(): Boolean {
        return false
    }

    /**
     * Ignores its argument and returns the opposite of full mode.
     */
    override fun isModuleEnabled(str: String?): Boolean {
        return !DeviceUtils.getInstance().isFullMode()
    }

    override fun isBusinessEnabled(): Boolean {
        return true
    }

    /**
     * Any channel other than the decoded one yields an empty string.
     */
    override fun getChannelTag(): String {
        return if (AppBuildConfig.channel == StringDecoder.decode(byteArrayOf(), byteArrayOf())) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else ""
    }

    override fun getExtraSwitch(): Boolean? {
        return null
    }

    override fun resetTracker() {
        SensorsEventTracker.reset()
    }

    /**
     * A null object or a missing nested object leaves all state unchanged. A missing boolean key
     * defaults isActive to true. Exactly one of three compliance degrees is reported: full mode
     * with the test enabled, full mode without it, or not full mode.
     */
    override fun parseGroupTestSwitch(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                UserGroupTestManager.getInstance()
                    .isActive = (it.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true))
                if (DeviceUtils.getInstance().isFullMode()) {
                    if (UserGroupTestManager.getInstance().isEnabled) {
                        ComplianceReporter.reportUserComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        ComplianceReporter.reportUserComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    ComplianceReporter.reportUserComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }

    /**
     * Each missing key is stored as an empty string, so every setter runs even when the nested
     * object is partial.
     */
    override fun parseGroupTestConfig(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                UserGroupTestManager.getInstance()
                    .setInstallChannelInfo(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setAppChannelInfo(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setCachedChannelInfo(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance()
                    .setVersionNameInfo(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance()
                    .setDeviceTokenInfoInfo(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setSourceTagInfo(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setPushTokenInfo(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTokenInfo(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setUserIdInfo(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            }
        }
    }

    /**
     * Stats are loaded before recordDailyStats runs, so a stored count above zero marks the user
     * as not new based on the state from before this call.
     */
    override fun onMainActivityReady(activity: Activity?) {
        if (DeviceUtils.getInstance().isFullMode()) {
            DramaNotificationManagement.getInstance().showNotification()
        }
        // Null stats or a zero count leave the cached new-user flag untouched.
        PrefsCache.loadStats()?.let {
            if (it.count > 0) {
                UserUtil.setCachedIsNewUser(false)
            }
        }
        PrefsCache.recordDailyStats()
        VipGiftManager.getInstance().start()
    }

    /**
     * Full mode ignores the route and builds a fixed decoded route. Otherwise, a URL containing
     * either decoded marker is passed as a string extra to a decoded route, and any other URL is
     * parsed as a Uri route. The callback runs only when the result is a LayoutBaseFragment and
     * the callback is not null. A null route or URL creates nothing.
     */
    override fun createHomeFragment(
        activity: Activity?,
        route: TabBean?,
        callback: IMainBusinessService.FragmentCallback?
    ) {

        if (DeviceUtils.getInstance().isFullMode()) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .navigation()?.let {
                    if (it is LayoutBaseFragment && callback != null) {
                        callback.onFragmentCreated(it)
                    }
                }
        } else {
            route?.let {
                it.url?.let { pageUrl ->
                    if (pageUrl.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) || pageUrl.contains(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), route.url)
                            .navigation()?.let {
                                if (it is LayoutBaseFragment && callback != null) {
                                    callback.onFragmentCreated(it)
                                }
                            }
                    } else {
                        ARouter.getInstance().build(Uri.parse(route.url))
                            .navigation()?.let {
                                if (it is LayoutBaseFragment && callback != null) {
                                    callback.onFragmentCreated(it)
                                }
                            }
                    }
                }
            }
        }

    }

    /**
     * Returns null for every tab.
     */
    override fun createTabFragment(tab: TabBean?): LayoutBaseFragment? {
        return null
    }

    override fun isSplashEnabled(): Boolean {
        return false
    }

    override fun isInterceptEnabled(): Boolean {
        return false
    }

    override fun onAppInit() {
    }

    /**
     * Resets eventPosted so the next resume posts the URL read here; a null activity or missing
     * extra stores null.
     */
    override fun onMainActivityNewIntent(activity: Activity?, intent: Intent?) {
        eventPosted = false
        pendingUrl = activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onSyhBeanUpdated(bean: SyhBean?) {

    }

    /**
     * When permission is needed, onRequestStart fires before the request, and the outcome reaches
     * the callback through PermissionRequestListener. Otherwise onGranted fires at once. A null
     * callback still lets the request proceed.
     */
    override fun requestPermissionIfNeeded(callback: PermissionCallback?) {
        if (DramaCheckPermissionActivity.needRequestPermission(AppContext.getContext())) {
            callback?.onRequestStart()
            DramaCheckPermissionActivity.requestPermission(
                PermissionRequestListener(
                    callback
                )
            )
        } else {
            callback?.onGranted()
        }
    }

    override fun onStateChanged(z: Boolean) {

    }
}
