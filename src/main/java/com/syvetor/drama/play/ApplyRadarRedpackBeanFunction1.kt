/*
 * Hands the ad status text from the activity's presenter to whatever String callback it is given.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.Callback2

internal class ApplyRadarRedpackBeanFunction1(private val owner: DramaPlayActivity) :
    Callback2<Callback2<in String, Unit>, Unit>, Lambda<Unit>(1) {
    override fun invoke(p: Callback2<in String, Unit>) {
        // The cast throws ClassCastException if presenter is not a DramaPlayPresenter.
        p.invoke((owner.presenter as DramaPlayPresenter).getAdStatusText())
    }
}
