/*
 * Takes a string result, runs the radar view's center animation, then sets up and shows the
 * big-view dialog. The animation returns an int array plus close and go functions. Those functions
 * are wrapped into the dialog's go and close runnables, along with the string, the shared cache,
 * the active flag and the dialog-close function. The negated active flag goes into the animation,
 * and RadarCenterFallback built from the view is the last argument.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import unnamed.Callback2
import unnamed.Callback3
import unnamed.ViewSupplier

internal class CenterAnimCallback(
    private val radarView: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: ViewSupplier<Unit>
) : Callback2<String, Unit> {
    override fun invoke(it: String) {
        RadarRedPacketsView.startCenterAnim(radarView, !active, object : Callback3<IntArray, ViewSupplier<Unit>, ViewSupplier<Unit>, Unit> {
            override fun invoke(amts: IntArray, closeFun: ViewSupplier<Unit>, goFun: ViewSupplier<Unit>) {
                // The received string becomes the dialog's balance, and both runnables get the
                // same string, so all three refer to one value.
                RadarRedPacketsView.getBigViewDialogStatic(radarView).addBalance = it
                RadarRedPacketsView.getBigViewDialogStatic(radarView).goRunnable = (
                    RadarCenterGoRunnable(
                        goFun,
                        radarView,
                        validCache,
                        active,
                        showRadarRedPacketsDialogCloseFun,
                        it
                    )
                )
                RadarRedPacketsView.getBigViewDialogStatic(radarView).closeRunnable = (
                    RadarCenterCloseRunnable(
                        closeFun,
                        radarView,
                        showRadarRedPacketsDialogCloseFun,
                        it,
                        validCache,
                        active
                    )
                )
                // The array from the animation goes to xy. The optional callback then gets the
                // string, the cache's valid count as text, and the active flag.
                RadarRedPacketsView.getBigViewDialogStatic(radarView).xy(amts)
                radarView.getTwoStringBoolCallbackA()?.invoke(
                    it,
                    validCache.validCount.toString(),
                    active
                )
                // The cirque is paused only after every handler is set, and the dialog is shown
                // last, so it never appears without its runnables.
                RadarRedPacketsView.pauseCirqueAndNotify(radarView)
                RadarRedPacketsView.getBigViewDialogStatic(radarView).show()
            }
        }, RadarCenterFallback(radarView))
    }
}
