/*
 * Shows a level counter, a balance counter, the user's avatar and a withdraw button inflated from
 * R.layout.gz_drama_balance_2, and plays the reward animations on them. refresh pulls balance,
 * level and user info asynchronously from DataCenter and UserCenter and wires the click handlers.
 * showWithdrawHint draws the next withdraw amount as digit images and fades them out again after a
 * delay. showSuccessMovieTicketAni writes the new totals, runs playBalanceAnimation for each
 * positive increment and launches three staggered waves of flying icons through playFlyAnimations.
 * Counter and tip animator sets are kept per view in animatorSets, so a repeat call on the same
 * view cancels the earlier set, and all stored sets are cancelled on detach.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.ChannelChecker
import unnamed.GlideRequestManagers

class DramaBalanceView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), DramaBalanceView3 {

    /**
     * The child views are looked up lazily, so none of them may be accessed before the init block
     * has inflated the layout into this FrameLayout.
     */
    private val llTicketNum: ViewGroup by lazy { findViewById(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { findViewById(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { findViewById(R.id.tv_ticket_num) }
    private val llBalanceNum: ViewGroup by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip) }
    private val ivExpAdd: ImageView by lazy { findViewById(R.id.iv_exp_add) }
    private val tvExpAdd: TextView by lazy { findViewById(R.id.tv_exp_add) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd: ImageView by lazy { findViewById(R.id.iv_balance_add) }
    private val ivBalanceNum: ImageView by lazy { findViewById(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }
    private val userHeadIv: ImageView by lazy { findViewById(R.id.user_head_iv) }
    private val withdrawals: View by lazy { findViewById(R.id.withdrawals) }
    private val rlNextWithdrawHint: android.view.ViewGroup by lazy { findViewById(R.id.rl_next_withdraw_hint) }
    private val llNextWithdrawHintMiddle: LinearLayout by lazy { findViewById(R.id.ll_next_withdraw_hint_middle) }
    /**
     * Created on the first showWithdrawHint call and then reused, so removeCallbacks can match and
     * drop the fade-out posted by an earlier call.
     */
    private var hideTask: Runnable? = null
    /**
     * 64 dp in pixels, from the system display density; a gain tip starts this far below its
     * resting place and slides up.
     */
    private val dp64: Float by lazy { 64 * Resources.getSystem().displayMetrics.density }
    /**
     * Image sizes for the withdraw hint digits: a '.' gets the narrow dotWidth, every other
     * character gets digitWidth, and all are digitHeight tall.
     */
    private val dotWidth = DimenUtils.dpToPx(R.dimen.gz_dp_7)
    private val digitWidth = DimenUtils.dpToPx(R.dimen.gz_dp_14)
    private val digitHeight = DimenUtils.dpToPx(R.dimen.gz_dp_22)

    init {
        // Inflates into this view itself, which is the tree the lazy findViewById lookups search,
        // so they resolve on first access after this point.
        View.inflate(context, R.layout.gz_drama_balance_2, this)
    }

    /**
     * While false, the withdraw button ignores clicks; it is changed only through setJumpEnabled.
     */
    private var jumpEnabled = true
    /**
     * Set from the last non-null user info delivered to refresh; the avatar click does nothing
     * while this is true.
     */
    private var loggedIn = false
    /**
     * Latest AnimatorSet for each animated view (a counter container or a gain tip), so a new set
     * on the same view can cancel the old one; the fly animations are not stored here.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()

    override fun onDetachedFromWindow() {
        // Stops every stored counter and tip set so their update listeners stop writing to views
        // after detach; the entries stay in the map.
        super.onDetachedFromWindow()
        animatorSets.forEach { (_, animatorSet) ->
            animatorSet.cancel()
        }
    }

    override fun refresh() {
        // The three requests below complete through independent callbacks, so the balance, the
        // level and the avatar can update in any order.
        DataCenter.instance.fetchBalanceInfo {
            tvBalanceNum.text = it.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        DataCenter.instance.getUserExpAndLevel { _, level ->
            tvTicketNum.text = level.toString()
        }
        // When the callback receives null, the avatar and loggedIn keep whatever state they had
        // before.
        UserCenter.instance.loadUserInfo(true) { userInfo ->
            userInfo ?: return@loadUserInfo
            // A missing or empty token counts as logged out and shows the default avatar.
            if (userInfo.token.isNullOrEmpty()) {
                loggedIn = false
                this.userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
            } else {
                loggedIn = true
                // Uses avatarUrl and falls back to headImgUrl when avatarUrl is null or empty; the
                // image is cropped to a circle.
                GlideRequestManagers.with(userHeadIv.context)
                    .load(userInfo.avatarUrl.takeIf { !it.isNullOrEmpty() } ?: kotlin.run { userInfo.headImgUrl })
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(userHeadIv)
            }

        }
        // Both listeners are set again on every refresh call, replacing the previous ones rather
        // than stacking.
        userHeadIv.setOnClickListener {
            if (loggedIn) return@setOnClickListener
            val wx_code = ComponentManager.getInstance().getAccountService().getWxCode()
            if (ChannelChecker.isDefaultChannel(context) && wx_code == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                // Starts a login whose success and failure callbacks are both empty, so nothing in
                // this view reacts to the outcome.
                UserCenter.instance.loginAndLoad(object : ILoadListener {
                    override fun onSuccess() {
                    }

                    override fun onFailed(msg: String) {
                    }
                })
            }
        }
        withdrawals.setOnClickListener {
            // Navigates only when jumps are enabled and the context resolves to an Activity;
            // otherwise the click is dropped.
            if (jumpEnabled) ActivityUtils.getActivityByContext(context)?.let { activity ->
                DramaRouterPath.jumpToWithdraw(
                    activity
                )
            }
        }
    }

    override fun showWithdrawHint() {
        // Does nothing when the next withdraw info is null.
        DataCenter.instance.getNextBalanceWithdrawInfo { withdrawInfo ->
            withdrawInfo ?: return@getNextBalanceWithdrawInfo
            // Each character of amount becomes one ImageView; for "12.5" that gives four images
            // with widths digitWidth, digitWidth, dotWidth and digitWidth.
            withdrawInfo.amount.toCharArray().let { array ->
                llNextWithdrawHintMiddle.apply {
                    // Clearing first stops images from an earlier amount from piling up.
                    removeAllViews()
                    array.forEachIndexed { _, c ->
                        addView(ImageView(this@DramaBalanceView2.context).apply {
                            layoutParams = LinearLayout.LayoutParams(if (c == '.') dotWidth else digitWidth, digitHeight)
                            scaleType = ImageView.ScaleType.FIT_XY
                            setImageResource(pickDigitDrawable(c))
                        })
                    }
                }
            }
            if (hideTask == null) {
                hideTask = Runnable {
                    rlNextWithdrawHint.animate().alpha(0F).setDuration(300).start()
                }
            }
            // Removing before posting restarts the 3000 ms timer, so repeated calls keep the hint
            // visible until 3 s after the latest call.
            llNextWithdrawHintMiddle.removeCallbacks(hideTask)
            llNextWithdrawHintMiddle.postDelayed(hideTask, 3000)
            // Fades in over 300 ms from the current alpha, which may be partway through a
            // fade-out.
            rlNextWithdrawHint.animate().alpha(1F).setDuration(300).start()
        }
    }

    override fun setJumpEnabled(enabled: Boolean) {
        jumpEnabled = enabled
    }

    override fun showSuccessMovieTicketAni(
        flyContainer: ViewGroup,
        ticketIconStartLocation: IntArray?,
        redPocketStartLocation: IntArray?,
        body: MovieTicketBalanceBean
    ) {
        // The icon bounds are captured before anything animates and serve as fly targets; each is
        // set to null below when its increment is not positive, which suppresses that kind of fly.
        var ticketIconLocation: IntArray? = ViewBoundsHelper.getViewBounds(ivTicketNum)
        var redPocketLocation: IntArray? = ViewBoundsHelper.getViewBounds(ivBalanceNum)

        // The totals are written at once; for the balance, the first counter frame then rewinds
        // the text to the start value and counts it up.
        tvBalanceNum.text = body.balance.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.text = "+" + body.addBalance
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(
            Color.parseColor(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        )
        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+" + body.addExp
        tvTicketNum.text = body.level.toString()
        // Experience passes an empty prefix and a null source, so only the icon pulse and the +exp
        // tip play; the level text is not counted up.
        if (body.addExp > 0) {
            playBalanceAnimation(
                target = llTicketNum,
                numContainer = ivTicketNum,
                source = null,
                prefix = "",
                suffix = body.addExp.toString(),
                withdrawIv = llExpAddTip,
                withdrawIvColor = "",
            )
        } else {
            ticketIconLocation = null
        }
        // This branch is gated on addBalanceAmount, while the increment that is counted is the
        // addBalance string.
        if (body.addBalanceAmount > 0) {
            playBalanceAnimation(
                target = llBalanceNum,
                numContainer = ivBalanceNum,
                source = tvBalanceNum,
                prefix = BigDecimalUtils.formatDouble(
                    BigDecimalUtils.subtractToDecimal(body.balance, body.addBalance).toDouble()
                ),
                suffix = body.addBalance,
                withdrawIv = llBalanceAddTip,
                withdrawIvColor = "",
            )
        } else {
            redPocketLocation = null
        }
        // Clears earlier flying icons before new ones are added; the ticket copies are added
        // later, inside an async callback.
        flyContainer.removeAllViews()
        // Three waves at 0, 100 and 200 ms delay each add their own copies, so three copies of
        // each icon follow one another 100 ms apart.
        playFlyAnimations(
            ticketIconStartLocation,
            redPocketStartLocation,
            ticketIconLocation,
            this,
            flyContainer,
            redPocketLocation,
            0
        )
        playFlyAnimations(
            ticketIconStartLocation,
            redPocketStartLocation,
            ticketIconLocation,
            this,
            flyContainer,
            redPocketLocation,
            100
        )
        playFlyAnimations(
            ticketIconStartLocation,
            redPocketStartLocation,
            ticketIconLocation,
            this,
            flyContainer,
            redPocketLocation,
            200
        )
    }

    @DrawableRes
    private fun pickDigitDrawable(char: Char): Int {
        return when (char) {
            '0' -> R.drawable.drama_next_withdraw_hint_0
            '1' -> R.drawable.drama_next_withdraw_hint_1
            '2' -> R.drawable.drama_next_withdraw_hint_2
            '3' -> R.drawable.drama_next_withdraw_hint_3
            '4' -> R.drawable.drama_next_withdraw_hint_4
            '5' -> R.drawable.drama_next_withdraw_hint_5
            '6' -> R.drawable.drama_next_withdraw_hint_6
            '7' -> R.drawable.drama_next_withdraw_hint_7
            '8' -> R.drawable.drama_next_withdraw_hint_8
            '9' -> R.drawable.drama_next_withdraw_hint_9
            '.' -> R.drawable.drama_next_withdraw_hint_point
            else -> R.drawable.drama_next_withdraw_hint_point
        }
    }

    private fun playBalanceAnimation(
        target: View,
        numContainer: View,
        source: TextView?,
        prefix: String,
        suffix: String,
        withdrawIv: View?,
        withdrawIvColor: String,
    ) {
        // Cancels any set still running on the same target so that two counters never write to one
        // view.
        animatorSets[target]?.cancel()
        val balanceAnimationSet = AnimatorSet()
        balanceAnimationSet.playTogether(
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                startDelay = 500
                duration = 100
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    numContainer.scaleX = value
                    numContainer.scaleY = value
                }
            },
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Writes the final frame again at the end, so the text settles on prefix
                        // plus the full suffix.
                        updateCounterText(prefix, suffix, source, withdrawIvColor, animation as ValueAnimator)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                addUpdateListener { animation ->
                    updateCounterText(prefix, suffix, source, withdrawIvColor, animation)
                }
            }
        )
        animatorSets[target] = balanceAnimationSet
        balanceAnimationSet.start()

        // The tip starts invisible, 64 dp below its place. After 400 ms it fades in over 100 ms,
        // rises for 1000 ms and fades out over 100 ms, ending at alpha 0 while still VISIBLE.
        withdrawIv?.apply tip@{
            alpha = 0f
            visibility = View.VISIBLE
            translationY = dp64
            // The set is keyed by the tip view itself, so it is cancelled independently of the
            // counter set keyed by target.
            animatorSets[this]?.cancel()
            val withdrawAnimatorSet = AnimatorSet()
            withdrawAnimatorSet.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { animation -> this@tip.alpha = animation.animatedValue as Float }
                },
                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener { animation -> this@tip.translationY = animation.animatedValue as Float }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { animation -> this@tip.alpha = animation.animatedValue as Float }
                },
            )
            withdrawAnimatorSet.startDelay = 400
            animatorSets[this] = withdrawAnimatorSet
            withdrawAnimatorSet.start()
        }
    }

    // Shows start value plus the animated part of the increment, padded or cut to the start value's decimals.
    private fun updateCounterText(
        prefix: String,
        suffix: String,
        source: TextView?,
        withdrawIvColor: String,
        animation: ValueAnimator
    ) {
        // Returns on an empty prefix, which is how the experience animation skips text updates.
        if (TextUtils.isEmpty(prefix)) return
        // The value is prefix plus suffix times the animated fraction; for prefix 10.50, suffix
        // 0.30 and fraction 0.5, that adds 0.15.
        var newNum =
            BigDecimalUtils.addAndFormat(prefix, BigDecimalUtils.multiplyToDecimal(suffix, animation.animatedValue.toString()).toString())
        // A shorter result is padded with zeros up to the prefix length, so prefix "10.50" and
        // result "10.6" become "10.60".
        if (prefix.length - newNum.length > 0) {
            for (i in 0 until prefix.length - newNum.length) {
                newNum += "0"
            }
        } else {
            // Otherwise the result is cut to the prefix's decimals while any extra integer digits
            // are kept. Prefix "10.50" and "10.575" give take(5 + 2 - 2) = "10.57". Prefix "99.50"
            // and "100.05" give take(5 + 3 - 2), which keeps all six characters.
            newNum = newNum.take(prefix.length + newNum.substringBefore('.').length - prefix.substringBefore('.').length)
        }
        // withdrawIvColor is appended after the number; source is null for experience, so nothing
        // is written in that case.
        source?.text = newNum + withdrawIvColor
    }

    /**
     * Each location array is read as [x, y, width, height]: indexes 0 and 1 seed the translations,
     * and indexes 2 and 3 give the layout size.
     */
    private fun playFlyAnimations(
        ticketIconStartLocation: IntArray?,
        redPocketStartLocation: IntArray?,
        ticketIconLocation: IntArray?,
        balanceView: DramaBalanceView2,
        flyContainer: ViewGroup,
        redPocketLocation: IntArray?,
        startDelay: Long
    ) {
        // An icon kind flies only when both its start bounds and its target bounds are non-null.
        if (ticketIconStartLocation != null && ticketIconLocation != null) {
            // The ticket copy is built inside this async callback, which picks the experience or
            // the movie-ticket image, so it may be added after the red pocket copy.
            DataCenter.instance.isLotteryAndLevelWithdraw { is_lottery_and_level_withdraw ->
                val ivTicketFly = ImageView(balanceView.context)
                val ticketLayoutParams = FrameLayout.LayoutParams(ticketIconStartLocation[2], ticketIconStartLocation[3])
                ivTicketFly.scaleType = ImageView.ScaleType.FIT_XY
                if (is_lottery_and_level_withdraw) {
                    ivTicketFly.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    ivTicketFly.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                flyContainer.addView(ivTicketFly, ticketLayoutParams)
                val positionX = ticketIconStartLocation[0].toFloat()
                // Shifts the end point so the flying icon, still at its start size, is centred on
                // the target; target x 300, target width 40 and start width 60 give endX 290,
                // which puts both centres at 320.
                val endX = ticketIconLocation[0].toFloat() - (ticketIconStartLocation[2] - ticketIconLocation[2]) / 2f
                val positionY = ticketIconStartLocation[1].toFloat()
                val endY = ticketIconLocation[1].toFloat() - (ticketIconStartLocation[3] - ticketIconLocation[3]) / 2f
                ivTicketFly.translationX = positionX
                ivTicketFly.translationY = positionY
                val ticketAnimationSet = AnimatorSet()
                ticketAnimationSet.playTogether(
                    ValueAnimator.ofFloat(positionX, endX).apply {
                        // Only X uses a strong overshoot, with tension 20; Y moves linearly while
                        // the icon shrinks from 1 to 0 over the same 800 ms.
                        interpolator = OvershootInterpolator(20f)
                        duration = 800L
                        addUpdateListener { animation -> ivTicketFly.translationX = animation.animatedValue as Float }
                    },
                    ValueAnimator.ofFloat(positionY, endY).apply {
                        interpolator = LinearInterpolator()
                        duration = 800L
                        addUpdateListener { animation -> ivTicketFly.translationY = animation.animatedValue as Float }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 800L
                        addUpdateListener { animation ->
                            ivTicketFly.scaleX = animation.animatedValue as Float
                            ivTicketFly.scaleY = animation.animatedValue as Float
                        }
                    }
                )
                // The delay passed in is the only thing that differs between the three waves.
                ticketAnimationSet.startDelay = startDelay
                ticketAnimationSet.start()
            }
        }

        // The red pocket uses the same geometry as the ticket but runs synchronously, lasts 500 ms
        // and uses a mild overshoot of 1 on X.
        if (redPocketStartLocation != null && redPocketLocation != null) {
            val ivRedPocketFly = ImageView(balanceView.context)
            val redPocketLayoutParams =
                FrameLayout.LayoutParams(redPocketStartLocation[2], redPocketStartLocation[3])
            ivRedPocketFly.scaleType = ImageView.ScaleType.FIT_XY
            ivRedPocketFly.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            flyContainer.addView(ivRedPocketFly, redPocketLayoutParams)
            val startX = redPocketStartLocation[0].toFloat()
            val endX = redPocketLocation[0].toFloat() - (redPocketStartLocation[2] - redPocketLocation[2]) / 2f
            val startY = redPocketStartLocation[1].toFloat()
            val endY = redPocketLocation[1].toFloat() - (redPocketStartLocation[3] - redPocketLocation[3]) / 2f
            ivRedPocketFly.translationX = startX
            ivRedPocketFly.translationY = startY
            val redPocketAnimationSet = AnimatorSet()
            redPocketAnimationSet.playTogether(
                ValueAnimator.ofFloat(startX, endX).apply {
                    interpolator =
                        OvershootInterpolator(1f)
                    duration = 500L
                    addUpdateListener { animation -> ivRedPocketFly.translationX = animation.animatedValue as Float }
                },
                ValueAnimator.ofFloat(startY, endY).apply {
                    interpolator = LinearInterpolator()
                    duration = 500L
                    addUpdateListener { animation -> ivRedPocketFly.translationY = animation.animatedValue as Float }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 500L
                    addUpdateListener { animation ->
                        ivRedPocketFly.scaleX = animation.animatedValue as Float
                        ivRedPocketFly.scaleY = animation.animatedValue as Float
                    }
                }
            )
            redPocketAnimationSet.startDelay = startDelay
            redPocketAnimationSet.start()
        }
    }
}
