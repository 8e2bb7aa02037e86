/*
 * Shows an unlock prompt whose layout depends on a style number, and hands the user's choice to
 * runnables supplied by the caller. Each button or back press stores its runnable in a pending
 * field and closes the dialog. callDismiss then stops the countdown and runs whatever was stored,
 * so the action happens only after closing. If enabled before show, a one-second countdown taken
 * from the fast ad config closes the dialog by itself and runs openTimeOutRunnable.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 解锁弹窗
 */
class UnlockDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity,R.style.drama_common_animation_dialog2) {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var countDownSecond: Double = 0.0
    private val tvUnlockitle: TextView? by lazy { findViewById(R.id.tv_unlock_title) }
    private val tvTitleContent: TextView? by lazy { findViewById(R.id.tv_title_content) }
    private val ivLottieAnimationView: LottieAnimationView? by lazy { findViewById(R.id.iv_lottie_animation_view) }
    private val timberTv: TextView? by lazy { findViewById(R.id.timber_tv) }
    /**
     * Pending action run by callDismiss; the last trigger before closing wins, and null means
     * nothing runs.
     */
    private var runnable: Runnable? = null
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    var backPressedRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var openRunnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null
    private var openTimberDisposable: Disposable? = null
    private var isEnableStartOpenTimber: Boolean = false
    private var style = 1

    var enableBackPressedCancel = false
    /**
     * Styles 2, 3 and 4 have their own layouts; any other value, including the default 1, uses the
     * base layout.
     */
    override fun getLayoutResource(): Int = when (style) {
        2 -> R.layout.gz_drama_un_lock_drama_dialog2
        3 -> R.layout.gz_drama_un_lock_drama_dialog3
        4 -> R.layout.gz_drama_un_lock_drama_dialog4
        else -> R.layout.gz_drama_un_lock_drama_dialog
    }

    override fun init() {
        super.init()
        // enableBackPressedCancel is read only here, so it must be set before init runs to take
        // effect.
        if (enableBackPressedCancel) {
            setCancelable(true)
        } else {
            setCancelable(false)
        }
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            // Clears any pending action so a later close does not run a stale one; the dialog
            // stays open.
            runnable = null
            gotoMemberRunnable?.run()
        }
        DataCenter.getInstance().getGlobalAdAwardTicket {
            tvUnlockitle?.text = it.toString()
        }
    }

    override fun onBackPressed() {
        // Stores the back action first so that, when the dialog is cancellable and closes,
        // callDismiss runs it.
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val lastViewId = dramaItem?.lastViewId
        // Ids longer than 8 characters keep their first 7 and get a suffix, so a 10-character id
        // shows 7 plus the suffix; an id of exactly 8 shows whole.
        val lastViewIdShow = if (lastViewId != null && lastViewId.length > 8) {
            lastViewId.substring(0, 7) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else lastViewId
        tvTitleContent?.text = lastViewIdShow + " " + episode?.episodeLabel
    }

    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
        // The flag must be set through enableStartOpenTimber before this call.
        if (isEnableStartOpenTimber) {
            DataCenter.getInstance().getFastAdConfig {
                // A null config leaves countDownSecond as it was, initially 0.0, which hides the
                // timer.
                if (it != null) {
                    countDownSecond = it.redPacketAutoOpenSec
                }
                if (countDownSecond > 0.0) { //倒计时大于0开启定时器
                    timberTv?.apply {
                        visibility = View.VISIBLE
                        text = countDownSecond.toInt().toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        startOpenTimber()
                    }
                } else {
                    timberTv?.visibility = View.GONE
                }
            }
        } else {
            timberTv?.visibility = View.GONE
        }
    }

    fun enableStartOpenTimber(enable: Boolean) {
        this.isEnableStartOpenTimber = enable
    }

    private fun startOpenTimber() {

        openTimberDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { second ->
                val value = countDownSecond - 1 - second
                val intValue = value.toInt()
                timberTv?.text = "$intValue" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (intValue <= 0) {
                    openTimberDisposable?.dispose()
                    // The timeout action replaces any pending action.
                    runnable = openTimeOutRunnable
                    dismiss()
                }
            }
    }

    var openTimeOutRunnable: Runnable? = null
    protected override fun callDismiss() {
        super.callDismiss()
        // Disposing before running the pending action stops a manual close from leaving the
        // countdown ticking.
        openTimberDisposable?.dispose()
        runnable?.run()
    }

}
