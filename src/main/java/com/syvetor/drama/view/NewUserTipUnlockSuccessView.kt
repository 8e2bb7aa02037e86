/*
 * Shows a tip overlay, reports analytics when it is attached and when its close control is tapped,
 * and passes dismissal to a listener. init inflates the layout, makes the tip area swallow taps,
 * wires the close control and colours the navigation bar of the host activity. The owner sets
 * dismissListener and may call setAnimatorTopMargin to place the animator view. notifyDismiss only
 * calls the listener, so removing the view is left to it.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder

import unnamed.DramaAnalytics

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private lateinit var rootView: View
    private val tipRootLayout by lazy {
        rootView.findViewById<ViewGroup?>(R.id.tip_root_cl)
    }
    private val closeView by lazy {
        rootView.findViewById<View>(R.id.close_v)
    }
    /**
     * setAnimatorTopMargin casts this view's layoutParams to ConstraintLayout.LayoutParams, so the
     * view must be a direct child of a ConstraintLayout.
     */
    private val animatorView by lazy {
        rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)
    }
    private val activity: Activity?
        get() {
            val activity = if (context is Activity) {
                context as Activity
            } else {
                null
            }
            return activity ?: ActivityUtils.getActivityByContext(this.context)
        }

    var dismissListener: OnDismissListener? = null

    init {
        rootView =
            LayoutInflater.from(context).inflate(
                R.layout.gz_drama_new_user_tip_kuaishou, this, true
            )

        // Consumes taps inside the tip area so they do not fall through to views behind the
        // overlay.
        tipRootLayout?.setOnClickListener { }
        closeView?.setOnClickListener {
            // The tracking item carries only source type 2. The event is sent before
            // notifyDismiss, so it is recorded even if the listener removes the view.
            val item = DramaItem()
            item.dramaSourceType = 2
            DramaAnalytics.trackPopupButton51(
                item,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            notifyDismiss()
        }

        // Runs once, at construction. If no Activity can be found from the context, the navigation
        // bar colour is left unchanged.
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * Sends the popup-shown event on every attach, so re-attaching the same view reports it again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 埋点
        val item = DramaItem()
        item.dramaSourceType = 2
        DramaAnalytics.trackPopupName50(
            item,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    fun setAnimatorTopMargin(topMargin: Int) {
        val params: ConstraintLayout.LayoutParams =
            animatorView.layoutParams as ConstraintLayout.LayoutParams
        // Moves the view up by its stroke width, and toInt truncates the result. For example,
        // topMargin 100 with a stroke of 4.5 gives 95.5, which becomes 95.
        params.topMargin = (topMargin - animatorView.getStrokeWidth()).toInt()
        animatorView.layoutParams = params
    }

    fun notifyDismiss() {
        // Does nothing when no listener is set, and the view then stays on screen.
        dismissListener?.onDismiss(this)
    }

    interface OnDismissListener {
        fun onDismiss(selfView: View)
    }
}
