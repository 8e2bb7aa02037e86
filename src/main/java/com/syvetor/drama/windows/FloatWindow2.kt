/*
 * Keeps one web view floating over whichever activity is in front, moving it between activities'
 * content views and passing page and status changes into it as JavaScript URLs. show waits for an
 * enabled user mode and a ready main service, then creates or reloads the view, attaches it and
 * registers lifecycle callbacks once; hide undoes all of this. Attaching is guarded by the
 * switching flag and finishes on the main thread after a 10 ms delay. That delayed step sets
 * currentPage and runs page-change work queued while no page was current or a switch was running.
 * Page-change events reach the page only for the current activity, and only after its load
 * listener reports success.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.widget.ViewUtils
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.DramaPlayEvent
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.DelayUtils
import com.telmeno.core.adcore.core.ResultCallback
import unnamed.WebViewUtils
import com.syvetor.basis.componentprovider.ComponentManager

class FloatWindow2 : FloatWindowController {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Created on first use and registered with the application at most once per show/hide cycle;
     * hide must unregister this same instance.
     */
    private val lifecycleCallback by lazy { WindowActivityCallbacks(this) }
    /**
     * Local class names of every activity the view was attached to; hide does not clear it, so
     * containsPage stays true for pages seen before a hide.
     */
    private val visitedPages = mutableSetOf<String>()
    /**
     * Empty until the first delayed attach finishes and again after hide; onPageChange treats
     * empty as not attached yet and queues its work.
     */
    private var currentPage = ""
    private var webView: DramaOverallWebView? = null
    /**
     * True from the compareAndSet in attachToActivity until its delayed block ends; another attach
     * call in that window is dropped, not queued.
     */
    private val switching = AtomicBoolean(false)
    // Actions deferred until the web view has been attached to the current activity
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()
    private var lifecycleRegistered = false
    /**
     * While true, the next successful load delays the page event by 200 ms; after that first
     * delayed send it is false and sends go out at once; hide resets it.
     */
    private var showAllowed = true
    /**
     * Simple class name from setPreviousPage; attach skips onPageChange when the new activity's
     * class matches it.
     */
    private var previousPageClass: String? = null

    /**
     * Main-looper handler, so the delayed attach always runs on the UI thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun show(activity: Activity) {
        DataCenter.getInstance().getUserMode { it ->
            if (DataCenter.getInstance().isModeEnabled(it)) {
                val mainService = ComponentManager.getInstance().getMainService()
                mainService.runWhenReady {
                    // The ready callback may arrive after the activity is gone, so nothing is
                    // created or attached for a destroyed activity.
                    if (activity.isDestroyed) return@runWhenReady
                    // An existing view is reused and reloaded rather than recreated, so the same
                    // instance moves between activities.
                    if (webView == null) webView =
                        DramaOverallWebView(activity) else webView?.reload()
                    attachToActivity(activity)
                    // Stops the same callbacks being registered twice when show runs again for
                    // another activity.
                    if (!lifecycleRegistered) {
                        lifecycleRegistered = true
                        AppContext.getApplication()
                            ?.registerActivityLifecycleCallbacks(lifecycleCallback)
                    }
                }
            }
        }
    }

    override fun hide() {
        // The view is detached before its inner web view is destroyed and the reference dropped.
        webView?.let { ViewUtils.removeFromParent(it) }
        webView?.webView?.destroy()
        webView = null
        currentPage = ""
        showAllowed = true
        lifecycleRegistered = false
        AppContext.getApplication()?.unregisterActivityLifecycleCallbacks(lifecycleCallback)
    }

    override fun containsPage(activity: Activity): Boolean {
        return visitedPages.contains(activity.localClassName)
    }

    private fun attachToActivity(activity: Activity) {
        val pageName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity
        if (switching.compareAndSet(false, true)) {
            webView?.let { wv ->
                val contentView = activity.findViewById<View>(android.R.id.content)
                // Already inside this activity's content view: only the flag is released, so
                // currentPage and pending actions stay as they are.
                if (contentView is ViewGroup && wv.parent == contentView) {
                    switching.set(false)
                    return
                }
                ViewUtils.removeFromParent(wv)
                // Paused while detached; onResume follows once it is re-added in the delayed
                // block.
                wv.webView?.onPause()
            }
            // Drops any message still queued on this handler before posting the new attach.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                val contentView = activity.findViewById<View>(android.R.id.content)
                if (contentView is ViewGroup) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    webView?.let { wv ->
                        wv.isOnBackPressedEnabled = false
                        contentView.addView(wv)
                        wv.webView?.onResume()
                        // Any running fade is cancelled and alpha forced to 0, so each attach
                        // restarts the fade from fully transparent.
                        wv.animate()?.cancel()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        wv.alpha = 0f
                        wv.animate()?.cancel()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        wv.animate()?.alpha(1f)?.start()
                    }
                }
                // Set even when the content view is not a ViewGroup and nothing was added.
                currentPage = activity.localClassName
                // Here onPageChange sees switching still true, so it only queues evaluateAndShow;
                // runPendingActions three lines below then runs it.
                if (activity::class.simpleName != previousPageClass) {
                    onPageChange(activity, activity::class.java.simpleName)
                }
                visitedPages.add(currentPage)
                // Cleared before pending actions run, so an action that calls onPageChange again
                // goes straight to evaluateAndShow.
                switching.set(false)
                runPendingActions()
            }, 10)
        }
    }

    private fun logDebug(msg: String) {}

    private fun logEvent(eventName: String, data: JSONObject = JSONObject()) {
        val message = eventName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                JsonUtils.formatJson(data.toJSONString())
    }

    /**
     * Sends drama id, user drama id and status to the page as a JSON object inside a JavaScript
     * URL; does nothing without a web view.
     */
    override fun reportStatus(status: Int, dramaId: Int, userDramaId: String) {
        webView?.webView?.let { wv ->
            try {
                val json = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userDramaId)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
                }
                val js = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                wv.loadUrl(js)
                // The same URL is handed to the tracking helper after the web view has loaded it.
                SensorsDataAutoTrackHelper.loadUrl2(wv, js)
                logDebug(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only two URLs are handled; each posts DramaPlayEvent 0 or 1, and only while currentPage
     * contains DramaPlayActivity's simple name; any other URL is ignored.
     */
    override fun onUrlChange(url: String) {
        when (url) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                DramaPlayActivity::class.simpleName?.let {
                    if (currentPage.contains(it)) EventBus.getDefault().post(
                        DramaPlayEvent(0)
                    )
                }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                DramaPlayActivity::class.simpleName?.let {
                    if (currentPage.contains(it)) EventBus.getDefault().post(
                        DramaPlayEvent(1)
                    )
                }
            }
        }
    }

    override fun reload() {
        webView?.webView?.let { wv ->
            try {
                val js = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                wv.loadUrl(js)
                SensorsDataAutoTrackHelper.loadUrl2(wv, js)
                logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True only when back handling is enabled and the script call does not throw; every attach
     * sets isOnBackPressedEnabled to false, so after an attach this returns false until it is set
     * true again.
     */
    override fun tryGoBack(): Boolean {
        webView?.let { w ->
            if (w.isOnBackPressedEnabled) {
                w.webView?.let { wv ->
                    try {
                        // A failed cast to BaseWebView or a script error is caught and reported as
                        // not handled.
                        WebViewUtils.evaluateScript(wv as BaseWebView, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        return true
                    } catch (e: Exception) {
                        return false
                    }
                }
            }
        }
        return false
    }

    override fun onPageHidden(activity: Activity) {
        // Only the activity the view is attached to runs the hidden script; others are ignored.
        if (isCurrentActivity(activity)) {
            webView?.webView?.let { wv ->
                try {
                    val js = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    wv.loadUrl(js)
                    SensorsDataAutoTrackHelper.loadUrl2(wv, js)
                    logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun isCurrentActivity(activity: Activity): Boolean {
        return currentPage == activity.localClassName
    }

    override fun onPageChange(activity: Activity, targetClass: String) {
        val debugInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + targetClass +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + switching.get() +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPage
        // Example: a call during the 10 ms attach delay sees switching true and is queued, then
        // runs once the attach block clears the flag.
        if (currentPage.isEmpty() || switching.get()) {
            pendingActions.add {
                evaluateAndShow(activity, targetClass)
            }
            return
        }
        evaluateAndShow(activity, targetClass)
    }

    private fun evaluateAndShow(activity: Activity, targetClass: String) {
        val debugInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + targetClass +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPage +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.webView
        // For a non-current activity the change is dropped, not queued.
        if (isCurrentActivity(activity)) {
            // Every call adds another listener; the event is sent only on a success result of
            // true.
            webView?.addLoadListener(object : ResultCallback<Boolean> {
                override fun onResult(success: Boolean?) {
                    if (success == true) {
                        if (showAllowed) {
                            // Example: the first success after show waits 200 ms, sends, then sets
                            // showAllowed false; later successes send at once.
                            DelayUtils.runDelayed({
                                sendEvent(targetClass)
                                showAllowed = false
                            }, 200)
                        } else {
                            sendEvent(targetClass)
                        }
                    }
                }
            })
        }
    }

    override fun setPreviousPage(activity: Activity) {
        previousPageClass = activity::class.simpleName
    }

    /**
     * Queued actions run in insertion order, then the list is emptied so each runs once.
     */
    private fun runPendingActions() {
        if (pendingActions.isNotEmpty()) {
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
    }

    /**
     * Wraps the class name in a JSON object and closes the JavaScript call with a closing
     * parenthesis.
     */
    private fun sendEvent(className: String) {
        webView?.webView?.let { web ->
            try {
                val obj = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), className)
                }
                val js = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + obj + ")"
                web.loadUrl(js)
                SensorsDataAutoTrackHelper.loadUrl2(web, js)
                logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
