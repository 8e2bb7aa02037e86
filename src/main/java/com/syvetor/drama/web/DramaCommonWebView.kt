package com.syvetor.drama.web

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray

/**
 * The drama page shown over every activity as a floating web layer (one instance for the whole app).
 */
class DramaCommonWebView private constructor() {

    companion object {
        private val commonWebView by lazy { DramaCommonWebView() }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = commonWebView

        @get:JvmName("instanceOf")
        val instance: DramaCommonWebView get() = commonWebView
    }

    private var webView: DramaOverallWebView? = null
    private var floatWindowState: String? = null
    private var hiddenBy: String? = null

    operator fun invoke(): DramaCommonWebView = this

    // Moves the web layer onto the given activity's content view, creating it on first use
    private fun attach(activity: Activity): DramaOverallWebView {
        val view = webView ?: DramaOverallWebView(activity.applicationContext).also { webView = it }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (content != null && view.parent !== content) {
            (view.parent as? ViewGroup)?.removeView(view)
            content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return view
    }

    fun show(activity: Activity) {
        if (hiddenBy == null) attach(activity).visibility = View.VISIBLE
    }

    fun showFloatWindow(activity: Activity) = show(activity)

    /** Opens the web layer's page on the given activity */
    fun openPage(activity: Activity) {
        hiddenBy = null
        attach(activity).visibility = View.VISIBLE
        callPage(1)
    }

    /** Hides the layer while the named page is in front, shows it again for any other page */
    fun changeFloatWindowGone(activity: Activity, fragmentName: String?) {
        hiddenBy = fragmentName
        if (fragmentName == null) show(activity) else webView?.visibility = View.GONE
    }

    fun hide() {
        webView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    /** The page takes the back key while it asks for it */
    fun onBackPressed(): Boolean {
        val view = webView ?: return false
        if (view.visibility == View.VISIBLE && view.isOnBackPressedEnabled) {
            callPage(0)
            return true
        }
        return false
    }

    fun onFloatWindowState(state: String?) {
        floatWindowState = state
    }

    fun show(type: Int, subType: Int, dramaId: Any?) = callPage(type, subType, dramaId)

    fun open(type: Int, subType: Int, dramaId: Any?) = callPage(type, subType, dramaId)

    fun sendRewardResult(type: Int, result: Int, dramaId: Any?) = callPage(type, result, dramaId)

    /** Reloads the page when its last load failed */
    fun reload() {
        webView?.reload()
    }

    /** Reloads the page so that it shows the latest user data */
    fun refresh() {
        webView?.getWebView()?.reload()
    }

    // Hands the arguments to the page's script
    private fun callPage(vararg args: Any?) {
        val js = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "(" + JSONArray(args.toList()).join(",") + ")"
        webView?.getWebView()?.evaluateJavascript(js, null)
    }
}
