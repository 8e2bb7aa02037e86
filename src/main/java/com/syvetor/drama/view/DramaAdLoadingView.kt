/*
 * Shows a loading overlay that, once attached to a window, spins an image in an endless loop and
 * fills a progress bar once, then after two seconds asks ACompareLoadCenter to load a reward ad.
 * The two animators are created on first start and reused, and cancelAnimations stops both when
 * the ad result arrives or the view is detached. resultCallback receives true only when the
 * ad-loaded listener fires. It receives false when no Activity is found, quick-receive mode is
 * off, no ad id pair is chosen, or loading fails.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.config.AdEventListener
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.SegmentParser
import com.syvetor.vipgift.StringDecoder
import unnamed.DelayUtils

class DramaAdLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Assigned in init before anything reads it, so the lazy view lookups below can rely on it.
     */
    private lateinit var contentView: View

    /**
     * Length of the progress bar animation in milliseconds; it is read only when progressAnimator
     * is first built.
     */
    private var duration = 4000L

    /**
     * Looked up on first access, which happens inside the rotation animator's update listener.
     */
    private val lightIv by lazy {
        contentView.findViewById<android.widget.ImageView>(R.id.light_iv)
    }

    private val progressBar by lazy {
        contentView.findViewById<android.widget.ProgressBar>(R.id.progress_bar)
    }

    private var rotateAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null

    /**
     * The Boolean is the lambda's receiver, so inside the callback the result is read as this.
     */
    var resultCallback: (Boolean.() -> Unit)? = null

    init {
        contentView = LayoutInflater.from(context).inflate(
            R.layout.gz_drama_ad_loading,
            this,
            true
        )

        contentView.setOnClickListener {
            // 拦截所有点击事件，防止下层 View 获取到点击
        }
    }

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        startRotation()
        startProgress()
    }


    /**
     * Maps the 0 to 1 animated value onto a full turn every 2000 ms, repeating forever; for
     * example, a value of 0.5 gives 180 degrees.
     */
    private fun startRotation() {
        // 创建旋转动画
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    rotationAngle = 360f * progress
                    // Skips the view update when the angle has not changed between frames.
                    if (lightIv?.rotation != rotationAngle) {
                        lightIv?.rotation = rotationAngle
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${lightIv?.rotation}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$rotationAngle"
                    }
                }
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
            }
        }
        rotateAnimator?.start()
    }

    /**
     * Runs once from 0 to 100 linearly over duration, so with 4000 ms the bar shows 25 after 1000
     * ms; it does not repeat.
     */
    private fun startProgress() {
        // 创建进度动画
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    progressBar?.let { bar ->
                        val progress = animation.animatedValue as Int
                        if (progress != bar.progress) {
                            bar.progress = progress
                            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${progressBar?.progress}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$progress"
                        }
                    }
                }
                // The qualified name is needed because inside apply a bare duration would refer to
                // the animator's own property.
                duration = this@DramaAdLoadingView.duration
            }
        }
        progressAnimator?.start()
    }

    /**
     * Holds the last angle computed by the rotation listener.
     */
    private var rotationAngle = 0f

    /**
     * Because of operator precedence, the elvis operator belongs to the else branch. A
     * non-Activity context is therefore resolved through ActivityUtils.getActivityByContext.
     */
    private fun getActivity(): Activity? {
        return if (context is Activity) context as Activity else null
            ?: ActivityUtils.getActivityByContext(context)
    }

    private fun loadAndShowNewUserAd(activity: Activity?) {
        if (activity == null) {
            resultCallback?.invoke(false)
            return
        }

        // Only quick-receive mode goes on to load an ad; withdrawGuideTest picks which id pair and
        // discount are used.
        OperateModeUtil.getOperateMode().observeQuickReceiveMode { isQuickReceive, withdrawGuideTest ->
            if (isQuickReceive) {
                DataCenter.getInstance().observePreLoadConfig {
                    var gdtRewardId = ""
                    var ksRewardId = ""
                    var ksRewardDiscount = 1.0

                    // Any value other than 1001, 1002 or 1003 leaves both ids empty, which ends in
                    // a false result below.
                    when (withdrawGuideTest) {
                        1003 -> {
                            gdtRewardId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ksRewardId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // this is the preload config and may be null; segment 0 of its
                            // rewardVideoEcpmDiscount becomes the weight for the second id.
                            ksRewardDiscount = SegmentParser.parseSegment(this?.rewardVideoEcpmDiscount, 0)
                        }
                        1002 -> {
                            gdtRewardId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ksRewardId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ksRewardDiscount = SegmentParser.parseSegment(this?.rewardVideoEcpmDiscount, 0)
                        }
                        1001 -> {
                            gdtRewardId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ksRewardId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ksRewardDiscount = SegmentParser.parseSegment(this?.rewardVideoEcpmDiscount, 0)
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$ksRewardDiscount"

                    if (gdtRewardId.isEmpty() || ksRewardId.isEmpty()) {
                        resultCallback?.invoke(false)
                    } else {
                        val loadRequest = ACompareLoadCenter.LoadRequest().apply {
                            // The first id is weighted 1.0 and the second by the discount, for
                            // example 0.8. If both ids are equal, the map keeps a single entry,
                            // using the later value.
                            prices = mapOf(gdtRewardId to 1.0, ksRewardId to ksRewardDiscount)
                            this.activity = activity
                            listener = (object : AdEventListener() {
                                override fun onAdLoaded() {
                                    // Animations are stopped before the callback so the overlay
                                    // stops moving as soon as a result is known.
                                    this@DramaAdLoadingView.cancelAnimations()
                                    this@DramaAdLoadingView.resultCallback?.invoke(true)
                                }

                                override fun onAdFailed(message: String?) {
                                    this@DramaAdLoadingView.cancelAnimations()
                                    this@DramaAdLoadingView.resultCallback?.invoke(false)
                                }
                            })
                        }
                        ACompareLoadCenter.getInstance().enqueuePrices(loadRequest)
                    }
                }
            } else {
                resultCallback?.invoke(false)
            }
        }
    }

    /**
     * cancel leaves both animators non-null, so a later attach restarts the same instances.
     */
    private fun cancelAnimations() {
        progressAnimator?.cancel()
        rotateAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
        // The ad request starts 2000 ms after attachment while the animations are already running.
        DelayUtils.postDelayed({
            loadAndShowNewUserAd(getActivity())
        }, 2000)
    }

    /**
     * Stops the animators so they do not keep updating a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }
}
