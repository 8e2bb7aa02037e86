/*
 * Shows a dialog that cannot be cancelled, with a view that spins slowly and three clickable
 * views. Each click dismisses the dialog and then runs its optional callback. Its texts come from
 * progressRedpackBean in onStart. The last amountList entry is formatted and shown as "+x" and
 * after the give-up label, and currentAmount is formatted after the bottom label. The give-up
 * callback also receives the on-screen bounds of the pocket view, read just before dismissing. The
 * rotation starts in onStart and is cancelled in onStop.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder

class DoubleItRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private var animator: ValueAnimator? = null

    /**
     * Read only in onStart. If it is null, every text keeps its layout value.
     */
    var progressRedpackBean: ProgressRedpackBean? = null

    private val ivRedPack : View? by lazy { findViewById<View>(R.id.iv_red_pack_ani) }

    private val ivRedPocket : View? by lazy { findViewById<View>(R.id.iv_red_pocket) }

    private val tvRedEnvelopeBottom : TextView? by lazy { findViewById<TextView>(R.id.tv_red_envelope_bottom) }

    private val tvBalanceNum : TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }

    private val tvGiveUup : TextView? by lazy { findViewById<TextView>(R.id.give_up) }

    var watchVideoRunnable: (() -> Unit)? = null

    /**
     * Receives the result of ViewBoundsHelper.getViewBounds for the pocket view, or null when that
     * view is not found.
     */
    var giveUpRunnable: ((IntArray?) -> Unit)? = null

    var closeRunnable: (() -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }


    override fun init() {
        super.init()
        setCancelable(false)
        // Back presses and outside touches are ignored, so the dialog closes through the click
        // handlers.
        setCanceledOnTouchOutside(false)

        val anim =  ValueAnimator.ofFloat(0f, 360f);
        anim.interpolator = LinearInterpolator();
        anim.repeatCount = ValueAnimator.INFINITE;
        // Rotation is animatedFraction × 360, so one turn takes 10 seconds whatever the 0 to 360
        // values are.
        anim.duration = 10000
        anim.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            ivRedPack?.setRotation(animation.animatedFraction * 360)
        })
        animator = anim


            findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener{
                dismiss()
                watchVideoRunnable?.invoke()
            }
            findViewById<View>(R.id.iv_close)?.setOnClickListener {
                dismiss()
                closeRunnable?.invoke()
            }

        tvGiveUup?.setOnClickListener {
            // Bounds are captured before dismiss, while the dialog is still showing.
            var bounds = ivRedPocket?.let { it1 -> ViewBoundsHelper.getViewBounds(it1) }
            dismiss()
            giveUpRunnable?.invoke(bounds)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        progressRedpackBean?.run {
            progressInfo.amountList?.run {
                // An empty list is skipped, which avoids reading index -1. For [0.3, 0.6, 1.2],
                // the value 1.2 is the one formatted.
                if(!this.isNullOrEmpty()){
                    val addBalance = BigDecimalUtils.formatDouble(
                        this[this.size - 1]
                    )
                    tvBalanceNum?.text = "+${addBalance}"
                    tvGiveUup?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${addBalance}"
                }
            }
            // Runs whether or not amountList had entries, as long as the bean is set.
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${BigDecimalUtils.formatDouble(currentAmount)}"
        }
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        // Stops the infinite animation so it does not keep updating a hidden view.
        animator?.cancel()
    }


}
