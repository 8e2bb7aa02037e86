/*
 * Plays the red-packet return animation. It stops the main animation and hides the lottie and
 * center images so only the red-packet image stays visible. It then cancels any earlier big
 * animator and stores a new one. The new set moves the image's translation from the end position
 * back to the start position on both axes at once. An end listener built with the show action
 * takes over when the set ends.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.syvetor.vipgift.StringDecoder
import unnamed.ViewSupplier

internal class RadarRedPacketAniStartAction(
    private val radarView: RadarRedPacketsView,
    private val ivRedPocketTempAniEndTranslationX: Float,
    private val ivRedPocketTempAniStartTranslationX: Float,
    private val ivRedPocketTempAniEndTranslationY: Float,
    private val ivRedPocketTempAniStartTranslationY: Float,
    private val showRadarRedPacket: ViewSupplier<Unit>
) : ViewSupplier<Unit> {

    override fun invoke() {
        // The container background changes only while the main animator is still running, so this
        // check must come before the cancel below.
        if (RadarRedPacketsView.getMainAnimator(radarView)?.isRunning == true) RadarRedPacketsView.getAnimContainerStatic(radarView)
            .setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // 停止主动画
        RadarRedPacketsView.getMainAnimator(radarView)?.cancel()
        RadarRedPacketsView.getLottieView(radarView)?.visibility = View.INVISIBLE
        RadarRedPacketsView.getCenterImage(radarView)?.visibility = View.INVISIBLE
        RadarRedPacketsView.getRedPacketImage(radarView)?.visibility = View.VISIBLE
        // 停止红包动画
        RadarRedPacketsView.getBigAnimator(radarView)?.cancel()
        // The earlier set is cancelled so a stale set stops updating the image. The new set is
        // stored on the view so the next call can cancel it in turn.
        RadarRedPacketsView.setBigAnimator(radarView, AnimatorSet().apply {
            // Each axis runs for 500 ms with acceleration, from the End value to the Start value.
            // For example, with end 200 and start 0 the image slides from 200 px to 0 px.
            val xAnim = ValueAnimator.ofFloat(ivRedPocketTempAniEndTranslationX, ivRedPocketTempAniStartTranslationX).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
                addUpdateListener { animation ->
                    RadarRedPacketsView.getRedPacketImage(radarView)?.translationX = animation.animatedValue as Float
                }
            }
            val yAnim = ValueAnimator.ofFloat(ivRedPocketTempAniEndTranslationY, ivRedPocketTempAniStartTranslationY).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
                addUpdateListener { animation ->
                    RadarRedPacketsView.getRedPacketImage(radarView)?.translationY = animation.animatedValue as Float
                }
            }
            playTogether(xAnim, yAnim)
            addListener(RadarRedPacketAniEndListener(radarView, showRadarRedPacket))
            start()
        })
    }
}
