/*
 * Adds horizontal gaps to list items: every item gets space on its left, and the last item also
 * gets space on its right.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Space before the first item, between items and after the last item (px), along a horizontal list. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int start;
    private final int between;
    private final int end;

    public SpaceItemDecoration(int start, int between, int end) {
        this.start = start;
        this.between = between;
        this.end = end;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With start 16, between 8 and end 16 over three items, the left gaps are 16, 8, 8, and
        // only the last item gets a right gap of 16.
        outRect.left = position == 0 ? start : between;
        outRect.right = position == count - 1 ? end : 0;
    }
}
