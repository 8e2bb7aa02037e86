/*
 * Extends RecyclerView so that each overridden nested-scrolling and touch-interception hook passes
 * its arguments straight to the RecyclerView implementation and returns that result unchanged.
 * Around several of the super calls, a message string is put together from the arguments and, in
 * most cases, from the returned value. The pre-scroll hook also appends the consumed pair when the
 * caller supplies one. No state set here changes how dispatch behaves, so calls arrive in whatever
 * order the nested-scrolling parent and the framework use.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.JvmOverloads

/**
 * RecyclerView that builds debug messages around its nested scrolling callbacks
 * and otherwise defers to the default behaviour.
 */
class NestedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * A per-instance property, so each view evaluates the decode once when it is constructed,
     * unlike the companion-held tag of the loading view.
     */
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Computed once per instance, during construction, from a dimension resource through
     * DimenUtils.dpToPx.
     */
    private var minTop = DimenUtils.dpToPx(R.dimen.gz_dp_84)

    /**
     * The fling hooks only delegate; the returned flag tells the caller whether a nested parent
     * consumed or reacted to the fling.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        // Built before the super call, so it records the requested deltas and the scroll type as
        // they came in.
        var logmsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dx}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dy}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${type}"
        // The consumed array is optional. Because this runs before dispatch, it reads the array's
        // contents from before the parent writes into it.
        consumed?.apply {
            logmsg = logmsg + "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${consumed[0]}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${consumed[1]}"
        }
        // During this call the parent may fill consumed[0] and consumed[1], and it returns true
        // when it took part of the scroll.
        val result = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        var logmsg1 = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${result}"
        return result
    }

    /**
     * This is the overload without a type argument; the six-argument override below also receives
     * the touch or non-touch scroll type.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        val logmsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dxConsumed}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dyConsumed}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dxUnconsumed}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dyUnconsumed}"
        val nestedScroll = super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
        val logmsg1 = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${nestedScroll}"
        return nestedScroll
    }

    /**
     * Returns the superclass flag unchanged, so overriding it does not alter when nested dispatch
     * happens.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        val nestedScrollingEnabled = super.isNestedScrollingEnabled()
        val logmsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${nestedScrollingEnabled}"
        return nestedScrollingEnabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Calls super first so that the messages below hold the real interception decision for
        // this event.
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        // Skips a null event. Cancel and pointer actions match no branch and return the result
        // without building a message.
        if (null != ev) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val logmsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${onInterceptTouchEvent}"
                }

                MotionEvent.ACTION_MOVE -> {
                    val logmsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${onInterceptTouchEvent}"
                }

                MotionEvent.ACTION_UP -> {
                    val logmsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${onInterceptTouchEvent}"
                }
            }
        }
        return onInterceptTouchEvent
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // Built before delegating, so it records the requested value, not a value read back
        // afterwards.
        val logmsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${enabled}"
        super.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        // The super call returns true when a nested-scrolling parent accepted the given axes for
        // this scroll type.
        val startNestedScroll = super.startNestedScroll(axes, type)
        val logmsg =
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${axes}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${type}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${startNestedScroll}"
        return startNestedScroll
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        // The same as the five-argument overload, plus the scroll type appended at the end.
        val logmsg =
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dxConsumed}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dyConsumed}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dxUnconsumed}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dyUnconsumed}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${type}"
        val nestedScroll = super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
        val logmsg1 = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${nestedScroll}"
        return nestedScroll
    }
}
