package com.syvetor.drama.util

import android.view.View

/**
 * 获取 View 在窗口中的坐标和尺寸
 */
object ViewBoundsHelper {
    val instance: ViewBoundsHelper
        get() = this

    /**
     * 获取 View 在窗口中的坐标和尺寸
     * @return int[] {x, y, width, height}，View 尚无尺寸时返回 null
     */
    fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.getLocationInWindow(location)
            // 返回：x, y, width, height
            return intArrayOf(
                location[0],
                location[1],
                view.getWidth(),
                view.getHeight()
            )
        }
        return null
    }
}
