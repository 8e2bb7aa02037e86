/*
 * Resolves dimension resources through the context held by AppContext, so no view is needed.
 * dpToPxInt, getDimenPx and dimen all return dpToPx's result.
 */
package com.syvetor.drama.util

import android.content.res.Resources
import androidx.annotation.DimenRes
import com.syvetor.basis.utils.AppContext

// Reads dimension resources of the app in pixels.
object DimenUtils {

    private fun resources(): Resources = AppContext.getContext().resources

    @JvmStatic
    fun dpToPx(@DimenRes id: Int): Int = resources().getDimensionPixelSize(id)

    @JvmStatic
    fun dpToPxInt(@DimenRes id: Int): Int = dpToPx(id)

    @JvmStatic
    fun getDimenPx(@DimenRes id: Int): Int = dpToPx(id)

    @JvmStatic
    fun dimen(@DimenRes id: Int): Int = dpToPx(id)

    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = resources().getDimension(id)
}
