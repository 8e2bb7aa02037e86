package com.syvetor.drama.play

import android.app.Activity

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog2
import com.syvetor.drama.model.MovieTicketBalanceBean

import unnamed.BiCallback

abstract class BaseRedPocketDialog(activity: Activity) : NavBarColor000000Dialog2(activity, R.style.drama_common_animation_dialog2) {

    var closeCallback: BiCallback<IntArray?, IntArray?, Unit>? = null
    var goCallback: BiCallback<IntArray?, IntArray?, Unit>? = null
    var balanceInfo: MovieTicketBalanceBean? = null

    /** The layout, for subclasses that do not override getLayoutResource. */
    protected open fun getLayoutId(): Int = 0

    override fun getLayoutResource(): Int = getLayoutId()

    override fun onStart() {
        super.onStart()
        contentView?.post { onLayoutReady() }
    }

    /** Called once the award is laid out: subclasses measure the award icons there. */
    protected open fun onLayoutReady() = updateTicketRects()

    protected open fun updateTicketRects() {}

    // Closing hands the award icons' bounds to the chosen callback, then dismisses.
    override fun dismiss() = dismissWithCallback()

    protected open fun dismissWithCallback() = notifyResult()

    protected open fun notifyResult() = onDismiss()

    protected open fun onDismiss() = super.dismiss()

    /** Hands this dialog to [onResult], which fills and shows it. */
    fun setOnDialogResult(onResult: (BaseRedPocketDialog) -> Unit) = onResult(this)

    fun show(info: MovieTicketBalanceBean) {
        balanceInfo = info
        show()
    }

    /** The go button's callback (the dialog is left through it). */
    fun setDismissCallback(callback: BiCallback<IntArray?, IntArray?, Unit>?) {
        goCallback = callback
    }
}
