/*
 * A full-screen overlay that shows two panels in turn. The first panel slides up with a routed web
 * fragment. The second holds a fragment for the chosen goods, and its confirm button unlocks after
 * a three-second countdown. attachActivity must run before show: it stores the host activity and
 * close callback that the other methods rely on, and it fills the first panel. show resets both
 * panels and slides the first in, the first panel's button switches to the second, and hide slides
 * out whichever panel is visible; tracking events fire on entry, on switching and on confirming.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.SensorsEventTracker2

@SuppressLint("")
class DramaCustomer1Dialog : FrameLayout {
    private val viewOne by lazy {
        findViewById<View>(R.id.view_one)
    }
    private val viewOneTitle by lazy {
        findViewById<TextView>(R.id.view_one_title)
    }
    private val viewOneButton by lazy {
        findViewById<View>(R.id.view_one_button)
    }
    private val oneVClose by lazy {
        findViewById<View>(R.id.one_v_close)
    }
    private val viewTwo by lazy {
        findViewById<View>(R.id.view_two)
    }
    private val viewTwoButton by lazy {
        findViewById<TextView>(R.id.view_two_button)
    }
    private val twoVClose by lazy {
        findViewById<View>(R.id.two_v_close)
    }
    /**
     * Set by show and passed unchanged to every tracking call; goods may be null.
     */
    private var dialogData: UserInfo.MemberInfo.MemberGoods? = null
    private var sourceId: String? = null

    /**
     * Null until attachActivity, so fragment transactions and nav bar colour changes made through
     * safe calls are skipped before then.
     */
    private var activity: FragmentActivity? = null
    /**
     * Run only when the confirm button is pressed after the countdown reaches zero.
     */
    private var closeCallback: Runnable? = null

    // Seconds left before the second panel's button can be used
    private var countdown = 3

    constructor(context: Context) : this(context, null)
    /**
     * Setting isClickable makes the overlay consume touches, so views beneath it do not receive
     * taps while it covers them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        isClickable = true
        oneVClose.setOnClickListener {
            hide()
        }
        // Resets the countdown to 3 and dims the button to half alpha on every switch, so
        // re-entering the second panel always starts a fresh wait.
        viewOneButton.setOnClickListener {
            viewOne.visibility = View.INVISIBLE
            viewTwo.visibility = View.VISIBLE
            SensorsEventTracker2.trackGoodPageShow(dialogData, sourceId)
            countdown = 3
            viewTwoButton.alpha = 0.5f
            updateCountdown()
        }
        // Taps are ignored while the countdown is above zero; at zero the overlay disappears at
        // once, without the slide used by hide.
        viewTwoButton.setOnClickListener {
            if (countdown == 0) {
                visibility = View.INVISIBLE
                closeCallback?.run()
                SensorsEventTracker2.trackGoodPageExit(dialogData, sourceId)
            }
        }
        twoVClose.setOnClickListener {
            hide()
        }
        val appName = AppUtils.getAppName()
        viewOneTitle.text = appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Starts hidden until show is called.
        visibility = View.INVISIBLE
    }

    /**
     * Each non-zero call updates the label and schedules itself one second later after
     * decrementing. Starting from 3, the label shows 3, 2 and 1 over three seconds; at 0 it shows
     * the final text and restores full alpha. Clearing pending messages first keeps a second chain
     * from running alongside and counting twice per second.
     */
    private fun updateCountdown() {
        if (countdown == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdown + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                countdown--
                updateCountdown()
            }, 1000L)
        }
    }

    fun show(goods: UserInfo.MemberInfo.MemberGoods?, sourceId: String){
        this.dialogData = goods
        this.sourceId = sourceId

        // With null goods no fragment is replaced, so the second panel keeps whatever it showed
        // before.
        goods?.apply {
            val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.instance.buildDramaPath(commodityId)).withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() as Fragment
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.view_two_webView, fragment)
                ?.commitAllowingStateLoss()
        }

        visibility = View.VISIBLE
        // The first panel starts offset downward by the dimension and animates to 0 over 300 ms.
        // The second panel is reset to 0 in case an earlier hide left it shifted down.
        viewOne.translationY = DimenUtils.getDimension(R.dimen.gz_dp_400).toFloat()
        viewOne.visibility = View.VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = View.INVISIBLE
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
        }
        // Cancelling and clearing the listener stops a running hide animation's end callback from
        // making the overlay invisible after this show.
        viewOne.animate()
            .cancel()
        viewOne.animate()
            .setListener(null)
        viewOne.animate()
            .translationY(0f)
            .setDuration(300L)
            .start()
        SensorsEventTracker2.trackGoodPageEntry(dialogData, sourceId)
    }

    /**
     * Returns true only when a closing slide was started, and false if the overlay or both panels
     * are already hidden, so callers can tell whether the request was handled.
     */
    fun hide(): Boolean {
        if (visibility == VISIBLE) {
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                // The second panel slides down by its own height; when the slide ends, the overlay
                // is hidden and the nav bar colour is set back.
                viewTwo.animate()
                    .translationY(viewTwo.height.toFloat())
                    .setDuration(300L)
                    .setListener(object : AnimatorListenerAdapter(){
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    })
                    .start()
                return true
            } else if (viewOne.visibility == VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                viewOne.animate()
                    .translationY(DimenUtils.getDimension(R.dimen.gz_dp_400).toFloat())
                    .setDuration(300L)
                    .setListener(object : AnimatorListenerAdapter(){
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    })
                    .start()
                return true
            }
        }
        return false
    }

    /**
     * commitAllowingStateLoss lets the first panel's fragment be committed even after the activity
     * has saved its state.
     */
    fun attachActivity(activity: FragmentActivity, closeCallback: Runnable) {
        this.closeCallback = closeCallback
        this.activity = activity
        val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.instance.buildBaseUserUrl())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() as Fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Bound to the main looper so countdown ticks run on the UI thread, where the button text may
     * be changed.
     */
    private val countdownHandler by lazy {
        Handler(Looper.getMainLooper())
    }
}
