/*
 * Shows the result dialog after a movie-ticket reward: a title chosen by success, over or other
 * state, the amounts granted, and a converted balance line. A go button, a close button or an
 * optional three-second countdown stores a callback and dismisses the dialog. notifyResult() then
 * measures the ticket and red-pocket images on screen and passes both rectangles to that callback.
 * updateTicketRects() takes the same measurements and, on success, starts the balance view's fly
 * animation between the two images. The tick timer is kept in countdownDisposable so that a
 * restart or the result step can stop it.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Extends BaseRedPocketDialog, which supplies balanceInfo, goCallback, closeCallback and the
 * dismiss-to-result flow that this class feeds.
 */
class SuccessMovieTicketDramaDialog2(activity: Activity) :
    BaseRedPocketDialog(activity) {

    private var autoCloseTimeText: TextView? = null

    private var container: ViewGroup? = null

    private var successOverTitleImage: ImageView? = null

    private var titleImage: ImageView? = null

    private var ticketImage: ImageView? = null

    private var ticketImage2: ImageView? = null



    private var redPocketImage: ImageView? = null

    private var expNumText: TextView? = null

    private var expUnitText: TextView? = null

    private var expUnit2Text: TextView? = null

    private var expNum2Text: TextView? = null

    private var balanceNumText: TextView? = null

    private var balanceUnitText: TextView? = null

    private var ticketTitleText: TextView? = null

    private var goButton: TextView? = null

    private var balanceDescText: TextView? = null

    private var balanceView: DramaBalanceView? = null

    private var flAniContainer: ViewGroup? = null

    /**
     * Resolved on first access instead of in init(). Its visibility, set in the fetchBalanceInfo
     * callback, decides which ticket image gets measured.
     */
    private val expBalanceGroup: Group? by lazy {
        findViewById<Group>(R.id.g_exp_balance)
    }

    /**
     * Shown instead of expBalanceGroup when the balance is zero or less. ticketImage2 is then
     * measured as the ticket.
     */
    private val expGroup: Group? by lazy {
        findViewById<Group>(R.id.g_exp)
    }

    // 结果回调函数
    private var resultCallback : ((IntArray?, IntArray?) -> Unit)? = null

    // 票图片的矩形信息
    private var ticketRect: IntArray? = null

    // 红包图片的矩形信息
    private var redPocketRect: IntArray? = null

    /**
     * Held so that startCountdown() can cancel an earlier timer and notifyResult() can stop ticks
     * once a result is sent.
     */
    private var countdownDisposable: Disposable? = null


    /**
     * Measures the images that are currently visible. redPocketRect is only refreshed while
     * expBalanceGroup is shown, otherwise it keeps its earlier value or null. The fly animation
     * runs only for a successful balanceInfo and only when both the balance view and the animation
     * container exist. It may receive null rectangles if the images have not been laid out yet.
     */
    override fun updateTicketRects() {
        super.updateTicketRects()
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            ticketImage?.let {
                ticketRect = computeViewRect(
                    view = it,
                )
            }

            redPocketImage?.let {
                redPocketRect = computeViewRect(
                    view = it,
                )
            }
        }
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            ticketImage?.let {
                ticketRect = computeViewRect(
                    view = it,
                )
            }
        } else if (expGroup?.visibility == View.VISIBLE){
            ticketImage2?.let {
                ticketRect = computeViewRect(
                    view = it,
                )
            }
        }


        balanceInfo?.let {
            if (it.isSuccess) {
                val aniContainer = flAniContainer
                val dramaBalanceView = balanceView
                if (aniContainer != null && dramaBalanceView != null) {
                    dramaBalanceView.startFlyAnim(
                        aniContainer,
                        ticketRect,
                        redPocketRect,
                        it
                    )
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    // 返回 [x, y, 宽, 高]，未完成布局时返回 null
    private fun computeViewRect(view: View): IntArray? {
        // The window location fills the first two slots. The plus operator then appends width and
        // height, so a 200×100 view at (40, 120) gives [40, 120, 200, 100].
        val intArray = IntArray(2)
        // A zero width or height means the view has not been measured yet, so no rectangle is
        // returned.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(intArray)
            return intArray + view.width + view.height
        } else {
            return null
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // All setup below is skipped when no balanceInfo has been set.
        balanceInfo?.let { balanceInfo ->
            if (balanceInfo.autoClose) {
                // The countdown starts only if the label exists. Without the label, the dialog
                // never closes itself.
                autoCloseTimeText?.let {
                    it.visibility = VISIBLE
                    startCountdown()
                }
            } else {
                autoCloseTimeText?.visibility = GONE
            }
            // Multiplies the configured rate by the fetched value and truncates toward zero with
            // toInt(). For example, rate 100 and value 0.349 give 34, which is appended to the
            // decoded prefix.
            val callback: (Double) -> Unit = { value ->
                balanceDescText?.text = "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}${(balanceInfo.config.balanceConfig.rate * value).toInt()}"
            }
            DataCenter.getInstance().fetchRate(callback)
            // isSuccess is tested before isOver, so a result flagged as both gets the success
            // title. The fallback branch also uses the success title and size.
            if (balanceInfo.isSuccess) {
                titleImage?.let {
                    // The layout params are changed in place. requestLayout() below is what makes
                    // the new 205×40 size take effect.
                    it.layoutParams.width = DimenUtils.dpToPx(
                        R.dimen.gz_dp_205
                    )
                    it.layoutParams.height = DimenUtils.dpToPx(
                        R.dimen.gz_dp_40
                    )
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goButton?.text = "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}"
                successOverTitleImage?.visibility = INVISIBLE
            } else if (balanceInfo.isOver) {
                titleImage?.let {
                    // The over state uses a narrower 175-wide title, and it is the only state that
                    // shows the extra over-title image.
                    it.layoutParams.width = DimenUtils.dpToPx(
                        R.dimen.gz_dp_175
                    )
                    it.layoutParams.height = DimenUtils.dpToPx(
                        R.dimen.gz_dp_40
                    )
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                goButton?.text = "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}"
                successOverTitleImage?.visibility = VISIBLE
            } else {
                titleImage?.let {
                    it.layoutParams.width = DimenUtils.dpToPx(
                        R.dimen.gz_dp_205
                    )
                    it.layoutParams.height = DimenUtils.dpToPx(
                        R.dimen.gz_dp_40
                    )
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goButton?.text = "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}"

                successOverTitleImage?.visibility = INVISIBLE
            }
            // The branch reads the captured balanceInfo.balance, not a callback argument. Zero or
            // a negative balance shows the experience-only layout. A positive balance shows
            // experience plus balance.
            DataCenter.getInstance().fetchBalanceInfo( {
                if (balanceInfo.balance <= 0.0) {
                    ticketImage?.visibility = INVISIBLE
                    redPocketImage?.visibility = INVISIBLE
                    balanceNumText?.visibility = INVISIBLE
                    expUnitText?.visibility = INVISIBLE
                    ticketTitleText?.visibility = INVISIBLE
                    expBalanceGroup?.visibility = INVISIBLE
                    expNumText?.visibility = INVISIBLE
                    balanceUnitText?.visibility = INVISIBLE
                    expGroup?.visibility = VISIBLE
                    ticketImage2?.visibility = VISIBLE
                    expNum2Text?.visibility = VISIBLE
                    expUnit2Text?.visibility = VISIBLE
                } else {
                    ticketTitleText?.visibility = INVISIBLE
                    ticketImage2?.visibility = INVISIBLE
                    expGroup?.visibility = INVISIBLE
                    expNum2Text?.visibility = INVISIBLE
                    expUnit2Text?.visibility = INVISIBLE
                    expBalanceGroup?.visibility = VISIBLE
                    ticketImage?.visibility = VISIBLE
                    redPocketImage?.visibility = VISIBLE
                    balanceNumText?.visibility = VISIBLE
                    balanceUnitText?.visibility = VISIBLE
                    expNumText?.visibility = VISIBLE
                    expUnitText?.visibility = VISIBLE
                }
                // Both amount labels are filled in whichever layout is visible. expNum2Text and
                // balanceNumText both show amount, while expNumText shows expAmount.
                expNum2Text?.text = "+${balanceInfo.amount}"
                expNumText?.text = "+${balanceInfo.expAmount}"
                expUnitText?.text = "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}"
                balanceNumText?.text = "+${balanceInfo.amount}"
                balanceUnitText?.text = "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}"
            })
        }
    }

    // 倒计时逻辑
    @SuppressLint("")
    private fun startCountdown() {
        // Disposing first keeps repeated starts from running two timers that would both call
        // finishWithResult().
        countdownDisposable?.dispose()
        // Emits 0, 1, 2, 3 … one second apart, starting immediately. Ticks are generated on the IO
        // scheduler and handled on the main thread, where views may be touched.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Shows 3, 2, 1, then 0. At tick 3, about three seconds after start, the timer is
                // disposed and the dialog closes with the close callback.
                autoCloseTimeText?.text = "${3 - it}${StringDecoder.decode(byteArrayOf(),byteArrayOf())}"
                if (it >= 3) {
                    countdownDisposable?.dispose()
                    finishWithResult()
                }
            })
    }

    /**
     *  初始化代码
     */
    override fun init() {
        super.init()
        // Back presses and outside touches cannot dismiss the dialog. The go button, the close
        // button and the countdown are the only exits, and each one stores a result callback
        // before dismissing.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById<ViewGroup>(R.id.container)
        successOverTitleImage = findViewById<ImageView>(R.id.iv_success_over_title)



        titleImage = findViewById<ImageView>(R.id.iv_title)

        ticketImage = findViewById<ImageView>(R.id.iv_move_tickect)

        ticketImage2 = findViewById<ImageView>(R.id.iv_move_tickect2)



        redPocketImage = findViewById<ImageView>(R.id.iv_red_pocket)

        expNumText = findViewById<TextView>(R.id.tv_exp_num)
        expUnitText = findViewById<TextView>(R.id.tv_exp_unit)
        expUnit2Text = findViewById<TextView>(R.id.tv_exp_unit2)
        expNum2Text = findViewById<TextView>(R.id.tv_exp_num2)
        balanceNumText = findViewById<TextView>(R.id.tv_balance_num)
        balanceUnitText = findViewById<TextView>(R.id.tv_balance_unit)
        ticketTitleText = findViewById<TextView>(R.id.tv_tickect_title)



        balanceDescText = findViewById<TextView>(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById<TextView>(R.id.auto_close_time_tv)
        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)
        // The balance view starts with its balance hidden. It is used here as the carrier of the
        // fly animation.
        balanceView?.setShowBalance(false)
        flAniContainer = findViewById<ViewGroup>(R.id.fl_ani)
        goButton  = findViewById<TextView>(R.id.iv_go)
        // Stores goCallback before dismiss() so that notifyResult() invokes it. The balance view
        // is hidden so that its animation does not remain visible as the dialog goes away.
        goButton?.setOnClickListener {
            resultCallback = goCallback
            balanceView?.visibility = INVISIBLE
            dismiss()
        }

        // Closing by the button follows the same path as the countdown timing out, so both report
        // through closeCallback.
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = INVISIBLE
            finishWithResult()
        }

        // Both ticketImage2 and redPocketImage get the experience drawable, while ticketImage gets
        // the red-pocket drawable.
        ticketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
            redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
            ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

    }

    /**
     * Stops the countdown so that a late tick cannot dismiss again. The rectangles are then
     * re-measured before super.notifyResult() runs, so they reflect the layout at the moment of
     * the result.
     */
    override fun notifyResult() {
        countdownDisposable?.dispose()
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            ticketImage?.let {
                ticketRect = computeViewRect(
                    view = it,
                )
            }

            redPocketImage?.let {
                redPocketRect = computeViewRect(
                    view = it,
                )
            }
        }
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            ticketImage?.let {
                ticketRect = computeViewRect(
                    view = it,
                )
            }
        } else if (expGroup?.visibility == View.VISIBLE){
            ticketImage2?.let {
                ticketRect = computeViewRect(
                    view = it,
                )
            }
        }
        // Argument order is red-pocket rectangle first, ticket rectangle second. Either may be
        // null if its image was unmeasured or never measured. Nothing is sent if no callback was
        // stored.
        resultCallback?.invoke(redPocketRect, ticketRect)
        super.notifyResult()
    }

    /**
     * Used by both the close button and the countdown. It stores closeCallback so that the
     * following result step reports a close rather than a go.
     */
    private fun finishWithResult() {
        resultCallback = closeCallback
        dismiss()
    }
}
