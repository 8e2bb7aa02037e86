/*
 * Shows a dialog that cannot be cancelled, with a view that spins slowly and two clickable views;
 * each click dismisses the dialog and then runs its optional callback. A caller sets addBalance
 * before the dialog starts. onStart then fills the balance text and a decoded label and starts the
 * rotation, and onStop cancels it. init builds the animator and click handlers, and onStart only
 * starts what init built.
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
import com.syvetor.vipgift.StringDecoder

final class DoubleItRedEnvelopeView2Dialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Created in init, started in onStart and cancelled in onStop, so the rotation runs only while
     * the dialog is visible.
     */
    private var animator: ValueAnimator? = null

    /**
     * Read only in onStart, so a value set while the dialog is already showing appears at the next
     * start.
     */
    private var addBalance: String? = null

    private val ivRedPack : View? by lazy { findViewById<View>(R.id.iv_red_pack_ani) }

    private val ivRedPocket : View? by lazy { findViewById<View>(R.id.iv_red_pocket) }

    private val tvRedEnvelopeBottom : TextView? by lazy { findViewById<TextView>(R.id.tv_red_envelope_bottom) }

    private val tvBalanceNum : TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }

    var watchVideoRunnable: (() -> Unit)? = null

    var closeRunnable: (() -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope2_dialog
    }


    override fun init() {
        super.init()
        // Back presses and outside touches are ignored, and the click handlers below call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val anim =  ValueAnimator.ofFloat(0f, 360f);
        anim.interpolator = LinearInterpolator();
        anim.repeatCount = ValueAnimator.INFINITE;
        // Rotation is animatedFraction × 360, so one turn takes 10 seconds. For example, at 2.5 s
        // the fraction 0.25 gives 90 degrees.
        anim.duration = 10000
        anim.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            ivRedPack?.setRotation(animation.animatedFraction * 360)
        })
        animator = anim


            findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener{
                // The dialog is dismissed before the callback runs, so the callback runs with the
                // dialog already closing.
                dismiss()
                watchVideoRunnable?.invoke()
            }
            findViewById<View>(R.id.iv_close)?.setOnClickListener {
                dismiss()
                closeRunnable?.invoke()
            }

    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // With a null balance, both texts keep whatever the layout gave them.
        if (addBalance != null) {
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // A balance of "1.50" is shown as "+1.50".
            tvBalanceNum?.text = "+${addBalance}"
        }
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }

    fun getAddBalance(): String? {
        return addBalance
    }

    fun setAddBalance(addBalance: String?) {
        this.addBalance = addBalance
    }


}
