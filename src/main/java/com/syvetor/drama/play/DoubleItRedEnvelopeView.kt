/*
 * Shows a ring that counts steps toward a red-envelope reward, animates balance gains with flying
 * red-pocket images, and, once the count is full, opens a dialog whose give-up and watch-video
 * paths each end in another balance animation. bindProgress copies the bean's counts into
 * currentCount and totalCount and starts the ring. Each step callback advances the count and calls
 * showProgress, which fetches the balance and feeds showReward; the end callback swaps the counter
 * for the full tip. Taps on the ring or the full tip go to handleClick, which branches on
 * currentCount == totalCount. reset stops the animations and pending tip work, and nulls every
 * public callback except onLoadAd.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DelayUtils

class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Last bean given to bindProgress, possibly null; it is handed unchanged to the dialogs and to
     * every bean-taking callback.
     */
    private var progressBean: ProgressRedpackBean? = null
    /**
     * handleClick treats currentCount == totalCount as full, so before any successful bind both
     * are 0 and a tap takes the full branch.
     */
    private var totalCount = 0
    private var currentCount = 0

    /**
     * balanceAnimator and fullTipAnimator are kept so the next showReward can cancel the previous
     * run rather than have two animators writing the same alpha or translation.
     */
    private var balanceAnimator: AnimatorSet? = null
    private var fullTipAnimator: AnimatorSet? = null

    /**
     * Views whose ViewPropertyAnimator may be running, so reset can cancel them; because this is a
     * set, adding the same view again keeps one entry.
     */
    private val animatingViews = mutableSetOf<View>()
    /**
     * Lazy lookups resolve on first access, and the earliest access is in init after inflate, so
     * the children exist by then.
     */
    private val cirqueView : DoubleItRedEnvelopeCirqueView by lazy {
        findViewById(R.id.double_it_red_envelope_cirque_view)
    }

    private val tvCircle : TextView by lazy {
        findViewById(R.id.tv_circle)
    }

    private val tvNoFullTip : TextView by lazy {
        findViewById(R.id.tv_no_full_tip)
    }

    private val tvBalanceNum : TextView by lazy {
        findViewById(R.id.tv_balance_num)
    }

    private val tvBalanceAdd : TextView by lazy {
        findViewById(R.id.tv_balance_add)
    }

    private val llBalanceNum : View by lazy {
        findViewById(R.id.ll_balance_num)
    }

    private val llBalanceAddTip : View by lazy {
        findViewById(R.id.ll_balance_add_tip)
    }

    private val flAni: ViewGroup by lazy {
        findViewById(R.id.fl_ani)
    }

    /**
     * Computed before init runs; the '+x' tip starts this far below its rest position, since
     * positive translationY points down, and rises to 0.
     */
    private val offsetPx = DimenUtils.getDimension(R.dimen.gz_dp_64)

    private val ivBalanceNum : View by lazy {
        findViewById(R.id.iv_balance_num)
    }

    private val ivRedPocket : View by lazy {
        findViewById(R.id.iv_red_pocket)
    }

    private val tvNoFullTipArrow : View by lazy {
        findViewById(R.id.tv_no_full_tip_arrow)
    }

    private val ivFullTip : View by lazy {
        findViewById(R.id.iv_full_tip)
    }

    private val ivFullTipBg : View by lazy {
        findViewById(R.id.iv_full_tip_bg)
    }

    private val tvFullTip : View by lazy {
        findViewById(R.id.tv_full_tip)
    }

    /**
     * The only posts to this main-looper handler are the delayed hides of the not-full tip, so
     * removeCallbacksAndMessages(null) drops any pending hide.
     */
    private val noFullTipHandler : Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val llBalanceNumHandler : Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Bean-taking callbacks receive progressBean as it is at call time; after reset they are null,
     * so asynchronous results that arrive later find no listener.
     */
    var onShow: ((ProgressRedpackBean?) -> Unit)? = null
    var onCloseClick: ((ProgressRedpackBean?) -> Unit)? = null
    var onGiveUp: ((ProgressRedpackBean?) -> Unit)? = null
    var onRedpackClick: ((ProgressRedpackBean?) -> Unit)? = null
    var onWatchVideo : (() -> Unit)? = null
    var onWatchVideoDone : (() -> Unit)? = null
    var onWatchFinished : (() -> Unit)? = null

    var onBalanceReceived : ((String?) -> Unit)? = null
    var onVideoClosed : (() -> Unit)? = null
    /**
     * The host receives a completion function; startWatchVideo opens the success dialog only when
     * that function gets a non-null string, which then serves as the added amount.
     */
    var onLoadAd : ((((success: String?) -> Unit)) -> Unit)? = null

    /**
     * Created on the first full-state tap with this view's context and then reused; handleClick
     * reassigns the bean and the runnables before every show.
     */
    private val redpackDialog: DoubleItRedEnvelopeViewDialog by lazy {
        DoubleItRedEnvelopeViewDialog(context)
    }
    private val successDialog: DoubleItSuccessRedEnvelopeViewDialog by lazy {
        DoubleItSuccessRedEnvelopeViewDialog(context)
    }

    init {
        // Attaches the layout as children of this FrameLayout; this must come before the click
        // listeners, whose lazy lookups need the inflated views.
        inflate(context, R.layout.gz_drama_view_doubleit_red_envelope,this)
        // INVISIBLE keeps the layout space; showDelayed, or bindProgress with status 0 and a
        // progress, makes the view visible.
        visibility = View.INVISIBLE

        ivFullTip.setOnClickListener {
            handleClick()
        }

        cirqueView.setOnClickListener {
            handleClick()
        }
    }

    /**
     * Shows the view and runs the ring without touching the counts; the first callback re-shows
     * the counter text and the second does nothing.
     */
    fun showDelayed() {
        visibility = View.VISIBLE
        cirqueView.startAnimation(3, 1000, {
            tvCircle.visibility = View.VISIBLE
        }, {})
    }

    /**
     * 显示余额奖励
     * @oldShowBalance 展示的旧余额
     * @addBalance 新增金额
     * @param redPocketPosition 红包位置
     * @overshootTension 进度条增长展示奖励时使用8f，其余均用1.0f
     */
    @SuppressLint("SetTextI18n")
    fun showReward(oldShowBalance : String, addBalance : String, redPocketPosition : IntArray?, overshootTension : Float) {
        // Texts are set before any animation starts, so the balance shows the old amount and the
        // tip shows '+' followed by the raw addBalance string, e.g. '+0.50'.
        tvBalanceNum.text = oldShowBalance
        tvBalanceAdd.text = "+" + addBalance

        //余额
        animatingViews.add(llBalanceNum)
        balanceAnimator?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE

        // Both animators start together, but the fade-out waits 1150 ms: alpha rises over 0–150
        // ms, holds at 1, then falls over 1150–1300 ms.
        balanceAnimator = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150
                    addUpdateListener { llBalanceNum.alpha = it.animatedValue as Float }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()

                    startDelay = 1150
                    duration = 150
                    addUpdateListener { llBalanceNum.alpha = it.animatedValue as Float }
                }
            )

            start()
        }

        //+x
        fullTipAnimator?.cancel()
        // The tip is reset to transparent and placed offsetPx below its rest spot, so a restarted
        // run never begins mid-slide.
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = offsetPx
        // Plays in order after a 400 ms delay: fade in at 400–500 ms, rise to rest at 500–1500 ms,
        // fade out at 1500–1600 ms.
        fullTipAnimator = AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { llBalanceAddTip.alpha = it.animatedValue as Float }
                },
                ValueAnimator.ofFloat(offsetPx, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener { llBalanceAddTip.translationY = it.animatedValue as Float }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { llBalanceAddTip.alpha = it.animatedValue as Float }
                }
            )
            startDelay = 400
            start()
        }

        // Target bounds of the balance icon, which flyRedPocket reads as x, y, width, height.
        val redPocketBound = ViewBoundsHelper.getViewBounds(ivBalanceNum)

        // Drops pockets left from an earlier call so the animation layer does not collect
        // ImageViews across rewards.
        flAni.removeAllViews()

        // Without a start position or target bounds there is no flight and no count-up, and
        // tvBalanceNum keeps showing oldShowBalance.
        if (redPocketPosition != null && redPocketBound != null) {
            // Three pockets start with delays of 0, 100 and 200 ms; each flight lasts 500 ms, so
            // they land at 500, 600 and 700 ms.
            flyRedPocket(redPocketPosition, redPocketBound, overshootTension, 0)
            flyRedPocket(redPocketPosition, redPocketBound, overshootTension, 100)
            flyRedPocket(redPocketPosition, redPocketBound, overshootTension, 200)

            // The pulse and the count-up share a 500 ms delay, so both begin as the first pocket
            // lands.
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(
                        1f,
                        1.2f,
                        1f
                    ).apply {
                        interpolator = LinearInterpolator()
                        // repeatCount = 1 plays 1 → 1.2 → 1 twice at 100 ms each, so the pulse
                        // lasts 200 ms, the same as the count-up.
                        repeatCount = 1
                        duration = 100

                        addUpdateListener {
                            ivBalanceNum.scaleX = it.animatedValue as Float
                            ivBalanceNum.scaleY = it.animatedValue as Float
                        }
                    },

                    ValueAnimator.ofFloat(
                        0f,
                        1f,
                    ).apply {
                        interpolator = LinearInterpolator()
                        duration = 200

                        addListener(RedPocketAnimatorListener(oldShowBalance, addBalance, this@DoubleItRedEnvelopeView))
                        addUpdateListener {
                            // The shown value is the old balance plus addBalance times the
                            // animated fraction; with old '1.20', add '0.50' and fraction 0.5 the
                            // sum is 1.45, and the frame at fraction 1 shows the full new balance.
                            var realProfit = BigDecimalUtils.addAndFormat(
                                oldShowBalance,
                                BigDecimalUtils.multiplyToDecimal(addBalance, it.animatedValue.toString())
                                    .toString())
                            //补零或截断到旧余额的长度
                            val space = oldShowBalance.length - realProfit.length
                            // The text is forced to oldShowBalance's length: if addAndFormat
                            // returned '1.4' for old '1.20', one '0' is appended to give '1.40',
                            // and '1.455' is cut to '1.45'. A sum with an extra integer digit is
                            // also cut, e.g. '10.49' becomes '10.4' when the old balance is
                            // '9.99'.
                            if (space > 0) {
                                repeat(space) {
                                    realProfit = "$realProfit" + "0"
                                }
                            } else {
                                realProfit = realProfit.substring(0, oldShowBalance.length)
                            }
                            tvBalanceNum.text = realProfit
                        }
                    },

                    )
                startDelay = 500
                start()
            }
        }
    }

    class RedPocketAnimatorListener(val oldShowBalance: String, val addBalance: String, val view: DoubleItRedEnvelopeView): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
        }
    }

    /**
     * Pause and resume reach only the ring; the balance, tip and pocket animators keep running.
     */
    fun pauseAnimation() {
        cirqueView.pauseAnimation()
    }

    fun resumeAnimation() {
        cirqueView.resumeAnimation()
    }

    /**
     * onLoadAd and the private hook fields keep their values, and the withdraw listener stays on
     * llBalanceNum; the cleared callbacks must be set again before reuse.
     */
    fun reset() {
        animatingViews.forEach {
            it.animate()?.cancel()
        }
        animatingViews.clear()
        balanceAnimator?.cancel()
        fullTipAnimator?.cancel()
        flAni.removeAllViews()
        cirqueView.cancelAnimation()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        onShow = null
        onCloseClick = null
        onGiveUp = null
        onRedpackClick = null
        onWatchVideo = null
        onWatchVideoDone = null
        onWatchFinished = null
        onBalanceReceived = null
        onVideoClosed = null
    }

    /**
     * The bean is stored and the pocket icon and ring are shown before any check. A null bean or a
     * status other than 0 leaves them visible while the counts, texts and the view's own
     * visibility stay unchanged.
     */
    @SuppressLint("")
    fun bindProgress(progress: ProgressRedpackBean?) {
        progressBean = progress
        ivRedPocket.visibility = View.VISIBLE
        cirqueView.visibility = View.VISIBLE
        val redpackStatus = progressBean ?: return
        if (redpackStatus.status != 0) {
            return
        }
        // A status-0 bean without progress also stops here, after progressBean has already been
        // replaced.
        val progress = redpackStatus.progress ?: return
        visibility = View.VISIBLE
        // Counts come straight from the bean; current 2 of total 5 shows '2/5'.
        totalCount = progress.total
        currentCount = progress.current
        tvCircle.text = "$currentCount/${totalCount}"
        // The not-full tip embeds the remaining count, total minus current, which is 3 for 2 of 5.
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + (totalCount - currentCount) + StringDecoder.decode(byteArrayOf(),byteArrayOf())

        // The full-tip views are hidden and made transparent, so a rebind after a finished run
        // starts from the counter look again.
        tvCircle.visibility = View.VISIBLE
        ivFullTip.alpha = 0f
        ivFullTipBg.alpha = 0f
        tvFullTip.alpha = 0f
        ivFullTip.visibility = View.INVISIBLE
        ivFullTipBg.visibility = View.INVISIBLE
        tvFullTip.visibility = View.INVISIBLE

        // The second argument is total − current − 1, which is 2 for 2 of 5. The first callback
        // advances currentCount by one and updates the view through showProgress; the second makes
        // sure the count reaches totalCount and switches to the full tip.
        cirqueView.startAnimation(progress.sequence, totalCount - currentCount - 1, {
            currentCount++
            showProgress(progress)
            tvCircle.visibility = View.VISIBLE
        }, {
            // If the step callbacks left the count short, it jumps to totalCount here, so
            // handleClick later sees the full state and showProgress skips the reward for this
            // final step.
            if (currentCount != totalCount) {
                currentCount = totalCount
                showProgress(progress)
            }
            // The view is fully opaque on reaching full and dims to 0.6 after 15 s; this delay
            // goes through DelayUtils rather than the handlers, so reset does not remove it.
            alpha = 1f
            DelayUtils.runDelayed({
                alpha = 0.6f
            }, 15000)
            tvCircle.visibility = View.INVISIBLE
            tvNoFullTip.visibility = View.INVISIBLE

            // The three full-tip views fade in together over 300 ms from alpha 0; only ivFullTip
            // is added to animatingViews for reset to cancel.
            ivFullTip.alpha = 0f
            ivFullTipBg.alpha = 0f
            tvFullTip.alpha = 0f
            ivFullTip.visibility = View.VISIBLE
            ivFullTipBg.visibility = View.VISIBLE
            tvFullTip.visibility = View.VISIBLE
            animatingViews.add(ivFullTip)
            ivFullTip.animate().setDuration(300).alpha(1f).start()
            tvFullTip.animate().setDuration(300).alpha(1f).start()
            ivFullTipBg.animate().setDuration(300).alpha(1f).start()
        })
    }

    /**
     * 设置红包进度
     */
    @SuppressLint("SetTextI18n")
    private fun showProgress(progress: ProgressRedpackBean.Progress?) {
        // A null progress skips both fetches; only the two texts are refreshed from the current
        // counts.
        if (progress != null) {
            // Only steps before the last one animate a reward: with total 5, reaching 1 to 4
            // animates a reward and reaching 5 does not.
            if (currentCount < totalCount) {
                DataCenter.getInstance().fetchBalanceInfo {
                    // The view dims to 0.6 each time the balance fetch returns.
                    alpha = 0.6f
                    // currentCount was incremented before this call, so the first step reads
                    // rewards[0], and rewards needs at least totalCount − 1 entries. The fetched
                    // showBalance is passed as the starting balance. The pockets start from the
                    // ring's pocket icon with tension 8f, so their horizontal path overshoots
                    // strongly.
                    DataCenter.getInstance().dealShowBalance((progress.rewards[currentCount - 1]).toString()) { addBalance ->
                        showReward(it.showBalance, addBalance, ViewBoundsHelper.getViewBounds(ivRedPocket), 8f)

                    }
                }
            }
            // This runs on every step, including the one that reaches total, with the new count,
            // and its string result goes to onBalanceReceived. The give-up path calls the same
            // fetch with −1.
            progressBean?.let { bean ->
                DataCenter.getInstance()
                    .fetchDramaData(bean.dramaId, currentCount, 0) { balance ->
                        onBalanceReceived?.invoke(balance)
                    }
            }
        }
        tvCircle.text = "$currentCount/${totalCount}"
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + (totalCount - currentCount) + StringDecoder.decode(byteArrayOf(),byteArrayOf())
    }

    /**
     * Adds one pocket image sized to the start rectangle and flies it onto the target, shrinking
     * it to nothing. The layout params set no gravity, so the image sits at flAni's top-left and
     * its translation equals its position inside flAni.
     */
    private fun flyRedPocket(redPocketPosition: IntArray, redPocketBound: IntArray, overshootTension: Float, startDelay: Long) {
        val redpocket = ImageView(context)
        redpocket.scaleType = ImageView.ScaleType.FIT_XY
        redpocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        flAni.addView(redpocket, FrameLayout.LayoutParams(redPocketPosition[2] , redPocketPosition[3] ))

        //起点
        val startY = redPocketPosition[1].toFloat()

        //终点与红包icon垂直居中
        val endY = redPocketBound[1] - (redPocketPosition[3] - redPocketBound[3]) / 2f

        // End points centre the pocket on the target: a 60 px pocket over a 40 px icon at y 100
        // ends at 100 − (60 − 40) / 2 = 90, spanning 90–150 around the icon's centre at 120. x
        // works the same way.
        val startX = redPocketPosition[0].toFloat()

        //到达红包icon中心
        val endX = redPocketBound[0] - (redPocketPosition[2] - redPocketBound[2]) / 2f

        //X轴的运动时间
        val durationX = 500L

        //Y轴的运动时间
        val durationY = 500L
        // Translation is set before the start delay so the pocket does not sit at flAni's corner
        // for up to 200 ms before it moves.
        AnimatorSet().apply {
            redpocket.translationY = startY
            redpocket.translationX = startX
            playTogether(
                ValueAnimator.ofFloat(startY, endY).apply {
                    interpolator = LinearInterpolator()
                    duration = durationY
                    addUpdateListener {v ->
                        redpocket.translationY = v.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(startX, endX).apply {
                    // Only the horizontal motion overshoots: tension 8f swings the pocket well
                    // past endX and back, while 1f swings it slightly; the vertical motion stays
                    // linear.
                    interpolator = OvershootInterpolator(overshootTension)
                    duration = durationX
                    addUpdateListener {v ->
                        redpocket.translationX = v.animatedValue as Float
                    }
                },

                ValueAnimator.ofFloat(1f, 0f).apply {
                    // Scale falls from 1 to 0 over the same 500 ms around the view's centre, so
                    // the pocket vanishes as it arrives.
                    interpolator = LinearInterpolator()
                    duration = 500L

                    addUpdateListener {
                        redpocket.scaleX = it.animatedValue as Float
                        redpocket.scaleY = it.animatedValue as Float

                    }
                },
            )


            addListener(object: AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                }
            })
            // Inside apply the bare name resolves to the parameter, so this. is needed to set the
            // AnimatorSet's own delay.
            this.startDelay = startDelay
            start()
        }
    }

    /**
     * 点击进度条或者满档的提示，触发事件
     */
    private fun handleClick() {
        // Opening the dialog posts DramaPlayEvent(0). Close and give-up post DramaPlayEvent(1) at
        // once; the watch-video path posts it only after a successful load, in
        // doubleItSuccessRedEnvelopeViewDone.
        if (currentCount == totalCount) {
            alpha = 1f
            redpackDialog.progressRedpackBean = progressBean
            EventBus.getDefault().post(DramaPlayEvent(0))
            redpackDialog.closeRunnable = {
                EventBus.getDefault().post(DramaPlayEvent(1))
                onCloseClick?.invoke(progressBean)
            }
            // Give-up fetches with count −1 and treats a non-null result as the added amount. 'it'
            // is the argument the dialog passes to this runnable, used as the pocket start
            // position.
            redpackDialog.giveUpRunnable = {
                EventBus.getDefault().post(DramaPlayEvent(1))
                onGiveUp?.invoke(progressBean)
                progressBean?.let { bean ->
                    DataCenter.getInstance()
                        .fetchDramaData(bean.dramaId, -1, 0) { addBalance ->
                            if (addBalance != null) {
                                DataCenter.getInstance()
                                    .fetchBalanceInfo(ClickDoubleBalanceCallback(this, addBalance, it))
                            }
                        }
                }
            }
            // The tap is reported with the bean, then startWatchVideo waits for the ad load before
            // any dialog appears.
            redpackDialog.watchVideoRunnable = {
                onRedpackClick?.invoke(progressBean)
                startWatchVideo()
            }
            onShow?.invoke(progressBean)
            redpackDialog.show()
        } else {
            // When not full, the tip and arrow fade in over 300 ms and fade out 3 s later.
            // Clearing queued callbacks first makes a repeat tap restart the 3 s timer, so an
            // older hide cannot fire early.
            alpha = 1f
            noFullTipHandler.removeCallbacksAndMessages(null)

            animatingViews.add(tvNoFullTip)
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = View.VISIBLE
            tvNoFullTip.animate()
                .setDuration(300)
                .alpha(1f)
                .start()

            animatingViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = View.VISIBLE
            tvNoFullTipArrow.animate()
                .setDuration(300)
                .alpha(1f)
                .start()

            noFullTipHandler.postDelayed({
                tvNoFullTip.animate()
                    .setDuration(300)
                    .alpha(0f)
                    .start()

                tvNoFullTipArrow.animate()
                    .setDuration(300)
                    .alpha(0f)
                    .start()
                // Dimming back to 0.6 happens when the fade-out starts, undoing the alpha = 1 set
                // on tap.
                alpha = 0.6f
            }, 3000)
        }
    }

    private fun startWatchVideo() {
        // A null load result ends the flow with no dialog and no event; a non-null string is
        // captured as the added amount for both dialog exits.
        onLoadAd?.invoke {
            if (it != null) {
                successDialog.progressRedpackBean = progressBean
                // Close and go end the same way, with close calling onVideoClosed first; the
                // dialog supplies the pocket start position.
                successDialog.closeRunnable = { redPocketPosition ->
                    onVideoClosed?.invoke()
                    doubleItSuccessRedEnvelopeViewDone(this, redPocketPosition, it)
                }
                successDialog.goRunnable = { redPocketPosition ->
                    doubleItSuccessRedEnvelopeViewDone(this, redPocketPosition, it)
                }

                onWatchVideo?.invoke()
                successDialog.show()
            }
        }
    }

    /**
     * Animates from the fetched balance minus the amount, with tension 1f. onWatchVideoDone is
     * invoked right after the fetch is requested, not from its callback.
     */
    private fun doubleItSuccessRedEnvelopeViewDone(view: DoubleItRedEnvelopeView, redPocketPosition : IntArray?, success: String) {
        //已经领取了勾，执行动画
        EventBus.getDefault().post(DramaPlayEvent(1))

        DataCenter.getInstance()
            .fetchBalanceInfo {
                val addBalance = success
                val showBalance = BigDecimalUtils.subtractToDecimal(it.showBalance, addBalance).toString()
                view.showReward(showBalance, addBalance, redPocketPosition, 1f)
            }
        view.onWatchVideoDone?.invoke()
    }

    // Hooks and lifecycle of the play page (DramaPlayActivity); the vip and loading hooks have no trigger in this view yet.
    private var onVipEquityClick: (() -> Unit)? = null
    private var onVipClick: (() -> Unit)? = null
    private var onShowLoading: (() -> Unit)? = null
    private var onHideLoading: (() -> Unit)? = null
    /**
     * These setters wrap a no-argument listener, so the bean or string argument is dropped, and
     * each one replaces whatever was assigned to the field directly.
     */
    fun setOnShowListener(l: () -> Unit) { onShow = { l() } }
    fun setOnReceiveListener(l: () -> Unit) { onRedpackClick = { l() } }
    fun setOnCloseListener(l: () -> Unit) { onCloseClick = { l() } }
    fun setOnVipEquityClickListener(l: () -> Unit) { onVipEquityClick = l }
    fun setOnVipClickListener(l: () -> Unit) { onVipClick = l }
    fun setOnWithdrawClickListener(l: () -> Unit) { llBalanceNum.setOnClickListener { l() } }
    fun setOnStatisticsListener(l: () -> Unit) { onBalanceReceived = { l() } }
    fun setOnShowLoadingListener(l: () -> Unit) { onShowLoading = l }
    fun setOnHideLoadingListener(l: () -> Unit) { onHideLoading = l }
    /**
     * Finish maps to onWatchVideoDone, which runs only after a successful video load.
     */
    fun setOnFinishListener(l: () -> Unit) { onWatchVideoDone = l }
    fun bindProgressRedpackBean(bean: ProgressRedpackBean?) = bindProgress(bean)
    fun pause() = pauseAnimation()
    fun resume() = resumeAnimation()
    /**
     * destroy is reset, so the views stay usable, but the cleared callbacks must be set again
     * before reuse.
     */
    fun destroy() = reset()
    fun playAmountAnimation(oldShowBalance: String, addBalance: String, redPocketPosition: IntArray?, overshootTension: Float) =
        showReward(oldShowBalance, addBalance, redPocketPosition, overshootTension)

    /** Counts the reward of [bean] into the balance, the red pocket flying from [redPocketPosition]. */
    fun refresh(bean: ProgressRedpackBean, redPocketPosition: IntArray?) {
        // formatDouble turns rewardAmount into the string used both for the subtraction and for
        // the '+' label; the count-up runs with tension 1f.
        DataCenter.getInstance().fetchBalanceInfo(ClickDoubleBalanceCallback(this, BigDecimalUtils.formatDouble(bean.rewardAmount), redPocketPosition))
    }
}
