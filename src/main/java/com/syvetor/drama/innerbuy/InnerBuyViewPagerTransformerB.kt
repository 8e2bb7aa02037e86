/*
 * Uses the same position-based scaling as the 0.7 transformer, but with a floor of 0.9, so the
 * current page is at scale 1 and its neighbours only shrink slightly. The pivot is on the edge
 * facing the centre page.
 */
package com.syvetor.drama.innerbuy

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * 跟A比，中间放大不明显
 */
class InnerBuyViewPagerTransformerB : ViewPager2.PageTransformer {
    private val mMinScale = 0.9f
    private val mDefaultScale = 1f
    override fun transformPage(page: View, position: Float) {
        page.pivotY = (page.height / 2).toFloat()
        val pageWidth: Int = page.width
        page.pivotX = (pageWidth / 2).toFloat()
        // Pages more than one width to the left stay at 0.9, pivoted on their right edge.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            page.pivotX = pageWidth.toFloat()
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // Runs linearly from 0.9 at -1 to 1 at 0; position -0.5 gives 0.9 + 0.1 * 0.5 =
                // 0.95.
                val scaleFactor = mMinScale + (1 - mMinScale) * (1 + position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.pivotX = pageWidth.toFloat()
            } else {
                // Position 0.25 gives 0.9 + 0.1 * 0.75 = 0.975; pivoting on the left edge pulls
                // the page toward the centre.
                val scaleFactor = mMinScale + (1 - mMinScale) * (1 - position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.pivotX = 0f
            }
        } else { // (1,+Infinity]
            page.pivotX = 0f
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }
}
