/*
 * Prepares and shows the new-user red-pocket success dialog for a drama. It sets the dialog's
 * close callback and a go callback built from the withdraw flag, drama, fragment and type string.
 * It then waits until the main service is ready. At that point it checks the withdraw guide group
 * to track a pop event, shows the dialog and posts a float-window open event 300 ms later.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.BiCallback
import unnamed.Callback2
import unnamed.DelayUtils
import unnamed.FloatWindowOpenEvent
import unnamed.SensorsEventTracker

internal class StrongNetDialogCallback(
    private val fragment: DramaMainFragment,
    private val isCanWithdraw: Boolean
) : BiCallback<DramaItem, String, Unit> {
    override fun invoke(drama: DramaItem, s: String) {
        // Both callbacks are reassigned on every call, so the shared dialog acts on the most
        // recent drama and string.
        fragment.newUserRedPocketSuccessDialog.closeCallback = NewUserRedPocketCloseCallback(drama)
        fragment.newUserRedPocketSuccessDialog.goCallback = (
            StrongNetWithdrawCallback(
                isCanWithdraw, drama, fragment, s
            )
        )
        // Shows the dialog once the main service is ready
        ComponentManager.getInstance().getMainService()
            .runWhenReady {
                // A pop event is tracked only when this check reports true; the show call below
                // runs whatever the outcome.
                UserUtil.checkWithdrawGuideTestGroup(object : Callback2<Boolean, Unit> {
                    override fun invoke(ok: Boolean) {
                        if (ok) {
                            SensorsEventTracker.trackPopEvent(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                drama
                            )
                        }
                    }
                })
                fragment.newUserRedPocketSuccessDialog.show()
                // The event is posted 300 ms after show is requested, not at the same moment.
                DelayUtils.runDelayedLater(
                    { EventBus.getDefault().post(FloatWindowOpenEvent()) },
                    300
                )
            }
    }
}
