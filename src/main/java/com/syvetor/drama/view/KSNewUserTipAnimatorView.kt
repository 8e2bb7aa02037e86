/*
 * Draws a rounded-rectangle outline with a bitmap-shaded stroke and animates a dash pattern so
 * highlighted segments travel around it. The first onLayout builds the path, measures its length,
 * computes four dash intervals and starts an endless animator. Each animator frame swaps the
 * paint's DashPathEffect phase and invalidates, and onDraw strokes the path with that paint. The
 * path and lengths are computed only once, so later size changes keep the first outline. The
 * animator is cancelled on detach.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) :
    View(context, attrs, defStyleRes) {
    /**
     * Shared by init, the per-frame dash update and onDraw; its path effect is replaced on every
     * animator frame.
     */
    private var paint = Paint()
    private var path: Path? = null
    private var animator: ValueAnimator? = null
    /**
     * Zero means not yet measured, and onLayout uses it as the guard for one-time setup.
     */
    private var pathLength = 0f
    private var cornerRadius = DimenUtils.dpToPx(R.dimen.gz_dp_20)
    private var dashIntervals: FloatArray? = null
    private val strokeWidth = SizeUtils.dp2px(6f).toFloat()
    private val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        // CLAMP repeats the bitmap's edge pixels wherever the stroke extends past the image.
        paint.shader = BitmapShader(BitmapFactory.decodeResource(resources,R.drawable.new_user_tip_color_bg), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    // Rounded rectangle outline, inset by half the stroke width so the stroke stays inside the view.
    private fun buildPath(height: Int, width: Int) {
        // Adds nothing if path is null; onLayout assigns it just before calling.
        path?.apply {
            val bounds = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom
            val mXMin = strokeWidth / 2
            val mXMax = width - strokeWidth / 2
            val mYMin = strokeWidth / 2
            val mYMax = height - strokeWidth / 2
            // Traces counterclockwise from the top of the left edge: down, bottom-left corner,
            // right, up, and ends at the start point. Example: width 200, height 100, stroke 6 and
            // radius 20 give x from 3 to 197 and y from 3 to 97.
            this.moveTo(mXMin, mYMin + cornerRadius)
            this.lineTo(mXMin, mYMax - cornerRadius)
            // A sweep of -90 turns counterclockwise on screen, here from the oval's leftmost point
            // to its bottom point.
            this.arcTo(
                RectF(
                    mXMin,
                    mYMax - 2 * cornerRadius,
                    mXMin + 2 * cornerRadius,
                    mYMax
                ), 180f, -90f
            )
            this.lineTo(mXMax - cornerRadius, mYMax)
            this.arcTo(
                RectF(
                    mXMax - 2 * cornerRadius,
                    mYMax - 2 * cornerRadius,
                    mXMax,
                    mYMax
                ), 90f, -90f
            )
            this.lineTo(mXMax, mYMin + cornerRadius)
            this.arcTo(
                RectF(
                    mXMax - 2 * cornerRadius,
                    mYMin,
                    mXMax,
                    mYMin + 2 * cornerRadius
                ), 0f, -90f
            )
            this.lineTo(mXMin + cornerRadius, mYMin)
            this.arcTo(
                RectF(
                    mXMin,
                    mYMin,
                    mXMin + 2 * cornerRadius,
                    mYMin + 2 * cornerRadius
                ), 270f, -90f
            )
        }
    }

    private fun startAnimation() {
        if (animator == null) {
            // Created only once, so later calls reuse the first pathLength.
            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                // One lap takes 3000 ms. The intervals sum to pathLength, so the RESTART jump from
                // phase pathLength to 0 shows the same pattern.
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener {
                    updateDashPhase(this@KSNewUserTipAnimatorView, it)
                }
            }
        }
        // Calling start() again restarts the animation from phase 0.
        animator?.start()
    }

    private fun cancelAnimation() {
        animator?.cancel()
    }

    fun getLabel(): String {
        return label
    }

    fun getStrokeWidth(): Float{
        return strokeWidth
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    /**
     * Draws nothing before the first layout, and draws a solid outline until the first animator
     * frame sets a dash effect.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        path?.apply {
            canvas?.drawPath(this, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Built from the first layout's size only.
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        if (pathLength == 0f) {
            // Example: height 100, width 200, stroke 6 and radius 20 give 54 and 154. The four
            // corners add 2π·20 ≈ 125.7, so pathLength ≈ 108 + 308 + 125.7 = 541.7.
            val straightLineHeight = bottom - top - strokeWidth - 2 * cornerRadius
            val straightLineWidth = right - left - strokeWidth - 2 * cornerRadius
            val curveLength = 2.0 * Math.PI * cornerRadius
            pathLength = (2 * straightLineHeight + 2 * straightLineWidth + curveLength).toFloat()

            // Dash/gap lengths split the outline so that two highlighted segments run around it.
            val dashInterval1 = (3 * straightLineHeight / 4 + curveLength / 4 + 3 * straightLineWidth / 4).toFloat()
            // DashPathEffect treats even indices as drawn and odd indices as gaps. With the
            // numbers above, the intervals are ≈187.4, 96.9, 109.7 and 147.6. The height parts sum
            // to 2h, the width parts to 2w and the curve parts to one full circle, so they add up
            // to pathLength.
            val dashInterval2 = (straightLineWidth / 4 + curveLength / 4 + straightLineHeight / 2).toFloat()
            val dashInterval3 = (straightLineHeight / 2 + curveLength / 4 + straightLineWidth / 3).toFloat()
            val dashInterval4 = (2 * straightLineWidth / 3 + curveLength / 4 + straightLineHeight / 4).toFloat()

            dashIntervals = floatArrayOf(
                dashInterval1,
                dashInterval2,
                dashInterval3,
                dashInterval4
            )

            startAnimation()
        }
     }

    companion object{
        /**
         * The phase is the animator's current value. A new effect is set each frame, and
         * invalidate() triggers onDraw. It does nothing until dashIntervals has been computed.
         */
        private fun updateDashPhase(view: KSNewUserTipAnimatorView, animator: ValueAnimator) {
            view.dashIntervals?.let {
                view.paint.pathEffect = DashPathEffect(it, animator.animatedValue as Float)
                view.invalidate()
            }
        }
    }
}
