/*
 * Draws a white arc with round ends, starting at the top, whose sweep follows a ValueAnimator from
 * 0 to 360 degrees, one lap every lapSeconds. startAnimation first cancels any running animator.
 * pauseAnimation, resumeAnimation and cancelAnimation act on whatever animator is current.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

// Ring around the progress red pocket: steps + 1 laps, onStep after each but the last, onEnd after the last.
class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val oval = RectF()
    private var sweep = 0f
    private var animator: ValueAnimator? = null

    /**
     * Example: steps 2 gives a repeatCount of 2, so three laps run. onStep fires after laps 1 and
     * 2, and onEnd after lap 3. A negative steps gives a single lap.
     */
    fun startAnimation(lapSeconds: Int, steps: Int, onStep: () -> Unit, onEnd: () -> Unit) {
        cancelAnimation()
        visibility = VISIBLE
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            duration = lapSeconds * 1000L
            repeatCount = maxOf(steps, 0)
            addUpdateListener { sweep = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                // cancel() also ends the animator, so this flag keeps onEnd from firing when a lap
                // is cancelled.
                private var cancelled = false
                override fun onAnimationRepeat(animation: Animator) = onStep()
                override fun onAnimationCancel(animation: Animator) { cancelled = true }
                override fun onAnimationEnd(animation: Animator) { if (!cancelled) onEnd() }
            })
            start()
        }
    }

    fun pauseAnimation() {
        animator?.pause()
    }

    fun resumeAnimation() {
        animator?.resume()
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
        // Resetting the sweep to 0 makes the ring vanish on the next draw.
        sweep = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a twelfth of the shorter side, and the oval is inset by it. A 120 px view
        // gives a stroke of 10 and an oval from 10 to 110.
        val stroke = minOf(width, height) / 12f
        paint.strokeWidth = stroke
        oval.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawArc(oval, -90f, sweep, false, paint)
    }
}
