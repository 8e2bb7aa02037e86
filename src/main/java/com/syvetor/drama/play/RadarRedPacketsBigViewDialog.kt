/*
 * A reward popup that shows an added balance. When it starts, it grows its root container from
 * nothing to a slight overshoot and back to full size, and makes the go button pulse without end.
 * Each of the two buttons first records the red-packet image's bounds through ViewBoundsHelper,
 * then dismisses the dialog without the base animation and passes those bounds to goRunnable or
 * closeRunnable. Callers set addBalance, xy and the callbacks before the dialog starts so that
 * onStart can apply them, and onStop cancels both animator sets.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.util.ViewBoundsHelper
import kotlin.math.absoluteValue

class RadarRedPacketsBigViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {
    var goRunnable: ((IntArray?) -> Unit)? = null
    private val clRoot by lazy { findViewById<View>(R.id.cl_root) }
    private val ivGo by lazy { findViewById<View>(R.id.iv_go) }

    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private var xy: IntArray? = null
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }

    override fun init() {
        super.init()
        // Back presses and outside touches are ignored, so only the close and go buttons end the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            ivRedPocket?.let {
                // The bounds are captured before the shrink starts, so the callback receives the
                // image's on-screen position at full size.
                ivRedPocketPosition = ViewBoundsHelper.instance.getViewBounds(it)
            }

            // Closing shrinks the root to scale 0 over 300 ms and dismisses only when that
            // animation ends.
            clRoot?.let { view ->
                view.animate()
                    .setDuration(300)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            dismissNoAnimation()
                            // The view's property animator is reused by later animate() calls, so
                            // its listener is cleared here so that a future animation cannot
                            // dismiss the dialog and fire closeRunnable again.
                            view.animate().setListener(null)
                            closeRunnable?.invoke(ivRedPocketPosition)
                        }
                    })
                    .start()
            }
        }

        ivGo?.setOnClickListener {
            ivRedPocket?.let {
                ivRedPocketPosition = ViewBoundsHelper.instance.getViewBounds(it)
            }

            // Unlike close, go dismisses at once with no shrink.
            dismissNoAnimation()
            goRunnable?.invoke(ivRedPocketPosition)
        }
    }

    var addBalance: String? = null

    override fun onStart() {
        super.onStart()
        // When addBalance is null, the text set by the layout stays.
        addBalance?.let {
            tvBalanceNum?.text = it
        }

        clRoot?.let {
            it.scaleX = 0f
            it.scaleY = 0f
            xy?.let { xy ->
                it.pivotX = ((xy[0]) + (xy[2].toFloat().absoluteValue / 2f))
                it.pivotY = ((xy[1]) + (xy[3].toFloat().absoluteValue / 2f))
            }
            // Cancelling the previous set keeps two animators from writing the scale together when
            // onStart runs again.
            clRootAni?.cancel()
            clRootAni = AnimatorSet()
                .also { set ->
                    set.playTogether(
                        ValueAnimator.ofFloat(0f, 1.2f, 1f)
                            .also {
                                it.interpolator = LinearInterpolator()
                                // The keyframes 0, 1.2 and 1 are spaced evenly, so the scale peaks
                                // at 1.2 at 150 ms and settles at 1 by 300 ms.
                                it.duration = 300L
                                it.addUpdateListener { animator ->
                                    val progress = animator.animatedValue as Float
                                    clRoot?.scaleX = progress
                                    clRoot?.scaleY = progress
                                }
                            },
                    )
                }
            clRootAni?.start()
        }

        ivGoAni?.cancel()
        ivGoAni = AnimatorSet()
            .also { set ->
                set.playTogether(
                    ValueAnimator.ofFloat(0f, 1.2f, 1f)
                        .also {
                            it.interpolator = LinearInterpolator()
                            it.duration = 300L
                            it.addUpdateListener { animator ->
                                val progress = animator.animatedValue as Float
                                ivGo?.scaleX = progress
                                ivGo?.scaleY = progress
                            }
                        },
                    ValueAnimator.ofFloat(1f, 1.2f, 1f)
                        .also {
                            it.interpolator = LinearInterpolator()
                            // This pulse starts at the same moment as the 300 ms entrance animator
                            // and repeats every 880 ms until onStop cancels it.
                            it.duration = 880L
                            it.repeatCount = ValueAnimator.INFINITE
                            it.addUpdateListener { animator ->
                                val progress = animator.animatedValue as Float
                                ivGo?.scaleX = progress
                                ivGo?.scaleY = progress
                            }
                        }
                )
            }
        ivGoAni?.start()
    }

    override fun onStop() {
        super.onStop()
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    /**
     * Stores the rectangle used for the pivot. It takes effect only if called before onStart.
     */
    fun xy(it: IntArray) {
        xy = it
    }

    /**
     * Kept as fields so that onStart can replace them and onStop can cancel them.
     */
    private var clRootAni: AnimatorSet? = null
    private var ivGoAni: AnimatorSet? = null


    /**
     * 点击时红包的位置
     */
    private var ivRedPocketPosition: IntArray? = null

    /**
     * 关闭弹窗后的回调，参数为红包的位置
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null

}
