/*
 * Same as the AnimationDialog variant but built on AnimationDialog2: init colors the navigation
 * bar with color_000000, and does nothing when the window is null.
 */
package com.syvetor.drama.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

abstract class NavBarColor000000Dialog2(context: Context, theme: Int) : AnimationDialog2(context, theme) {
    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
    }
}
