/*
 * A ScrollView that acts as a nested-scrolling parent for a page whose lower block
 * (drama_total_list_ll, holding a TabLayout and a scrolling child) is sized to fill the viewport.
 * When the child scrolls content upward, this view scrolls itself first; once it can no longer
 * move, the tab is marked as stuck to the top and the child keeps the rest. When the child scrolls
 * downward and has reached its own top, the leftover distance scrolls this view back and the tab
 * is unmarked. Touch interception claims only vertical drags that start above the list block.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import android.widget.ScrollView
import kotlin.math.max

/**
 * 首页定制版嵌套滚动，处理嵌套滚动以及滚动冲突
 */
class HomeNestedScrollView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var dramaTabLayout: TabLayout? = null
    private var dramaTotalListLl: View? = null
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var dramaTabLayoutHeight: Int = 0

    /**
     * Reused buffer for getLocationInWindow; index 1 holds the window y.
     */
    private val tabOutLocation: IntArray = intArrayOf(0, 0)
    /**
     * Last applied state, compared in setTabOnTheTop so the background changes only on a
     * transition.
     */
    private var isTabOnTheTop: Boolean = false

    //Tab贴顶时距窗口顶部的距离
    private var mTopMargin: Int = DimenUtils.dpToPx(R.dimen.gz_dp_88)

    private var mDownX: Int = 0
    private var mDownY: Int = 0
    /**
     * Set on the first ACTION_MOVE after ACTION_DOWN so the intercept decision is made once per
     * gesture; cleared on DOWN and UP.
     */
    private var isInSameEvent = false

    private var scaledTouchSlop: Int = 0

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looked up after inflation so the XML children exist; a missing id leaves the field null
        // and the logic that needs it is skipped.
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            // Created lazily on first access; the same helper is returned afterwards.
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    //获取可滚动距离，不能超过tab到屏幕顶部的距离
    private fun getTabCanScrollY(): Int {
        return max(getTabTopToWindow() - mTopMargin, 0)
    }

    //获取tab到屏幕顶部的距离
    private fun getTabTopToWindow(): Int {
        var y = 0
        // Returns 0 when the list block is absent; otherwise the block's top in window
        // coordinates, which shrinks as this view scrolls up.
        dramaTotalListLl?.let {
            it.getLocationInWindow(tabOutLocation)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            y = tabOutLocation[1]
        }
        return y
    }

    //Tab是否已经贴顶
    private fun isTabScrolledTop(): Boolean {
        dramaTotalListLl?.let {
            return getTabTopToWindow() <= mTopMargin
        }
        return false
    }

    //自身滚动dy，并把消耗的距离累加到consumed
    //返回消耗的距离
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldY = scrollY
        // ScrollView clamps scrolling to its content range, so the real movement is measured
        // afterwards: with 50 px left to the bottom, dy 120 moves 50, which is added to
        // consumed[1] and returned.
        scrollBy(0, dy)
        val myConsumed = scrollY - oldY
        consumed?.let {
            consumed[1] += myConsumed
        }
        return myConsumed
    }

    //dy小于0为向下滚动
    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    //dy大于0为向上滚动
    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    //设置此时的状态是否Tab在顶部
    private fun setTabOnTheTop(onTheTop: Boolean) {
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (onTheTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    //判断View否可继续向下滑动
    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    //判断View是否可继续向上滑动
    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }


    //---------------------------------------------
    //嵌套滚动功能
    //---------------------------------------------

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every nested scroll, whatever the axes or input type.
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Without the list block nothing is consumed and the child scrolls alone. An upward dy is
        // offered to this view before the child; if it moves 0 px the tab counts as stuck and the
        // child gets all of dy.
        if (dramaTotalListLl == null) return

        //向上滑动时优先滑动自己，自己无法再滑动时Tab已贴顶
        if (isScrollUp(dy) && onNestedScrollInternal(dy, consumed) <= 0) {
            setTabOnTheTop(true)
        }
    }

    override fun onNestedScroll(
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
    ) {
        //向下滑动且Recycler已滑到顶时，由自己消耗滑动
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            // Only the distance the child could not use after reaching its top scrolls this view
            // down, and the tab is unmarked even when this view is already at its own top.
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    /**
     * Both fling callbacks return false, leaving flings to the child.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * This overload does nothing; handling lives in the overload that takes consumed.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            var totalLL = it
            var params = totalLL.layoutParams
            // Makes the list block exactly as tall as this view, so once scrolled to it the block
            // fills the visible area; the check avoids resetting layoutParams on every measure.
            if (params.height != measuredHeight) {
                params.height = measuredHeight
                totalLL.layoutParams = params
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }
        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    //---------------------------------------------
    //处理触摸拦截
    //---------------------------------------------

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        val y = ev.y.toInt()
        val x = ev.x.toInt()
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownY = y
                mDownX = x
                isInSameEvent = false
                // super records ScrollView's own down state, but DOWN still returns false.
                super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> if (!isInSameEvent) {
                val dy = y - mDownY
                val dx = x - mDownX
                // Intercept only a mostly vertical first move whose current position lies above
                // the block in content coordinates: scrollY 100, y 150, block top 300 gives 250 <
                // 300, so this view takes the drag; with y 250 it is 350 and the child keeps it.
                val intercept = Math.abs(dy) > Math.abs(dx) && dramaTotalListLl?.let {
                    //手指位置在列表上方时由ScrollView拦截事件
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.top
                    scrollY + y < it.top
                } ?: false
                isInSameEvent = true
                return intercept
            }
            MotionEvent.ACTION_UP -> isInSameEvent = false
        }
        return false
    }
}
