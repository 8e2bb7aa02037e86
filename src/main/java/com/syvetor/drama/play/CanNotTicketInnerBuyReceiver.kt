/*
 * Opens the in-app purchase page and waits for its completion event. run registers this object on
 * the default EventBus and then navigates through ARouter from the activity. eventInnerBuyDone
 * handles InnerBuyDoneEvent by closing the unlock dialog without animation, unregistering, and
 * asking DataCenter to check member status. run must be called before the event is posted, or the
 * handler never fires.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.innerbuy.InnerBuyDoneEvent
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Opens the in-app purchase page and, once the purchase is done, refreshes the member status.
 */
class CanNotTicketInnerBuyReceiver : Runnable {
    private var activity: DramaPlayActivity? = null
    private var episode: DramaItem.Episode? = null

    constructor(activity: DramaPlayActivity, episode: DramaItem.Episode) {
        this.activity = activity
        this.episode = episode
    }

    @Subscribe
    fun eventInnerBuyDone(event: InnerBuyDoneEvent) {
        activity!!.unlockDramaDialog.dismissNoAnimation()
        // Unregistering here means only one purchase event is handled per run; the check avoids
        // unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataCenter.getInstance().checkMemberStatus(
            CanNotTicketInnerBuyDoneCallback(
                activity!!, episode!! )
        )
    }

    override fun run() {
        // The guard stops repeated run calls from registering the same subscriber again, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            .navigation(activity)
    }
}
