/*
 * Draws a dark mask over the whole view and erases a rounded rectangle where the bound holder's
 * item view sits, then turns the next finger lift into a result for the listener. startGuide reads
 * whatever holder is bound at that moment, so bindDramaHolder has to be called before it.
 */
package com.syvetor.drama.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import unnamed.DramaMainRefreshHandler
import unnamed.StateListener

/**
 * Dims the page except the highlighted drama item. A tap on the item reports false (go on to the drama),
 * a tap elsewhere reports true (the guide was dismissed).
 */
class GuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var listener: StateListener<Boolean>? = null
    private var holder: DramaMainRefreshHandler? = null
    private val hole = RectF()
    private val maskPaint = Paint().apply { color = Color.argb(0xB3, 0, 0, 0) }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        // A FrameLayout skips onDraw by default. The software layer gives the CLEAR paint a layer
        // of its own to erase, so the page under the hole shows through.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        isClickable = true
    }

    fun setOnResultListener(listener: StateListener<Boolean>?) {
        this.listener = listener
    }

    fun bindDramaHolder(holder: DramaMainRefreshHandler?) {
        this.holder = holder
    }

    fun startGuide() {
        hole.setEmpty()
        // With no holder or no item view, the hole stays empty, the whole page is dimmed and any
        // tap reports true.
        holder?.itemView?.let { item ->
            val itemLocation = IntArray(2)
            val ownLocation = IntArray(2)
            item.getLocationInWindow(itemLocation)
            getLocationInWindow(ownLocation)
            val left = (itemLocation[0] - ownLocation[0]).toFloat()
            // Window positions are turned into this view's coordinates, plus the holder's offset.
            // For example, an item at y 500, this view at y 100 and an offset of 20 give a top of
            // 420.
            val top = (itemLocation[1] - ownLocation[1] + holder!!.offset).toFloat()
            hole.set(left, top, left + item.width, top + item.height)
        }
        visibility = VISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        if (!hole.isEmpty) {
            val radius = resources.displayMetrics.density * 8
            canvas.drawRoundRect(hole, radius, radius, clearPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            listener?.onResult(!hole.contains(event.x, event.y))
        }
        // Every event is consumed, so nothing reaches the page below; only ACTION_UP reports a
        // result.
        return true
    }
}
