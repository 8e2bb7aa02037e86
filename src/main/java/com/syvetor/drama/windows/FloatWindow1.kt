/*
 * Shows a DramaOverallWebView as a full-screen, translucent, dimmed window attached to the current
 * activity's window. show creates the view for that activity, dropping any view left from a
 * different activity, and schedules attachWindow on the main looper after 100 ms. attachWindow
 * polls every 100 ms until the decor view has a window token, then addViewToWindow adds the view
 * once, guarded by attached. The remaining controller callbacks do nothing, and shouldShow returns
 * false.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder

class FloatWindow1 : FloatWindowController {

    private var windowManager: WindowManager? = null
    private val windowParams: WindowManager.LayoutParams by lazy { WindowManager.LayoutParams() }
    private var attached = false
    private var webView: DramaOverallWebView? = null
    private var activity: Activity? = null
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    init {
        // An attached dialog window needs the activity's window token, which attachWindow sets
        // before the view is added.
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.format = PixelFormat.TRANSLUCENT
        windowParams.windowAnimations = android.R.style.Animation_Toast
        // Not focusable, so key input stays with the activity; not touch modal, so touches outside
        // the window's bounds go to windows behind it.
        windowParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    // Retries until the activity's window has a token to attach to
    private fun attachWindow() {
        val windowToken = activity?.window?.decorView?.windowToken
        if (windowToken == null) {
            // Pending callbacks are cleared first, so only one retry is ever queued.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ attachWindow() }, 100)
        } else {
            windowManager = activity?.getSystemService(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) as WindowManager?
            windowParams.token = windowToken
            addViewToWindow()
        }
    }

    private fun addViewToWindow() {
        try {
            if (attached) {
                return
            }
            // The flag is set before addView, so if addView throws, later calls still return early
            // until show receives a different activity.
            attached = true
            windowManager?.addView(webView, windowParams)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun show(activity: Activity) {
        try {
            if (attached && this.activity !== activity) {
                // the view and its window belong to the earlier activity
                attached = false
                webView?.takeIf { it.isAttachedToWindow }?.let { windowManager?.removeView(it) }
                webView = null
            }
            // Kept until the next show, because attachWindow reads this activity's decor view and
            // window service.
            this.activity = activity
            if (webView == null) {
                webView = DramaOverallWebView(activity)
            }

            // Replaces any pending attempt, so repeated show calls lead to a single attach.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ attachWindow() }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMessage(message: String) {

    }

    override fun onError(
        code: Int,
        subCode: Int,
        message: String
    ) {
    }

    override fun isSuppressed(): Boolean {
        return false
    }

    override fun shouldShow(activity: Activity): Boolean {
        return false
    }

    override fun onActivityChanged(activity: Activity) {
    }

    override fun onEvent(activity: Activity, event: String) {
    }

    override fun hide() {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onDetach() {
    }
}
