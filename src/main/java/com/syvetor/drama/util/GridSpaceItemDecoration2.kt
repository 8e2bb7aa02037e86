/*
 * Spreads the column gaps over the items so that every item in a row loses the same width, with no
 * space at the outer edges.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing between items only: [columnSpacing] between columns, [rowSpacing] between rows.
 */
class GridSpaceItemDecoration2(
    private val spanCount: Int,
    private val columnSpacing: Int,
    private val rowSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // With spanCount 3 and columnSpacing 30, column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, and column 2 gets 20 and 0. Each gap is then 30, and every item is 20
        // narrower.
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        // Only items below the first row get top spacing. Columns come from position % spanCount,
        // so every item must take one column.
        outRect.top = if (position >= spanCount) rowSpacing else 0
    }
}
