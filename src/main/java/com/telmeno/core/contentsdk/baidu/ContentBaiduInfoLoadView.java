/*
 * Builds a pull-to-refresh list with a load-more footer and reports both gestures to a
 * LoadMoreListener. initView nests a ListView in a SwipeRefreshLayout and gives it a footer
 * FrameLayout. The footer holds a loading row, with a progress bar and text, and an end row with
 * text only; both rows start hidden. A swipe calls onRefresh, while scrolling the last row into
 * view and coming to rest calls onLoadMore once, shows the loading row and sets the loading flag.
 * The caller then ends the cycle with finishLoading, which hides the footer, or with showFooter,
 * which puts the end row in place of the spinner if a load was pending; tapping the end row runs
 * the same bottom check again.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.DensityUtils;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Holds the first visible position plus the visible count, as last reported by onScroll. It
     * equals totalItemCount only when the last row is on screen, and since both start at 0 they
     * already match before the first scroll report.
     */
    private int lastVisibleItem;

    private int totalItemCount;

    private ListView listView;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Added to the ListView as its footer; it holds both rows, and its own visibility hides or
     * shows them together.
     */
    private ViewGroup footer;

    private View loadingLayout,endLayout;

    /**
     * Set when onLoadMore fires and cleared by finishLoading or showFooter; while it is set,
     * further bottom-of-list events trigger nothing.
     */
    private boolean loading = false;

    private LoadMoreListener loadMoreListener;

    public interface LoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        long startTime = System.currentTimeMillis();
        LinearLayout loading = new LinearLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        TextView tipView = new TextView(context);
        TextView tip2View = new TextView(context);
        LinearLayout endLayout = new LinearLayout(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footer = new FrameLayout(context);
        loadingLayout = loading;
        this.endLayout = endLayout;

        // Both tip texts share this colour and a 14sp size; their strings come from StringDecoder.
        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tipView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tipView.setTextColor(textColor);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip2View.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tip2View.setTextColor(textColor);
        tip2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        loading.setOrientation(HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        loading.setVisibility(GONE);

        endLayout.setOrientation(HORIZONTAL);
        endLayout.setGravity(Gravity.CENTER);
        endLayout.setVisibility(GONE);

        LayoutParams loadingParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutParams textParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutParams tipParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutParams swipeParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup.LayoutParams listViewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams endLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 6dp converted to pixels, used as the end row text's margin on every side.
        int pa = DensityUtils.dpToPx(6);

        tipParams.setMargins(pa, pa, pa, pa);

        loading.addView(progressBar, loadingParams);
        loading.addView(tipView, textParams);

        endLayout.addView(tip2View, tipParams);

        footer.addView(endLayout,endLayoutParams);

        // Added after the end row, so in the FrameLayout the loading row is drawn on top of it;
        // the visibility changes elsewhere keep only one of the two rows shown.
        footer.addView(loading, loadingLayoutParams);

        // As a footer it counts in the item total passed to onScroll, so the bottom check in
        // onScrollStateChanged needs the footer itself to be in view.
        listView.addFooterView(footer);

        swipeRefreshLayout.addView(listView, listViewParams);

        addView(swipeRefreshLayout, swipeParams);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            long refreshStart = System.currentTimeMillis();
            if (loadMoreListener != null) {
                // The swipe spinner stays on until the caller calls setRefreshing(false),
                // finishLoading, or showFooter with no load pending.
                loadMoreListener.onRefresh();
            }

            long refreshElapsed = System.currentTimeMillis() - refreshStart;
            if (refreshElapsed > 1699524437869L) {
                System.out.println(refreshElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        listView.setOnScrollListener(this);
        endLayout.setOnClickListener(v -> {
            long clickStart = System.currentTimeMillis();
            // Acts as if the list had come to rest, so tapping the end row retries load-more; it
            // still fires only when the bottom is in view and no load is pending.
            onScrollStateChanged(listView, SCROLL_STATE_IDLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            long clickElapsed = System.currentTimeMillis() - clickStart;
            if (clickElapsed > 1699524437869L) {
                System.out.println(clickElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshing(boolean refreshing) {
        long startTime = System.currentTimeMillis();
        swipeRefreshLayout.setRefreshing(refreshing);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long startTime = System.currentTimeMillis();
        boolean refreshing = swipeRefreshLayout.isRefreshing();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    public void finishLoading() {
        long startTime = System.currentTimeMillis();
        // Ends both kinds of loading at once: it stops the swipe spinner, clears the flag so the
        // next bottom event can load again, and hides the whole footer.
        setRefreshing(false);
        loading = false;
        footer.setVisibility(GONE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        swipeRefreshLayout.setEnabled(enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ListView getListView() {
        long startTime = System.currentTimeMillis();
        ListView view = listView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    /**
     * 设置加载更多监听
     *
     * @param loadMoreListener
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        long startTime = System.currentTimeMillis();
        // A null listener turns off both callbacks; onScrollStateChanged needs a non-null listener
        // before it sets the loading flag.
        this.loadMoreListener = loadMoreListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showFooter() {
        long startTime = System.currentTimeMillis();
        // If loading is still true, a load-more was under way, so the footer stays up with the end
        // row in place of the spinner. With no load pending, the footer is hidden and the swipe
        // spinner is stopped instead.
        if (loading) {
            footer.setVisibility(VISIBLE);
            endLayout.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
        } else {
            footer.setVisibility(GONE);
            setRefreshing(false);
        }
        // Cleared in both branches so the next bottom-of-list event can fire onLoadMore again.
        loading = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重写onScroll()方法
     *
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: 20 data rows plus the footer give a total of 21. If the first visible position
        // is 14 and 7 rows fit on screen, lastVisibleItem is 21, which matches the total, so the
        // list counts as scrolled to the end.
        long startTime = System.currentTimeMillis();
        // 最后一个可见的item = 第一个可见的item + 内容高度可容纳的item的个数
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        // 所有的条目数
        this.totalItemCount = totalItemCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重写onScrollStateChanged()方法
     *
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long startTime = System.currentTimeMillis();
        // Only the idle state triggers a load, so a fling past the bottom fires once it stops, not
        // while it moves. Before the first onScroll report both counts are 0, so an early idle
        // event also passes this check.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (loadMoreListener != null && !loading) {
                // The flag is set before onLoadMore is called, so an idle event that repeats
                // during that call cannot start a second load.
                loading = true;
                footer.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);
                loadMoreListener.onLoadMore();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
