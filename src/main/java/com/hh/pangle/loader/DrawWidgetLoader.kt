/*
 * Creates a full-screen draw-video widget through the DP SDK factory and returns a holder with the
 * widget, its Fragment and a page index, which the DrawWidgetHandler can drive as its page
 * callback.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

import unnamed.DrawWidgetHandler

class DrawWidgetLoader {

    fun loadDraw(enableRefresh: Boolean = true, progressStyle: Int = 2,
                 listener: DrawWidgetHandler): DrawWidgetHolder {
        val holder = DrawWidgetHolder()
        // Content and channel type are fixed at 1; the guide, follow button, channel name and
        // close button are hidden; and the listener gets the same holder this method returns.
        val params = DPWidgetDrawParams.obtain()
            .enableRefresh(enableRefresh)
            .progressBarStyle(progressStyle)
            .drawContentType(1)
            .drawChannelType(1)
            .showGuide(false)
            .hideFollow(true)
            .hideChannelName(true)
            .hideClose(true, null)
            .listener(DrawWidgetListener(listener, holder))
            .adListener(DrawWidgetAdListener())
        val widget = DPSdk.factory().createDraw(params)
        holder.widget = widget
        holder.fragment = widget?.fragment
        return holder
    }

    class DrawWidgetHolder : DrawWidgetHandler.PageCallback {
        var page = -1
        var widget: IDPWidget? = null
        var fragment: Fragment? = null

        override fun pause() {
        }

        override fun resume() {
        }

        override fun onPagePrev() {
            try {
                // Moves one page from the stored page, which starts at -1; any exception from the
                // widget is swallowed.
                if (widget != null) widget!!.setCurrentPage(page - 1)
            } catch (ignored: Exception) {
            }
        }

        override fun onPageNext() {
            try {
                if (widget != null) widget!!.setCurrentPage(page + 1)
            } catch (ignored: Exception) {
            }
        }
    }
}
