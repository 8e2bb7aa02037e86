/*
 * Shows a reward balance overlay: two number rows, inflated from gz_drama_balance_1, count up to
 * new totals while image copies fly from bounds supplied by the caller into the rows' icons.
 * showSuccessMovieTicketAni is the entry point. Based on the Boolean from
 * DataCenter.isLotteryAndLevelWithdraw, it fills the rows' texts and icons, starts a count-up pop
 * through startBalanceAnimation for each row whose amount is positive, and then launches three
 * staggered flying-image passes through startIvMoveTickectBalanceAni. The small apply helpers copy
 * a ValueAnimator's Float into a view property on each frame, and countAnimatorListener pins the
 * text to exact values at start and end. runningAnimators is the shared state: a new pop on a view
 * cancels that view's previous set, and detaching from the window cancels every stored set.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder

/**
 * The row layout lives inside this FrameLayout, but the flying images are added to the ViewGroup
 * passed to showSuccessMovieTicketAni, so their translations are measured in that group's
 * coordinates, not this view's.
 */
class DramaBalanceView1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DramaBalanceView3 {
    /**
     * 64dp converted to pixels with the system display metrics; the tip views start this far below
     * their laid-out position and slide up to it.
     */
    private val dp64 by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, Resources.getSystem().displayMetrics)
    }
    /**
     * Maps a view to the set currently animating it, so a second pop on the same view can cancel
     * the first instead of having two animators write alpha and text at once.
     */
    private val runningAnimators = HashMap<View, AnimatorSet>()

    init {
        // Must run before any lazy view property below is read, since each of them resolves its
        // view with findViewById against this inflated layout.
        View.inflate(context, R.layout.gz_drama_balance_1, this)
    }
    override fun hide() {
    }

    /**
     * Lazy, so each lookup happens on first use, after init has inflated the layout, and is then
     * cached.
     */
    private val llTicketNum: ViewGroup by lazy { findViewById(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { findViewById(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { findViewById(R.id.tv_ticket_num) }
    private val tvTicketNumUnit: TextView by lazy { findViewById(R.id.tv_ticket_num_unit) }
    private val llBalanceNum: ViewGroup by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip) }
    private val ivExpAdd: ImageView by lazy { findViewById(R.id.iv_exp_add) }
    private val tvExpAdd: TextView by lazy { findViewById(R.id.tv_exp_add) }
    private val tvExpAddUnit: TextView by lazy { findViewById(R.id.tv_exp_add_unit) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd: ImageView by lazy { findViewById(R.id.iv_balance_add) }
    private val ivBalanceNum: ImageView by lazy { findViewById(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }

    override fun setLoading(loading: Boolean) {}
    override fun refresh() {}

    /**
     * Pins the row text at both ends of the count: the raw start value when the animation begins,
     * and the exact sum start + end when it ends, so rounding in the per-frame text from
     * applyCountText never stays on screen.
     */
    private fun countAnimatorListener(
        start: String,
        end: String,
        view: TextView,
        unit: String
    ): Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                view.text = "$start$unit"
            }

            // Android also calls onAnimationEnd after a cancel, so even an interrupted count
            // leaves the final sum displayed.
            override fun onAnimationEnd(animation: Animator) {
                view.text = "${BigDecimalUtils.addAndFormat(start, end)}$unit"
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        }

    /**
     * Sets both axes from one value, so the view scales uniformly around its pivot; the cast only
     * works for animators built with ValueAnimator.ofFloat, which is how every caller here creates
     * them.
     */
    private fun applyScaleUpdate(view: View, anim: ValueAnimator) {
        view.scaleX = (anim.animatedValue as Float)
        view.scaleY = (anim.animatedValue as Float)
    }

    private fun applyTranslationXUpdate(view: View, anim: ValueAnimator) {
        view.translationX = (anim.animatedValue as Float)
    }

    private fun applyTranslationYUpdate(view: View, anim: ValueAnimator) {
        view.translationY = (anim.animatedValue as Float)
    }

    /**
     * applyPopAlpha, applyFadeInAlpha, applyFadeOutAlpha and applyAlphaIn all copy the animated
     * Float into alpha in the same way; they differ only in which animations call them.
     */
    private fun applyPopAlpha(view: View, anim: ValueAnimator) {
        view.alpha = (anim.animatedValue as Float)
    }

    private fun applyFadeInAlpha(view: View, anim: ValueAnimator) {
        view.alpha = (anim.animatedValue as Float)
    }

    private fun applyFadeOutAlpha(view: View, anim: ValueAnimator) {
        view.alpha = (anim.animatedValue as Float)
    }

    private fun applyAlphaIn(view: View, anim: ValueAnimator) {
        view.alpha = (anim.animatedValue as Float)
    }

    /**
     * Interpolates the shown number as start + end × fraction, where fraction runs 0 to 1. For
     * example, with start "10", end "5" and fraction 0.4, mul is 2 and the formatted sum is 12.
     */
    private fun applyCountText(start: String, end: String, view: TextView, unit: String, anim: ValueAnimator) {
        val mul = BigDecimalUtils.multiplyToDecimal(end, anim.animatedValue.toString())
        val addAndFormat = BigDecimalUtils.addAndFormat(start, mul.toString())
        // keep as many decimals as the start value: pad with zeros or cut off
        val diff = start.length - addAndFormat.length
        var addAndFormatp = addAndFormat
        if (diff > 0) {
            (0 until diff).forEach {
                addAndFormatp += "0"
            }
        }else{
            // Cut length = start length plus the extra integer digits of the sum. Example: start
            // "9.50" (one integer digit) and sum "10.123" (two) give take(4 + 2 − 1) = "10.12".
            addAndFormatp = addAndFormatp.take(start.length + addAndFormat.substringBefore('.').length - start.substringBefore('.').length)
        }
        view.text = "$addAndFormatp$unit"
    }

    /**
     * Pops one row. Timeline for the set: the row fades in over 0–150 ms, the number counts up
     * over 0–200 ms, the icon pulses twice over 500–700 ms, and the row fades out over 1800–1950
     * ms. It stays VISIBLE at alpha 0 afterwards. If tipView is given, it slides in separately.
     */
    private fun startBalanceAnimation(
        view: View,
        imgView: View,
        balanceView: TextView,
        start: String,
        end: String,
        tipView: View?,
        unit: String
    ) {
        // Stops an earlier pop on this row; otherwise its fade-out could hide the new one partway
        // through.
        runningAnimators[view]?.cancel()
        val animatorSet1 = AnimatorSet()
        view.visibility = View.VISIBLE
        animatorSet1.playTogether(
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener {
                    applyAlphaIn(view, it)
                }
            },
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                startDelay = 500
                duration = 100
                addUpdateListener {
                    applyScaleUpdate(imgView, it)
                }

            },
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(countAnimatorListener(start, end, balanceView, unit))
                addUpdateListener {
                    applyCountText(start, end, balanceView, unit, it)
                }

            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                startDelay = 1800
                duration = 150
                addUpdateListener {
                    applyPopAlpha(view, it)
                }
            },
        )
        runningAnimators[view] = animatorSet1
        animatorSet1.start()
        // Alpha 0 and the 64dp offset are set before the view becomes visible, so it does not
        // flash at its laid-out position during the 400 ms start delay.
        tipView?.let {
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.translationY = dp64
            runningAnimators[it]?.cancel()
            val animatorSet = AnimatorSet()
            // Played in order: fade in over 400–500 ms, rise from dp64 to 0 over 500–1500 ms, then
            // fade out over 1500–1600 ms, all counted from the set's start.
            animatorSet.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        applyFadeInAlpha(tipView, it)
                    }
                },
                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener {
                        applyTranslationYUpdate(tipView, it)
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        applyFadeOutAlpha(tipView, it)
                    }
                }
            )
            animatorSet.startDelay = 400
            runningAnimators[tipView] = animatorSet
            animatorSet.start()
        }
    }

    /**
     * Each IntArray is read as [x, y, width, height]: indices 0 and 1 become translations, and 2
     * and 3 become the flying image's size or the target's size. A null start or target array
     * skips that image entirely, and delay staggers this pass against others.
     */
    private fun startIvMoveTickectBalanceAni(
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        ivTicketNumPosition: IntArray?,
        view: ViewGroup,
        redPocketPosition: IntArray?,
        delay: Long
    ) {
        if (ivMoveTickectLocation != null && ivTicketNumPosition != null) {
            // The Boolean from isLotteryAndLevelWithdraw picks the drawable for the flying image,
            // and its size is taken from the start bounds.
            DataCenter.getInstance().isLotteryAndLevelWithdraw { isHit->
                val ivMoveTickect = ImageView(context)
                val layoutParamsDgt =
                    FrameLayout.LayoutParams(ivMoveTickectLocation[2], ivMoveTickectLocation[3])
                ivMoveTickect.scaleType = ImageView.ScaleType.FIT_XY
                if(isHit){
                    ivMoveTickect.setImageResource(R.drawable.hh_drama_detail_exp)
                }else{
                    ivMoveTickect.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                view.addView(ivMoveTickect, layoutParamsDgt)
                val startTransX = ivMoveTickectLocation[0] * 1f
                // Centers the flying image on the target. Example: target x 300 and width 60,
                // flying width 100 → 300 − (100 − 60) / 2 = 280, so both centers land at 330.
                val endTransX =
                    ivTicketNumPosition[0] * 1f - (ivMoveTickectLocation[2] - ivTicketNumPosition[2]) / 2f
                val startTransY = ivMoveTickectLocation[1] * 1f
                val endTransY =
                    ivTicketNumPosition[1] * 1f - (ivMoveTickectLocation[3] - ivTicketNumPosition[3]) / 2f
                ivMoveTickect.translationX = startTransX
                ivMoveTickect.translationY = startTransY
                AnimatorSet().apply {
                    playTogether(
                        ValueAnimator.ofFloat(startTransX, endTransX).apply {
                            // Overshoot on X alone, with linear Y and a scale shrinking to 0,
                            // bends the path and makes the image vanish as it arrives.
                            interpolator = OvershootInterpolator()
                            duration = 800
                            addUpdateListener {
                                applyTranslationXUpdate(ivMoveTickect, it)
                            }
                        },
                        ValueAnimator.ofFloat(startTransY, endTransY).apply {
                            interpolator = LinearInterpolator()
                            duration = 800
                            addUpdateListener {
                                applyTranslationYUpdate(ivMoveTickect, it)
                            }
                        },
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            interpolator = LinearInterpolator()
                            duration = 800
                            addUpdateListener {
                                applyScaleUpdate(ivMoveTickect, it)
                            }
                        }
                    )
                    startDelay = delay
                    start()
                }
            }
        }

        // Independent of the ticket image above, with its own null check. It runs the same
        // centering math but finishes faster, at 500 ms against 800 ms.
        if (ivRedPocketLocation != null && redPocketPosition != null) {
            val ivredPocketDgt = ImageView(context)
            val layoutParamsDgt =
                FrameLayout.LayoutParams(ivRedPocketLocation[2], ivRedPocketLocation[3])
            ivredPocketDgt.scaleType = ImageView.ScaleType.FIT_XY
            ivredPocketDgt.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            view.addView(ivredPocketDgt, layoutParamsDgt)
            val startTransX = ivRedPocketLocation[0] * 1f
            val endTransX =
                redPocketPosition[0] * 1f - (ivRedPocketLocation[2] - redPocketPosition[2]) / 2f
            val startTransY = ivRedPocketLocation[1] * 1f
            val endTransY =
                redPocketPosition[1] * 1f - (ivRedPocketLocation[3] - redPocketPosition[3]) / 2f
            ivredPocketDgt.translationX = startTransX
            ivredPocketDgt.translationY = startTransY
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(startTransX, endTransX).apply {
                        interpolator = OvershootInterpolator()
                        duration = 500
                        addUpdateListener {
                            applyTranslationXUpdate(ivredPocketDgt, it)
                        }
                    },
                    ValueAnimator.ofFloat(startTransY, endTransY).apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        addUpdateListener {
                            applyTranslationYUpdate(ivredPocketDgt, it)
                        }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        addUpdateListener {
                            applyScaleUpdate(ivredPocketDgt, it)
                        }
                    }
                )
                startDelay = delay
                start()
            }
        }
    }


    /**
     * Every view update and every animation start runs inside the isLotteryAndLevelWithdraw
     * callback. The target bounds are measured there before any icon is swapped, and each row's
     * target is cleared to null when that row gets no pop, so no image flies into a row that does
     * not animate.
     */
    override fun showSuccessMovieTicketAni(
        view: ViewGroup,
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        movieTicketBalanceBean: MovieTicketBalanceBean
    ) {
        DataCenter.getInstance().isLotteryAndLevelWithdraw { isHit->
            var ivTicketNumPosition: IntArray? = null
            var redPocketPosition: IntArray? = null
            // The two branches swap targets: here the red pocket flies to ivTicketNum and the
            // ticket image to ivBalanceNum, and the else branch does the reverse.
            if(isHit){
                redPocketPosition = ViewBoundsHelper.getViewBounds(ivTicketNum)
                ivTicketNumPosition = ViewBoundsHelper.getViewBounds(ivBalanceNum)
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                tvTicketNum.text = "${movieTicketBalanceBean.balance}"
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvExpAdd.text = "+${movieTicketBalanceBean.expAdd}"
                tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text = "+${movieTicketBalanceBean.balanceAdd}"
                tvBalanceAdd.setTextColor(
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                // Shows the pre-reward value. Example: balanceTotal 15 and balanceAdd 5 show 10,
                // and the pop then counts up to 15.
                tvBalanceNum.text = "${movieTicketBalanceBean.balanceTotal - movieTicketBalanceBean.balanceAdd}"
                tvBalanceNumUnit.text = ""
                tvBalanceAddUnit.text = ""
                if (movieTicketBalanceBean.balanceAdd > 0) {
                    startBalanceAnimation(
                        llBalanceNum,
                        ivBalanceNum,
                        tvBalanceNum,
                        "${movieTicketBalanceBean.balanceTotal - movieTicketBalanceBean.balanceAdd}",
                        "${movieTicketBalanceBean.balanceAdd}",
                        llBalanceAddTip,
                        ""
                    )
                } else {
                    // No balance pop, so the ticket image is not flown into this row.
                    ivTicketNumPosition = null
                }
                if (movieTicketBalanceBean.redPocketAmount > 0) {
                    // The count starts at balance − expAdd and adds expAdd back. For example,
                    // balance 3.20 and expAdd 0.70 start from 2.50 and end at the value of 3.20.
                    val mulPkj = BigDecimalUtils.subtractToDecimal(movieTicketBalanceBean.balance, movieTicketBalanceBean.expAdd)
                    val expAddText: String = movieTicketBalanceBean.expAdd
                    val startText: String = BigDecimalUtils.formatDouble(mulPkj.toDouble())
                    startBalanceAnimation(
                        llTicketNum,
                        ivTicketNum,
                        tvTicketNum,
                        startText,
                        expAddText,
                        llExpAddTip,
                        ""
                    )
                } else {
                    redPocketPosition = null
                }
            }else {
                // The rows keep their layout roles: the ticket count goes in the ticket row and
                // the red pocket amount in the balance row.
                ivTicketNumPosition = ViewBoundsHelper.getViewBounds(ivTicketNum)
                redPocketPosition = ViewBoundsHelper.getViewBounds(ivBalanceNum)
                tvBalanceNum.text = "${movieTicketBalanceBean.balance}"
                tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.text = "+${movieTicketBalanceBean.expAdd}"
                tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.setTextColor(
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                tvExpAdd.text = "+${movieTicketBalanceBean.ticketAdd}"
                tvExpAddUnit.setVisibility(View.VISIBLE)
                // Example: ticketTotal 8 and ticketAdd 3 show 5, and the pop then counts up to 8.
                tvTicketNum.text = "${movieTicketBalanceBean.ticketTotal - movieTicketBalanceBean.ticketAdd}"
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (movieTicketBalanceBean.ticketAdd > 0) {
                    startBalanceAnimation(
                        llTicketNum,
                        ivTicketNum,
                        tvTicketNum,
                        "${movieTicketBalanceBean.ticketTotal - movieTicketBalanceBean.ticketAdd}",
                        "${movieTicketBalanceBean.ticketAdd}",
                        llExpAddTip,
                        ""
                    )
                } else {
                    ivTicketNumPosition = null
                }
                if (movieTicketBalanceBean.redPocketAmount > 0) {
                    val mulPkj = BigDecimalUtils.subtractToDecimal(movieTicketBalanceBean.balance, movieTicketBalanceBean.expAdd)
                    val expAddText: String = movieTicketBalanceBean.expAdd
                    val startText: String = BigDecimalUtils.formatDouble(mulPkj.toDouble())
                    startBalanceAnimation(
                        llBalanceNum,
                        ivBalanceNum,
                        tvBalanceNum,
                        startText,
                        expAddText,
                        llBalanceAddTip,
                        ""
                    )
                } else {
                    redPocketPosition = null
                }
            }
            // Clears flying images left from any earlier call before the new passes add theirs;
            // those images are not removed here after they finish.
            view.removeAllViews()
            // Three identical passes, with delays of 0, 100 and 200 ms, add three copies of each
            // flying image that follow one another along the same path.
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                ivTicketNumPosition,
                view,
                redPocketPosition,
                0
            )
            //增加动画延迟
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                ivTicketNumPosition,
                view,
                redPocketPosition,
                100
            )
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                ivTicketNumPosition,
                view,
                redPocketPosition,
                200
            )
        }
    }

    /**
     * Cancels every set stored in runningAnimators so none keeps writing to views after detach;
     * the map entries themselves remain.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runningAnimators.forEach { entry: Map.Entry<View, AnimatorSet> ->
            val key = entry.key
            val value = entry.value
            value.cancel()
        }
    }
}
