/*
 * Item decoration that reserves space after each RecyclerView child and paints a divider there.
 * The divider is the theme's listDivider drawable, a given drawable, or a filled colour rectangle.
 * Every constructor chains to the two-argument one, which checks the orientation and loads the
 * theme drawable; the others then change the height, the paint or the drawable. onDraw picks a
 * drawing routine by orientation, and getItemOffsets gives each child its gap.
 */
package com.syvetor.drama.review.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * One theme attribute is read; it is index 0 of the resulting TypedArray.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Null unless a colour constructor ran; when set, a filled rectangle is drawn after any
     * drawable.
     */
    private Paint mPaint;

    /**
     * 分割线drawable
     */
    private Drawable mDivider;
    /**
     * 分割线高度
     */
    private int mDividerHeight = 2;
    /**
     * 分割线左间隔
     */
    private int mDividerPaddingLeft = 0;

    /**
     * 分割线右间隔
     */
    private int mDividerPaddingRight = 0;

    /**
     * 列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
     */
    private int mOrientation;

    /**
     * 使用主题中的android:listDivider作为分割线
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // any field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        this.mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Null when the theme defines no listDivider; both draw loops check for that.
        mDivider = a.getDrawable(0);
        // The drawable has already been read, so the array can go back to the pool.
        a.recycle();
    }

    /**
     * 使用指定高度和颜色绘制分割线
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        // Replaces the default height of 2. The theme drawable from the chained constructor stays
        // set, so it is drawn first and the rectangle is drawn over it.
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 使用指定的drawable作为分割线
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The height comes from the drawable itself; a drawable with no intrinsic height gives -1.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * 使用指定高度、左右间隔和颜色绘制分割线
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int paddingLeft, int paddingRight, int dividerColor) {
        this(context, orientation, dividerHeight, dividerColor);
        this.mDividerPaddingLeft = paddingLeft;
        this.mDividerPaddingRight = paddingRight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A VERTICAL list gets horizontal lines under each row; a HORIZONTAL list gets vertical
        // lines to the right of each item.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The gap is always put below the item, whatever the orientation.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + mDividerPaddingLeft;
        // The line spans the content width less the extra side gaps; e.g. width 1080, parent
        // paddings 0 and extra gaps 30 each give left 30 and right 1050.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mDividerPaddingRight;
        // Only children currently attached to the parent are visited.
        final int childSize = parent.getChildCount();

        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and is mDividerHeight tall; e.g.
            // bottom 200, margin 10 and height 2 give top 210 and bottom 212.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // Vertical lines span the content height; the extra left and right gaps aren't used here.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts past the right margin; e.g. right 300, margin 4 and height 2 give
            // the band from 304 to 306.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
