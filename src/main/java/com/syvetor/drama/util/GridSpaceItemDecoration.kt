package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing: [columnSpacing] between columns, [rowSpacing] between rows, [leftEdge]/[rightEdge] at the outer columns.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val columnSpacing: Int,
    private val rowSpacing: Int,
    private val leftEdge: Int,
    private val rightEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // every item gets the same share of the row width
        val total = leftEdge + rightEdge + columnSpacing * (spanCount - 1)
        val share = total / spanCount
        outRect.left = leftEdge + column * (columnSpacing - share)
        outRect.right = share - outRect.left
        outRect.top = if (position >= spanCount) rowSpacing else 0
    }
}
