/*
 * The widget stacks a scanning ring, a tap area, a centre pocket, a flying packet, a balance label
 * and an animation layer in one FrameLayout. bindBalanceInfo starts the ring and the
 * RadarRedPacketsCenter instance; the center reports ready ads through adRetryListener into
 * onCacheFound, which arms closeFun as the way back to the plain radar. The dialogs and the close
 * and go runnables sit in other classes and reach this view's private views, animators and hooks
 * through the companion accessors and internal fields. Pause, resume and destroy act on the ring
 * and the center together to keep them in step.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.BalanceInfo
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import unnamed.Callback3
import unnamed.ViewSupplier

// Rebate radar of the play page: a scanning ring; when the ad pool holds a high-value ad a red packet flies out,
// and opening it leads through the reward dialogs. Tapping the radar offers the rebate earned so far.
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Scanning ring; its start call gets a tick action that asks the center to scan.
     */
    private val cirqueView = RadarRedPacketsCirqueView(context)
    private val lottieView = View(context) // tap area over the scanning ring
    private val centerImage = ImageView(context).apply { setImageResource(R.drawable.hh_drama_detail_red_pocket) }
    /**
     * onCacheFound shows this packet and slides it out; showRadar hides it again and zeroes its
     * translation.
     */
    private val redPacketImage = ImageView(context).apply {
        setImageResource(R.drawable.hh_drama_detail_red_pocket)
        visibility = INVISIBLE
    }
    /**
     * Tapping the balance label hands its current text to stringCallbackD.
     */
    private val balanceView = TextView(context).apply { gravity = Gravity.CENTER }
    /**
     * Top layer covering the whole view; showRewardAnimation flies its pocket here, and its window
     * position is the origin for that pocket's translations.
     */
    private val animContainer = FrameLayout(context)
    /**
     * Drives either the packet's fly-out or the centre swell; each new start cancels the old one
     * first so two animators never move the same view at once.
     */
    private var mainAnimator: Animator? = null
    /**
     * Kept so destroy can cancel it; RadarRedPacketAniEndListener sets it back to null when its
     * run ends.
     */
    private var bigAnimator: AnimatorSet? = null

    /**
     * The dialogs are built on first use and then reused for every red packet of this view.
     */
    private val bigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    private val doubleItDialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }
    private val fanliDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }
    /**
     * Ad-pool scanner from getInstance; this view registers its listener on it in bindBalanceInfo
     * and clears it in destroy.
     */
    private val center = RadarRedPacketsCenter.getInstance()
    /**
     * Set by bindBalanceInfo; until then each redpackId lookup falls back to 0.
     */
    private var balanceInfo: BalanceInfo? = null

    /** Ends the red-packet flow under way: lets the radar scan again. */
    internal var closeFun: ViewSupplier<Unit> = ViewSupplier { }

    /**
     * Hooks the page fills through the setters below; every shown call site uses a safe call, so
     * an unset hook is skipped rather than failing.
     */
    internal var stringCallbackProvider: (() -> String)? = null
    /**
     * Its value is the first argument to cirqueView.start; 5 is used when it is unset.
     */
    internal var intCallbackProvider: (() -> Int)? = null
    /**
     * Returning true for an ad skips its red packet: onCacheFound calls done at once and shows
     * nothing.
     */
    internal var validCacheCallback: ((ValidCache) -> Boolean)? = null
    internal var onCloseCallback: (() -> Unit)? = null
    internal var fanliClickCallback: (() -> Unit)? = null
    internal var onEndCallback: (() -> Unit)? = null
    /**
     * Receives the award when the go button of the doubled-reward dialog is used.
     */
    internal var stringCallbackA: ((String) -> Unit)? = null
    internal var stringCallbackD: ((String) -> Unit)? = null
    /**
     * The B and C variants get the amount, validCount as text and the active flag when the go or
     * the close button of the radar dialog is used.
     */
    internal var twoStringBoolCallbackB: ((String, String, Boolean) -> String)? = null
    internal var twoStringBoolCallbackC: ((String, String, Boolean) -> String)? = null
    /**
     * The B and C variants are the go and close reports of the doubled-reward dialog, given
     * validCount as text and the active flag.
     */
    internal var stringBoolCallbackB: ((String, Boolean) -> String)? = null
    internal var stringBoolCallbackC: ((String, Boolean) -> String)? = null
    private var stringCallbackF: ((String) -> Unit)? = null
    private var twoStringBoolCallbackA: ((String, String, Boolean) -> String)? = null
    private var stringBoolCallbackA: ((String, Boolean) -> String)? = null

    // Hooks of the page that no part of this widget triggers yet (no button of its dialogs leads there).
    private var onCallbackA: (() -> Unit)? = null
    private var onCallbackB: (() -> Unit)? = null
    private var stringCallbackE: ((String) -> Unit)? = null
    private var stringCallbackE2: ((String) -> Unit)? = null

    init {
        visibility = INVISIBLE
        // The ring and tap area share one square of side gz_dp_64, and each pocket image takes
        // half that side, so a 128 px side gives 64 px pockets.
        val size = resources.getDimensionPixelSize(R.dimen.gz_dp_64)
        // Add order is draw order: the packet lies above the centre pocket and the animation
        // layer, added last, lies above everything.
        addView(cirqueView, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        addView(lottieView, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        addView(centerImage, FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER))
        addView(redPacketImage, FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER))
        addView(balanceView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM))
        addView(animContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Both the ring's tap area and the centre pocket open the rebate offer.
        lottieView.setOnClickListener { openFanli() }
        centerImage.setOnClickListener { openFanli() }
        balanceView.setOnClickListener { stringCallbackD?.invoke(balanceView.text.toString()) }
    }

    /**
     * Setters only store a hook; nothing runs until the matching event.
     */
    fun setStringCallbackProvider(callback: () -> String) { stringCallbackProvider = callback }
    fun setIntCallbackProvider(callback: () -> Int) { intCallbackProvider = callback }
    fun setValidCacheCallback(callback: (ValidCache) -> Boolean) { validCacheCallback = callback }
    fun setOnCloseCallback(callback: () -> Unit) { onCloseCallback = callback }
    fun setFanliClickCallback(callback: () -> Unit) { fanliClickCallback = callback }
    fun setOnEndCallback(callback: () -> Unit) { onEndCallback = callback }
    fun setOnCallbackA(callback: () -> Unit) { onCallbackA = callback }
    fun setOnCallbackB(callback: () -> Unit) { onCallbackB = callback }
    fun setStringCallbackA(callback: (String) -> Unit) { stringCallbackA = callback }
    fun setStringCallbackD(callback: (String) -> Unit) { stringCallbackD = callback }
    fun setStringCallbackE(callback: (String) -> Unit) { stringCallbackE = callback }
    fun setStringCallbackE2(callback: (String) -> Unit) { stringCallbackE2 = callback }
    fun setTwoStringBoolCallbackA(callback: (String, String, Boolean) -> String) { twoStringBoolCallbackA = callback }
    fun setTwoStringBoolCallbackB(callback: (String, String, Boolean) -> String) { twoStringBoolCallbackB = callback }
    fun setTwoStringBoolCallbackC(callback: (String, String, Boolean) -> String) { twoStringBoolCallbackC = callback }
    fun setStringBoolCallbackA(callback: (String, Boolean) -> String) { stringBoolCallbackA = callback }
    fun setStringBoolCallbackB(callback: (String, Boolean) -> String) { stringBoolCallbackB = callback }
    fun setStringBoolCallbackC(callback: (String, Boolean) -> String) { stringBoolCallbackC = callback }

    /**
     * These three hooks are only stored and read back through getters in this class; other code
     * decides when they run.
     */
    fun setStringCallbackF(callback: (String) -> Unit) { stringCallbackF = callback }
    fun getStringCallbackF() = stringCallbackF
    fun getTwoStringBoolCallbackA() = twoStringBoolCallbackA
    fun getStringBoolCallbackA() = stringBoolCallbackA

    /** Starts the radar for this rebate red packet. */
    fun bindBalanceInfo(info: BalanceInfo) {
        balanceInfo = info
        visibility = VISIBLE
        // With no provider the label gets null, which a TextView shows as empty.
        balanceView.text = stringCallbackProvider?.invoke()
        // The packet is reset and the centre shown before the ring starts, so a rebind begins from
        // the plain radar.
        showRadar()
        cirqueView.start(intCallbackProvider?.invoke() ?: 5, 0, ViewSupplier { center.scan() })
        // The listener is set before center.start, so the center has a target from its first
        // report.
        center.adRetryListener = { first, cache, done -> onCacheFound(first, cache, done) }
        center.start()
    }

    /**
     * Ring and center pause together; pauseCirqueAndNotify in the companion routes here.
     */
    fun pauseCirque() {
        cirqueView.pause()
        center.pause()
    }

    fun resumeCirque() {
        cirqueView.resume()
        // The ring resumes at once while the center is resumed through resumeLater.
        center.resumeLater()
    }

    /**
     * Both animators are cancelled and the listener is cleared before the center stops, so the
     * center keeps no lambda pointing back at this view.
     */
    fun destroy() {
        cirqueView.destory()
        mainAnimator?.cancel()
        bigAnimator?.cancel()
        center.adRetryListener = null
        center.stop()
    }

    // A high-value ad is ready: fly a red packet out of the radar; opening it shows what it holds.
    private fun onCacheFound(first: Boolean, cache: ValidCache, done: () -> Unit) {
        if (validCacheCallback?.invoke(cache) == true) {
            done()
            return
        }
        // closeFun is one-shot: its first act resets it to a no-op, so a second close cannot fly
        // the packet back or call done twice.
        closeFun = ViewSupplier {
            closeFun = ViewSupplier { }
            mainAnimator?.cancel()
            // Flies the packet from its current spot back to 0,0 and shows the plain radar when
            // that ends.
            RadarRedPacketAniStartAction(this, redPacketImage.translationX, 0f, redPacketImage.translationY, 0f, ViewSupplier { showRadar() }).invoke()
            done()
        }
        // Cancelling first keeps a still-running swell or fly-out from overwriting the new
        // translations.
        mainAnimator?.cancel()
        centerImage.visibility = INVISIBLE
        redPacketImage.visibility = VISIBLE
        mainAnimator = AnimatorSet().apply {
            // The packet moves up and left by a quarter of the view's size; a 200 by 160 px view
            // ends it at -50, -40.
            playTogether(
                ObjectAnimator.ofFloat(redPacketImage, View.TRANSLATION_X, 0f, -width / 4f),
                ObjectAnimator.ofFloat(redPacketImage, View.TRANSLATION_Y, 0f, -height / 4f)
            )
            duration = 500L
            start()
        }
        // Fired as soon as the fly-out starts, not when it ends.
        onEndCallback?.invoke()
        redPacketImage.setOnClickListener {
            // Clearing the listener first means a double tap fetches only once.
            redPacketImage.setOnClickListener(null)
            // A null amount ends the flow through closeFun; otherwise CenterAnimCallback gets the
            // amount together with the closeFun in force at that moment, so its dialogs can undo
            // this packet.
            DataCenter.getInstance().fetchDramaData(balanceInfo?.redpackId ?: 0, cache.validCount, 0) { amount ->
                if (amount == null) closeFun.invoke() else CenterAnimCallback(this, first, cache, closeFun).invoke(amount)
            }
        }
    }

    // Tapping the radar offers the rebate earned so far.
    private fun openFanli() {
        // Passes -1 where onCacheFound passes the ad's validCount; a null amount shows nothing.
        DataCenter.getInstance().fetchDramaData(balanceInfo?.redpackId ?: 0, -1, 0) { amount ->
            amount?.let { ClickFanliViewCallback(this).invoke(it) }
        }
    }

    /** Watches the reward video of this ad; the result goes to the double-reward dialog. */
    internal fun watchBigVideo(cache: ValidCache, active: Boolean, close: ViewSupplier<Unit>) {
        // Without a host activity no ad can be shown, so the flow is closed at once.
        val activity = ActivityUtils.getActivityByContext(context)
        if (activity == null) {
            close.invoke()
            return
        }
        // The ad result goes to StartWatchBigVideoCallback together with the same close action.
        center.showRewardAd(activity, cache, balanceInfo?.redpackId ?: 0, cache.validCount) {
            StartWatchBigVideoCallback(close, this, cache, active).invoke(it)
        }
    }

    /**
     * Back to the plain radar: packet hidden at its start spot, centre pocket and tap area
     * visible.
     */
    private fun showRadar() {
        redPacketImage.visibility = INVISIBLE
        redPacketImage.translationX = 0f
        redPacketImage.translationY = 0f
        centerImage.visibility = VISIBLE
        lottieView.visibility = VISIBLE
    }

    companion object {
        /**
         * These accessors let the helper classes of this flow reach private views and animators
         * they could not reach otherwise.
         */
        fun getBigViewDialogStatic(view: RadarRedPacketsView) = view.bigViewDialog
        fun getDoubleItDialogStatic(view: RadarRedPacketsView) = view.doubleItDialog
        fun getFanliDialogStatic(view: RadarRedPacketsView) = view.fanliDialog
        fun getAnimContainerStatic(view: RadarRedPacketsView): ViewGroup = view.animContainer
        fun getBalanceViewStatic(view: RadarRedPacketsView): View = view.balanceView
        fun getLottieView(view: RadarRedPacketsView): View? = view.lottieView
        fun getCenterImage(view: RadarRedPacketsView): ImageView? = view.centerImage
        fun getRedPacketImage(view: RadarRedPacketsView): ImageView? = view.redPacketImage
        fun getMainAnimator(view: RadarRedPacketsView) = view.mainAnimator
        fun getBigAnimator(view: RadarRedPacketsView) = view.bigAnimator
        fun setBigAnimator(view: RadarRedPacketsView, animator: AnimatorSet?) { view.bigAnimator = animator }

        /** A dialog covers the radar: stop scanning. */
        fun pauseCirqueAndNotify(view: RadarRedPacketsView) = view.pauseCirque()

        /**
         * Counterpart of pauseCirqueAndNotify; the close runnables and the fallback end with it.
         */
        fun resumeCirqueAndNotify(view: RadarRedPacketsView) = view.resumeCirque()

        /** Swells the centre of the radar, then hands its bounds and the undo action (as close and go) to [onReady]. */
        fun startCenterAnim(
            view: RadarRedPacketsView,
            quick: Boolean,
            onReady: Callback3<IntArray, ViewSupplier<Unit>, ViewSupplier<Unit>, Unit>,
            fallback: ViewSupplier<Unit>
        ) {
            // No bounds means the dialog cannot be placed, so the fallback runs and no swell
            // starts.
            val bounds = ViewBoundsHelper.getViewBounds(view.centerImage)
            if (bounds == null) {
                fallback.invoke()
                return
            }
            // Undo only resets the scale, and the same action is handed out as both close and go.
            val undo = ViewSupplier {
                view.centerImage.scaleX = 1f
                view.centerImage.scaleY = 1f
            }
            view.mainAnimator?.cancel()
            view.centerImage.visibility = VISIBLE
            view.mainAnimator = ValueAnimator.ofFloat(1f, 1.5f).apply {
                // quick sets the duration to 0, so the swell jumps straight to 1.5 times its size.
                duration = if (quick) 0L else 300L
                addUpdateListener {
                    view.centerImage.scaleX = it.animatedValue as Float
                    view.centerImage.scaleY = it.animatedValue as Float
                }
                start()
            }
            // onReady is called at once with the bounds taken before the swell, not after it.
            onReady.invoke(bounds, undo, undo)
        }

        /** Counts the balance up from [oldBalance] by [addBalance] while a red pocket flies from [from] into it. */
        fun showRewardAnimation(view: RadarRedPacketsView, oldBalance: String, addBalance: String, from: IntArray?, tension: Float) {
            // The label shows the old figure first; the new sum lands after 500 ms, when the
            // flight ends.
            view.balanceView.text = oldBalance
            // Bounds read as x, y, width and height, with x and y in window coordinates like
            // getLocationInWindow.
            val to = ViewBoundsHelper.getViewBounds(view.balanceView)
            val here = IntArray(2).also { view.animContainer.getLocationInWindow(it) }
            // With either set of bounds missing no pocket flies, but the balance still counts up.
            if (from != null && to != null) {
                val pocket = ImageView(view.context).apply { setImageResource(R.drawable.hh_drama_detail_red_pocket) }
                view.animContainer.addView(pocket, FrameLayout.LayoutParams(from[2], from[3]))
                // Positions are made relative to the animation layer: a source x of 300 with the
                // layer at x 20 places the pocket at 280.
                pocket.translationX = (from[0] - here[0]).toFloat()
                pocket.translationY = (from[1] - here[1]).toFloat()
                // The pocket shrinks to nothing on the way and removes itself at the end, so
                // repeated rewards do not pile up views.
                pocket.animate().translationX((to[0] - here[0]).toFloat()).translationY((to[1] - here[1]).toFloat())
                    .scaleX(0f).scaleY(0f).setInterpolator(android.view.animation.OvershootInterpolator(tension))
                    .setDuration(500L).withEndAction { view.animContainer.removeView(pocket) }.start()
            }
            view.balanceView.postDelayed({
                // addAndFormat sums the two decimal strings, and the whole view is made fully
                // opaque again.
                view.balanceView.text = BigDecimalUtils.addAndFormat(oldBalance, addBalance)
                view.alpha = 1f
            }, 500L)
        }
    }
}
