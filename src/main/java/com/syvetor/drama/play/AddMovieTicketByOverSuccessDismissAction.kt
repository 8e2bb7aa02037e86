/*
 * Runs when the success dialog is dismissed. It starts the balance fly animation with the two
 * IntArray arguments, then posts a delayed task that routes through ARouter and finishes the
 * activity.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import unnamed.BiCallback
import unnamed.DelayUtils

class AddMovieTicketByOverSuccessDismissAction(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : BiCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(balance: IntArray?, vipEnds: IntArray?) {
        // balance and vipEnds may be null and are forwarded unchanged, together with the flAni
        // container and the balance bean.
        activity.dramaBalanceView.startFlyAnim(activity.flAni, balance, vipEnds, movieTicketBalanceBean)

        // Navigate away once the balance animation has had time to play
        DelayUtils.runDelayed(Runnable {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).navigation()
            // finish runs after navigation has been requested, so the activity closes only once
            // the next screen has been asked for.
            activity.finish()
        },
            1000)
    }
}
