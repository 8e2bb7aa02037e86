/*
 * A FrameLayout that inflates its own layout and runs two looping effects: a diagonal sweep on an
 * ImageView and a repeating Lottie animation. startLightAnimation creates each effect on first use
 * and then restarts it, and stopAnimation clears both. The Lottie asset is chosen from
 * UserUtil.getNewUserGroup() only on the first start.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder

class LightAnimatorView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)  {
    private var lottieView: LottieAnimationView? = null
    private var lightAnimation: Animation? = null
    /**
     * Inflating with this as root attaches the layout's children here and returns the root, so
     * this field holds this view itself.
     */
    private var contentView: View? = LayoutInflater.from(context)
        .inflate(R.layout.gz_drama_light_animator_view, this)
    /**
     * The lookup runs on first access and is cached after that.
     */
    private val lightImageLazy = lazy() {
        getContentView(this)?.findViewById<ImageView>(R.id.light_iv)
    }

    private fun getLightImageView():ImageView? = lightImageLazy.value
    /**
     * Before the first start lottieView is still null, so only the image is cleared.
     */
    fun stopAnimation(){
        lightImageLazy.value?.clearAnimation()
        lottieView?.cancelAnimation()
    }

    fun startLightAnimation(){
        if (lightAnimation == null) {
            // Moves from one own-size up-left to one own-size down-right, crossing diagonally in
            // 3000 ms.
            lightAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f
            ).apply {
                duration = 3000L
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
            }
        }
        getLightImageView()?.startAnimation(lightAnimation)
        // Lottie is configured once, so the group is read only at the first start.
        if (lottieView == null){
            lottieView = contentView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {
                if (UserUtil.getNewUserGroup() == 1) {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                repeatCount = LottieDrawable.INFINITE
                repeatMode = LottieDrawable.RESTART
            }
        }
        lottieView?.playAnimation()
    }

    companion object{
        /**
         * Gives the lazy initializer access to the private contentView.
         */
        fun getContentView(view: LightAnimatorView): View? =view.contentView
    }
}
