/*
 * Inflates a loading layout into this FrameLayout and lets callers start its Lottie animation. The
 * layout is built once in init, and the animation view is looked up from it only when
 * playAnimation is first called.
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

/**
 * 等待动画
 */
class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())


    }

    private lateinit var rootView: View
    /**
     * Looked up on first access, after init has inflated the layout. The nullable type means
     * playAnimation does nothing if the layout has no such id.
     */
    private val lottieView by lazy {
        rootView.findViewById<LottieAnimationView?>(R.id.lottie_animation_view)
    }
    private val activity: Activity?
        get() {
            // Uses the context directly when it is an Activity; otherwise ActivityUtils tries to
            // find one behind a wrapped context, and the result may still be null.
            val activity = if (context is Activity) {
                context as Activity
            } else {
                null
            }
            return activity ?: ActivityUtils.getActivityByContext(this.context)
        }
    var loadCallback: ((Boolean) -> Unit)? = null

    init {
        rootView =
            LayoutInflater.from(context).inflate(
                R.layout.gz_drama_new_user_red_pocket_loading2,
                this,
                true
            )
        // The empty listener makes the root clickable, so taps on the loading screen are consumed
        // and do not reach views underneath.
        rootView.setOnClickListener {
        }
    }

    fun playAnimation() {
        lottieView?.playAnimation()
    }
}
