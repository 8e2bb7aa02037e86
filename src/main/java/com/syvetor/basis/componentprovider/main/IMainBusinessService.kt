/*
 * Declares the hooks a business module gives the main page: app and main-activity lifecycle calls,
 * tab and home fragment creation, status bar setup, and feature switches.
 * SensorMainBusinessService implements getHomeActivityName from the ActivityConfig and
 * isVipBlocked from DeviceUtils, and leaves the rest to subclasses.
 */
package com.syvetor.basis.componentprovider.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.cache.bean.SyhBean
import com.telmeno.core.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.PendingAction
import unnamed.PermissionCallback
import unnamed.TabBean

/** The business module's hooks into the main page and the app's life (registered by the start). */
interface IMainBusinessService {
    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda to createHomeFragment.
     */
    fun interface FragmentCallback {
        fun onFragmentCreated(fragment: LayoutBaseFragment)
    }

    /**
     * The context is nullable, so implementations must accept null.
     */
    fun init(application: Context?)
    fun onAppInit()
    fun onAppReady()
    fun onAppForeground()
    fun onAppBackground()
    fun onStateChanged(z: Boolean)
    fun onSyhBeanUpdated(bean: SyhBean?)

    fun onMainActivityCreate(activity: Activity?, bundle: Bundle?)
    fun onMainActivityReady(activity: Activity?)
    fun onMainActivityResume(activity: Activity?)
    fun onMainActivityNewIntent(activity: Activity?, intent: Intent?)
    fun onMainActivityDestroy(activity: Activity?)
    fun onMainBackPressed(): Boolean
    /**
     * Both runnables are nullable; no order between them is shown here.
     */
    fun handleExitIntercept(activity: Activity?, runnable: Runnable?, runnable1: Runnable?)
    fun getPendingAction(): PendingAction?

    fun setupFullScreenBars(activity: Activity)
    fun setupTransparentStatusBar(activity: Activity)
    /**
     * The created fragment comes back through the callback, not as a return value.
     */
    fun createHomeFragment(activity: Activity?, route: TabBean?, callback: FragmentCallback?)
    fun createTabFragment(tab: TabBean?): LayoutBaseFragment?
    fun requestPermissionIfNeeded(callback: PermissionCallback?)
    /**
     * Nullable, so a module may provide no debug model.
     */
    fun getDebugModel(): DebugModel?

    fun getChannelSwitch(): Boolean?
    fun getExtraSwitch(): Boolean?
    fun getChannelTag(): String
    /**
     * getChannelSwitch and getExtraSwitch above return nullable Boolean, so they have a third,
     * null, state; the is...Enabled checks here are non-null.
     */
    fun isChannelFeatureEnabled(): Boolean
    fun isGuideEnabled(): Boolean
    fun isModuleEnabled(str: String?): Boolean
    fun isBusinessEnabled(): Boolean
    fun isSplashEnabled(): Boolean
    fun isInterceptEnabled(): Boolean
    fun resetTracker()
    fun parseGroupTestSwitch(jsonObject: JSONObject?)
    fun parseGroupTestConfig(jsonObject: JSONObject?)

    /** Class name of the main (home) activity. */
    fun getHomeActivityName(): String

    /** True while the VIP offer must not pop up. */
    fun isVipBlocked(): Boolean
}
