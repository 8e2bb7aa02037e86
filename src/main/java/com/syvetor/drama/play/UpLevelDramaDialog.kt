/*
 * Level-up dialog that shows the user's current level and, when refreshWithdrawInfo has supplied
 * withdrawal data, how close the user is to the first withdrawal condition. The close and confirm
 * buttons each store their callback in runnable before dismissing. callDismiss then calls that
 * callback with gotoWithdrawPage, which onStart resets and sets true only when the level already
 * meets the condition.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.TextViewHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.Callback2

class UpLevelDramaDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private var tvLevel: TextView? = null
    private var tvTargetQian: TextView? = null

    var closeRunnable: Callback2<Boolean, Unit>? = null
    var iSeeRunnable: Callback2<Boolean, Unit>? = null
    /**
     * Chosen by the last button click. If the dialog is dismissed some other way it stays null and
     * no callback runs.
     */
    private var runnable: Callback2<Boolean, Unit>? = null
    private var ivClose: View? = null
    internal var tvISee: TextView? = null
    internal var tvDesc: TextView? = null
    internal var tvTargetLevel: TextView? = null

    /**
     * Tells the chosen callback whether the level target has been reached. It is set inside
     * onStart's level lookup.
     */
    internal var gotoWithdrawPage = false

    private var withdrawInfo: UserInfo.WithdrawInfo? = null

    override fun callDismiss() {
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun init() {
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        TextViewHelper.applyGradient(
            tvLevel, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)

        ivClose = findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvISee?.setOnClickListener {
            runnable = iSeeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Cleared on every start so that a value from an earlier showing never carries over when
        // the withdrawal conditions are missing.
        gotoWithdrawPage = false

        DataCenter.getInstance().getUserExpAndLevel { exp, level ->
            tvLevel?.text = "$level"
        }


        // With no withdrawInfo, only the current level is shown and gotoWithdrawPage stays false.
        withdrawInfo?.let { info ->
            tvTargetQian?.text = "${info.amount}"

            DataCenter.getInstance().getUserExpAndLevel { exp, level ->
                info.withdrawConditions?.let { conditions ->
                    if (conditions.isNotEmpty()) {
                        // Only the first condition is used. A null or empty list leaves the target
                        // and description texts as laid out and gotoWithdrawPage false.
                        val condition = conditions[0]
                        tvTargetLevel?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + condition.targetNum
                        // Reaching the target level exactly counts as met.
                        if (level >= condition.targetNum) {
                            tvDesc?.text =
                                StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                ) + info.amount + ""
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            gotoWithdrawPage = true
                        } else {
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            gotoWithdrawPage = false
                            tvDesc?.text =
                                StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                ) + (condition.targetNum - level) + StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                ) + info.amount + ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Only stores the data, which is read at the next onStart, so it has to be called before the
     * dialog is shown for the targets to appear.
     */
    fun refreshWithdrawInfo(withdrawInfo: UserInfo.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
