package com.syvetor.drama.web

import android.app.Activity
import com.syvetor.drama.windows.FloatWindow2
import com.syvetor.drama.windows.FloatWindowController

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

    private val floatWindow: FloatWindowController = FloatWindow2()
    private var floatWindowState: String? = null

    operator fun invoke(): DramaCommonWebView = this

    fun show(activity: Activity) = floatWindow.show(activity)

    fun showFloatWindow(activity: Activity) = show(activity)

    /** Opens the web layer's page on the given activity */
    fun openPage(activity: Activity) = show(activity)

    /** Tells the page which page is in front; the page says whether the layer hides for it */
    fun changeFloatWindowGone(activity: Activity, fragmentName: String) = floatWindow.onPageChange(activity, fragmentName)

    fun hide() = floatWindow.hide()

    /** The page takes the back key while it asks for it */
    fun onBackPressed(): Boolean = floatWindow.tryGoBack()

    fun onFloatWindowState(state: String?) {
        floatWindowState = state
    }

    fun show(type: Int, subType: Int, dramaId: Any?) = floatWindow.reportStatus(type, subType, dramaId.toString())

    fun open(type: Int, subType: Int, dramaId: Any?) = show(type, subType, dramaId)

    fun sendRewardResult(type: Int, result: Int, dramaId: Any?) = show(type, result, dramaId)

    /** Reloads the page so that it shows the latest user data */
    fun refresh() = floatWindow.reload()
}
