/*
 * Hosts a QuanWebView that loads the recharge page, or a debug URL in debuggable builds, with
 * pull-to-refresh, the loading view and the error page turned off. Through a JS callback the page
 * reports rectangles and a back-press flag. dispatchTouchEvent hands a gesture to the web view
 * only when its down event lands inside one of those rectangles. reload loads again only after a
 * failed load.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.UnitUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.QuanWebView
import unnamed.ResultCallback

class DramaOverallWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Assigned at the end of init, so loadUrl receives the view as an argument rather than reading
     * this field.
     */
    @JvmField
    var webView: QuanWebView? = null
    /**
     * Replaced as a whole by each page report and null until the first one, so until then every
     * gesture is declined.
     */
    private var disableTouchAreas: List<DisableTouchAreaBean>? = null
    /**
     * Decided at ACTION_DOWN and kept for the rest of the gesture, so move and up events follow
     * the down's result.
     */
    private var touchInArea = false
    /**
     * Written only by the page's JS callback and never read in this class.
     */
    var isOnBackPressedEnabled = false

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)
        val view = findViewById<QuanWebView>(R.id.quan_web_view)
        view.enablePullToRefresh(false)
        view.setJsCallback(null, object : DisableTouchAreaListener {
            override fun onDisableTouchAreas(list: List<DisableTouchAreaBean>) {
                disableTouchAreas = list
            }

            override fun enableOnBackPressed(enableOnBackPressed: Boolean) {
                isOnBackPressedEnabled = enableOnBackPressed
            }
        })
        view.enableLoading(false)
        view.enableErrorPage(false)
        loadUrl(view)
        webView = view
    }

    companion object {
        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // Touches are only passed on when they start inside one of the areas reported by the page
    private fun checkTouchArea(x: Float, y: Float) {
        val disableTouchAreas = this.disableTouchAreas
        if (disableTouchAreas != null) {
            // Reset before the scan, so an empty list declines the gesture, while a null list
            // skips the scan and keeps the previous result.
            touchInArea = false
            for (item in disableTouchAreas) {
                val xMin = UnitUtils.toPx(item.x)
                // Each area is x, y, w, h converted with UnitUtils.toPx; for example, if toPx(x)
                // is 20 and toPx(w) is 100, the area spans 20 to 120 on that axis.
                val xMax = UnitUtils.toPx(item.w) + xMin
                val yMin = UnitUtils.toPx(item.y)
                val yMax = UnitUtils.toPx(item.h) + yMin
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + xMin + "-" + xMax + StringDecoder.decode(byteArrayOf(), byteArrayOf())+ yMin + "-" + yMax
                // The bounds are exclusive, so a touch exactly at 20 or 120 is outside; the first
                // matching area ends the loop.
                if (x > xMin && x < xMax && y > yMin && y < yMax) {
                    val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + xMin + "-" + xMax + StringDecoder.decode(byteArrayOf(), byteArrayOf())+ yMin + "-" + yMax
                    touchInArea = true
                    break
                }
            }
        }
    }

    // Loads the debug URL in debug builds when one is set, otherwise the default page
    private fun loadUrl(webView: QuanWebView?) {
        if (AppContextHolder.isDebuggable()) {
            val debugUrl = DramaDebug.getFloatWindowUrl()
            if (debugUrl.isNotEmpty()) {
                webView?.loadUrl(debugUrl, true)
                return
            }
        }
        webView?.loadUrl(DramaRouterPath.rechargePath, true)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Raw screen coordinates are compared with the page's areas, not positions relative to
        // this view.
        val x = ev.rawX
        val y = ev.rawY
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                checkTouchArea(x, y)
            }
        }
        // Returning false declines the event without passing it to the web view.
        return if (touchInArea) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    fun addLoadListener(callback: QuanWebView.LoadListener) {
        webView?.addLoadListener(callback)
    }

    /**
     * Adapts a boolean result callback to a LoadListener, passing the listener's value straight
     * through.
     */
    fun addLoadListener(callback: com.telmeno.core.adcore.core.ResultCallback<Boolean>) =
        addLoadListener(QuanWebView.LoadListener { callback.onResult(it) })

    fun getWebView(): WebView? {
        return webView?.getWebView()
    }

    fun reload() {
        // A page that loaded is left alone; after a failure, the debug or default URL is chosen
        // again.
        if (webView?.isLoadFailed() == true) {
            loadUrl(webView)
        }
    }
}
