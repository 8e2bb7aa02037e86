/*
 * Shows a loading overlay. Its layout is inflated into the view itself at construction, and its
 * Lottie animation starts only when playLoading is called. Clicks on the root are reported to the
 * Sensors Analytics auto-track helper. Because the root has a click listener, those clicks are
 * also consumed here rather than passed to the views underneath.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.JvmOverloads
import unnamed.Callback2

class NewUserRedPocketLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private lateinit var containerView: View

    /**
     * Looked up lazily on first access, which comes after init has assigned containerView, so the
     * lateinit read succeeds.
     */
    private val lottieView by lazy {
        containerView.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }

    var resultListener: Callback2<in Boolean, Unit>? = null

    init {
        // With attachToRoot set to true, inflate returns the root, so containerView is this
        // FrameLayout itself and not the inflated child.
        containerView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)
        containerView.setOnClickListener {
            onRootClick(it)
        }
    }

    fun playLoading() {
        lottieView?.playAnimation()
    }

    /**
     * Uses the context directly when it is an Activity; otherwise it falls back to ActivityUtils
     * to resolve one from the context.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = null
        if (context is Activity) {
            activity = context as Activity
        }
        return activity ?: ActivityUtils.getActivityByContext(context)
    }

    @SensorsDataInstrumented
    private fun onRootClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
