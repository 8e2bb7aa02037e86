/*
 * A FrameLayout that picks one of two balance-bar views once DataCenter reports the balance style,
 * then passes the DramaBalanceView3 calls shown here on to it. If isShow is true and
 * middleShowType is 2, it adds a DramaBalanceView2; any other result adds a DramaBalanceView1.
 * Until that callback runs, delegate is null and the forwarded calls do nothing. While attached,
 * the view listens on EventBus for FloatWindowOpenEvent and refreshes the bar when one arrives.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.MovieTicketBalanceBean
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FloatWindowOpenEvent

class DramaBalanceView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr), DramaBalanceView3 {
    /**
     * Stays null until the fetchBalanceStyle callback has chosen and added a child view.
     */
    private var delegate: DramaBalanceView3? = null

    init {
        DataCenter.getInstance().fetchBalanceStyle { isShow, middleShowType ->
            if (isShow && middleShowType == 2) {
                this.delegate = DramaBalanceView2(context).also {
                    addView(it)
                }
            } else {
                this.delegate = DramaBalanceView1(context).also {
                    addView(it)
                }
            }
        }
    }

    override fun reset() {
        delegate?.reset()
    }

    override fun setToMine(toMine: Boolean) {
        delegate?.setToMine(toMine)
    }

    override fun startFlyAnim(drama_layout_rl_root: ViewGroup, screenRectArray: IntArray?, backArray: IntArray?, bean: MovieTicketBalanceBean) {
        // Visibility is set before the call is forwarded, so a bar hidden by setShowBalance(false)
        // shows again for the animation.
        visibility = VISIBLE
        delegate?.startFlyAnim(drama_layout_rl_root, screenRectArray, backArray, bean)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach keeps the subscription limited to the time
        // the view is in a window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        delegate?.refresh()
    }

    override fun showWithdrawHint() {
        delegate?.showWithdrawHint()
    }

    /** Whether tapping the bar may leave for the withdraw page. */
    fun setEnabledFlag(enabled: Boolean) {
        delegate?.setJumpEnabled(enabled)
    }

    /**
     * ticketStart becomes screenRectArray and redPocketStart becomes backArray in startFlyAnim.
     */
    fun showBalance(container: ViewGroup, ticketStart: IntArray?, redPocketStart: IntArray?, bean: MovieTicketBalanceBean) =
        startFlyAnim(container, ticketStart, redPocketStart, bean)

    /** Shows or hides the bar (a fly animation shows it again). */
    fun setShowBalance(show: Boolean) {
        // INVISIBLE, unlike GONE, keeps the bar's space in the layout.
        visibility = if (show) VISIBLE else INVISIBLE
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so refresh can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(bean: FloatWindowOpenEvent) {
        refresh()
    }
}
