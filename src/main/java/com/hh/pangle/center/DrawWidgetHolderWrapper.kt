package com.hh.pangle.center

import com.hh.pangle.loader.DrawWidgetLoader
import unnamed.DrawWidgetHandler

// Hands the loaded draw widget to the page as a DrawWidgetHandler.Holder.
class DrawWidgetHolderWrapper(private val holder: DrawWidgetLoader.DrawWidgetHolder) : DrawWidgetHandler.Holder {
    override fun pause() = holder.pause()

    override fun resume() = holder.resume()

    override fun onPagePrev() = holder.onPagePrev()

    override fun onPageNext() = holder.onPageNext()
}
