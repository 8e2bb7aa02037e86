/*
 * Shows a fixed ring image and drives it with two looping linear animators. start runs a main
 * 0–360 animator that fires the callback on every repeat, then startScanMode spins the view six
 * times faster. pause, resume and destory act on both animators, and destory also sets a flag that
 * silences the callback.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R
import unnamed.ViewSupplier

/*
* 雷达红包圆圈
 */
class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    private var animator: ValueAnimator? = null
    private var onlyRotation : ValueAnimator? = null
    private var isDestory = false
    /**
     * Cancels any earlier spin and resets rotation to 0, so repeated calls don't leave two
     * rotation animators running.
     */
    private fun startScanMode(second: Int) {
        onlyRotation?.cancel()
        rotation = 0f
        visibility = View.VISIBLE
        val anim = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
        }
        anim.addUpdateListener{
             sweepAngle = 360 * it.animatedFraction
            rotation = sweepAngle
        }
        // Integer milliseconds, one sixth of the main cycle: second = 6 gives 1000 ms per turn,
        // while second = 1 truncates 1000/6 to 166.
        val duration = second * 1000 / 6
        anim.apply {
            repeatCount = ValueAnimator.INFINITE // 无限循环
            setDuration(duration.toLong())
        }.start()

        onlyRotation = anim
    }

    private var sweepAngle = 0f

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }
    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        // start does not clear this flag, so the repeat callback stays silent after this call.
        isDestory = true
    }
    fun addCircle() {
        animator?.apply {
            // An infinite count is left as it is, and start() then restarts the animator from 0.
            if (repeatCount != ValueAnimator.INFINITE) repeatCount += 1
            start()
        }
    }

    fun subCircle() {
        animator?.apply {
            if (repeatCount == ValueAnimator.INFINITE) return
            val repeatCount = this.repeatCount - 1;
            // Clamped so the count never drops below 0.
            this.repeatCount = if (repeatCount < 0) { 0 } else { repeatCount }
        }
    }
    fun start(second: Int, repeatCount: Int, callback: ViewSupplier<Unit>) {
        val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
        }
        animator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                if (isDestory) return
            }
            override fun onAnimationRepeat(animation: Animator?) {
                super.onAnimationRepeat(animation)
                if (isDestory) return;
                // Fires once per full cycle of the main animator, which is every second seconds.
                callback.invoke()
            }

        })
        animator.apply {
            this.repeatCount = ValueAnimator.INFINITE // 无限循环
            visibility = View.VISIBLE
        }
            .setDuration(second * 1000.toLong()).start()
        // Kept in the field so that pause, resume, addCircle and subCircle can reach it.
        this.animator = animator
        startScanMode(second)
    }

}
