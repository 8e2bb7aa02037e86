/*
 * A vertical ScrollView that acts as a nested-scrolling parent for a list container and a tab
 * strip, both found by id after inflation. While measuring, it sets the list container's height to
 * its own height, so scrolling the outer view can lift the tab row toward the top. Upward drags
 * from a nested child are applied to the outer view first, and the tab is shown as pinned once the
 * outer view stops moving. Downward drags the child leaves unused go back to the outer view only
 * when the child is already at its top, which unpins the tab. Vertical drags that start above the
 * list are intercepted and scrolled directly.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class HomeNestedScrollViewB @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Reused buffer for getLocationInWindow; index 1 receives the window y of the list container.
     */
    private val tabOutLocation = IntArray(2)

    // topMargin表示的是tab距离屏幕顶端的距离，只不过不是整个屏幕，而是应用能够展示的窗口的高度，一般要减去状态栏
    private var mTopMargin: Int = DimenUtils.dpToPx(R.dimen.gz_dp_88)

    private var scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var dramaTotalListLl: View? = null

    //tab总菜单高度
    private var dramaTabLayoutHeight: Int = 0

    /**
     * The down position, stored on ACTION_DOWN and compared against the first ACTION_MOVE to find
     * the drag direction.
     */
    private var mDownX: Int = 0

    private var mDownY: Int = 0

    /**
     * Set after the first ACTION_MOVE so the intercept decision is made only once per gesture;
     * ACTION_DOWN and ACTION_UP clear it.
     */
    private var isInSameEvent = false

    /**
     * Cached pin state, so the tab background changes only when the state actually flips.
     */
    private var isTabOnTheTop = false

    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    private var dramaTabLayout: TabLayout? = null

    private var dramaTabLl: View? = null

    /**
     * Creates the helper the first time a nested scroll is accepted or stopped, then reuses it.
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }

        return mScrollingParentHelper
    }

    /**
     * tab能够滚动的y距离，这个距离就是tab距离屏幕顶端的距离，减去能够占满整个内容框的最小距离
     *
     * @return 实际tab能够滚动的y距离
     */
    private fun getTabCanScrollY(): Int {
        return Math.max(getTabTopToWindow() - mTopMargin, 0)
    }

    /**
     * tab距离相对窗口（包括statusBar）顶端的距离
     *
     * @return tab top相对与窗口
     */
    private fun getTabTopToWindow(): Int {
        // Without a list container the tab top is reported as 0.
        if (dramaTotalListLl != null) {
            dramaTotalListLl!!.getLocationInWindow(tabOutLocation)
            val ootbLocationString = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            return tabOutLocation[1]
        }

        return 0
    }

    /**
     * tab滚动到了最大值，这个值的含义就是当tab滚动到了最顶端的最大距离
     *
     * @return 当tab滚动到了最顶端时，返回true
     */
    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin
    }

    /**
     * Measures the real change in scrollY rather than trusting y, because scrollBy clamps at the
     * content edges. For example, with scrollY 100, a maximum of 150 and y of 80, only 50 is
     * applied and added to consumed[1], and the child is left with 30.
     */
    private fun onNestedScrollInternal(y: Int, consumed: IntArray?): Int {
        val oldY = scrollY
        scrollBy(0, y)
        val myConsumed = scrollY - oldY
        if (consumed != null) {
            consumed[1] += myConsumed
        }

        return myConsumed
    }

    private fun setTabOnTheTop(onTop: Boolean) {
        // Skips work when the state is unchanged, so repeated scroll callbacks do not reset the
        // background each time.
        if (isTabOnTheTop != onTop) {
            isTabOnTheTop = onTop
            val ootbLocationString = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (onTop) {
                dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLl?.background = null
            }
        }
    }

    /**
     * Negative direction: true while the child can still reveal content above, which is what a
     * finger moving down needs.
     */
    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    /**
     * Positive direction: true while the child can still reveal content below.
     */
    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    private fun isScrollDown(y: Int): Boolean {
        return y < 0
    }

    private fun isScrollUp(y: Int): Boolean {
        return y > 0
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Any of these lookups may return null, and each feature that depends on a missing view is
        // then skipped. The cast fails if drama_tab_layout is not a TabLayout.
        dramaTotalListLl = findViewById<View>(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById<View>(R.id.drama_tab_layout) as TabLayout?
        dramaTabLl = findViewById<View>(R.id.drama_tab_ll)

    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        if (ev != null) {
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = y
                    mDownX = x
                    isInSameEvent = false
                    super.onInterceptTouchEvent(ev)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        // 只判断滑动事件是否是上下的
                        val dy = y - mDownY
                        val dx = x - mDownX
                        // Only mostly vertical drags are considered; horizontal swipes stay with
                        // the children.
                        if (abs(dy) > abs(dx)) {
                            // 当前scrollY + 触摸点y < tab列表顶部时拦截
                            val v = dramaTotalListLl
                            if (v != null) {
                                val positionString = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + v.top
                                // Adding scrollY converts the touch y into content coordinates.
                                // For example, with scrollY 120, touch y 300 and list top 500, 420
                                // is less than 500, so the outer view takes the drag. Touches
                                // inside the list are left to the child, which then drives nested
                                // scrolling.
                                if (scrollY + y < v.top) {
                                    intercept = true
                                }
                            }
                        }

                        isInSameEvent = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }

        return intercept
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val v = dramaTotalListLl
        if (v != null) {
            val layoutParams = v.layoutParams
            // The inequality guard stops each measure pass from setting layoutParams again and
            // requesting another layout. For example, a 1800px tall view sets the list container
            // to 1800 once and leaves it alone afterwards.
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                v.layoutParams = layoutParams
                val heightString = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }

        if (dramaTabLayout != null) {
            val tabLayout = dramaTabLayout!!
            dramaTabLayoutHeight = tabLayout.measuredHeight
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) {
            return
        }

        // Only upward drags are taken first; downward ones pass through untouched, so the child
        // scrolls back to its own top before the outer view moves.
        if (isScrollUp(dy)) {
            // 先让自己消耗这个y的距离
            val overScrollY = onNestedScrollInternal(dy, consumed)
            // dy is positive here, so a result of 0 means the outer view is already at its scroll
            // end.
            if (overScrollY <= 0) {
                // 自己没有把事件完全消耗掉，那么子view也一定会拿到remainY，因为父滚动了tabTop到头，子不一定滚动到了头，给子一个更新tab状态的机会
                setTabOnTheTop(true)
            }
        }


    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        // 子view不能滚动的时候，才到父view滚动
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {//下滑
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }

    }

    /**
     * Returning false leaves flings wholly to the child; the outer view never flings from nested
     * input.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }

    /**
     * Every nested scroll is accepted, whatever its axis or type; dx is ignored later.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }


    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        val parentHelper = getScrollingParentHelper()
        parentHelper?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        val parentHelper = getScrollingParentHelper()
        parentHelper?.onStopNestedScroll(target, type)
    }

    /**
     * Scroll reported through this older overload is ignored; only the overload that takes a
     * consumed array moves the outer view.
     */
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
        dyUnconsumed: Int, type: Int
    ) {

    }


}
