package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** A scroll view that reports scrolling and the moment scrolling has stopped. */
class ScrollStateScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    interface ScrollStateListener {
        fun onScrollChanged()
        fun onScrollStop()
    }

    private var listener: ScrollStateListener? = null
    private val stopCheck = Runnable { listener?.onScrollStop() }

    fun setScrollStateListener(listener: ScrollStateListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged()
        // scrolling counts as stopped once no change came for a short while
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, 100)
    }
}
