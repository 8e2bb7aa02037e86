/*
 * Shows a payment-success dialog whose close icon and confirm button both dismiss it, and runs
 * closeRunnable when it is closed through callDismiss or a back press.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

class DramaPaySuccessDialog(var activity: Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_pay_success_drama_dialog
    }
    
    /**
     * Optional hook run on back press and in callDismiss; while it is null, closing does nothing
     * extra.
     */
    var closeRunnable:Runnable?=null
    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.close_iv)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
        findViewById<View>(R.id.sure_tv)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeRunnable?.run()
    }

    override fun callDismiss() {
        super.callDismiss()
        closeRunnable?.run()
    }
}
