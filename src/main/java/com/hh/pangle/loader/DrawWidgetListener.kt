package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPDrawListener
import unnamed.DrawWidgetHandler

// Keeps the holder on the feed's current page and tells the handler about shown pages.
class DrawWidgetListener(
    private val listener: DrawWidgetHandler,
    private val holder: DrawWidgetLoader.DrawWidgetHolder
) : IDPDrawListener() {

    override fun onDPRefreshFinish() {
        listener.onInit(null)
    }

    override fun onDPPageChange(position: Int) {
        holder.page = position
        listener.onExpose(mapOf("index" to position))
    }
}
