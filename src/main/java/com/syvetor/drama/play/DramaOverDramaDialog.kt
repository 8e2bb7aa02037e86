/*
 * A non-cancellable dialog with open and close buttons. A tap stores the matching runnable and
 * dismisses the dialog, and callDismiss then runs the stored runnable. openRunnable and
 * closeRunnable must be set before the tap, because their values are copied when the button is
 * clicked.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaOverDramaDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    /**
     * Holds the runnable chosen by the last button tap. It is null before any tap, so callDismiss
     * then runs nothing extra.
     */
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    override fun getLayoutResource(): Int = R.layout.gz_drama_over_drama_dialog

    /** Sets the dialog up for the finished [dramaItem] of the play page: close plays on, open leaves the page. */
    fun init(dramaItem: DramaItem, bean: MovieTicketBalanceBean) {
        // activity must be a DramaPlayActivity or the cast fails. The callback is built and
        // invoked with true right away.
        AddMovieTicketByOverSuccessCallback(activity as DramaPlayActivity, bean).invoke(true)
    }

    override fun callDismiss() {
        // The base dismissal runs first, and only then the chosen runnable.
        super.callDismiss()
        runnable?.run()
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.setOnClickListener { view ->
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
