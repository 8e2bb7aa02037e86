/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), served only by a retired repository: a FrameLayout that starts a refresh when
   its content, scrolled to the top, is pulled down far enough: it shows the header and calls the OnRefreshListener
   until finishRefresh(). */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private OnRefreshListener listener;
    private View header;
    private float downY;
    private boolean dragging, refreshing;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener l) { listener = l; }

    public SmartRefreshLayout setRefreshHeader(View h) {
        if (header != null) removeView(header);
        header = h;
        h.setVisibility(refreshing ? VISIBLE : GONE);
        addView(h, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Hides the header at once, whereas the library animates the header closed.
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
        return this;
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != header && c.canScrollVertically(-1)) return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) { downY = e.getY(); dragging = false; }
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && e.getY() - downY > touchSlop && contentAtTop()) dragging = true;
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) return true;
        // The content never moves while pulling. A refresh starts only on release, after a pull
        // past four touch slops, and the header then simply appears. The library instead drags the
        // content and header with the finger.
        if (action == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            if (e.getY() - downY > touchSlop * 4 && !refreshing) {
                refreshing = true;
                if (header != null) header.setVisibility(VISIBLE);
                if (listener != null) listener.onRefresh(this);
            }
        }
        return dragging || action == MotionEvent.ACTION_UP;
    }
}
