/*
 * Shows a reward after a red pocket is opened. onStart fills in the exp amount and the go button
 * label. Once layout is ready, the red pocket icon's window bounds are measured and handed, with
 * balanceInfo, to the balance view to draw inside fl_ani. Each button stores its callback in
 * resultCallback and calls dismiss, which the base class routes through to onDismiss, where the
 * icon is measured again and the bounds reach that callback before the dialog closes.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.BiCallback

class RedPocketSuccessDialog(activity: Activity) : BaseRedPocketDialog(activity) {

    private var tvExpNum: TextView? = null
    private var tvExpUnit: TextView? = null
    private var ivTitle: ImageView? = null
    private var ivRedPocket: ImageView? = null
    private var rootContainer: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null
    private var tvGo: TextView? = null

    var rewardInfo: ReceiveAwardBean? = null
    private var resultCallback: BiCallback<IntArray?, IntArray?, Unit>? = null
    /**
     * Holds x, y, width and height of the red pocket icon, refreshed after layout and again on
     * dismissal. It is null whenever the icon has no size yet.
     */
    private var targetRect: IntArray? = null

    private var flAni: ViewGroup? = null
    var goAction = true
    private var tvBalanceDesc: TextView? = null


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog
    }


    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        rootContainer = findViewById(R.id.container)
        ivTitle = findViewById(R.id.iv_title)
        ivRedPocket = findViewById(R.id.iv_red_pocket)
        tvExpNum = findViewById(R.id.tv_exp_num)
        tvExpUnit = findViewById(R.id.tv_exp_unit)
        tvBalanceDesc = findViewById(R.id.tv_balance_desc)

        tvGo = findViewById(R.id.iv_go)
        tvGo?.setOnClickListener {
            // The callback must be stored before dismiss, because dismiss reaches onDismiss
            // through a chain of direct calls that reads resultCallback right away.
            resultCallback = goCallback
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            closeWithCallback()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setEnabledFlag(false)

        flAni = findViewById(R.id.fl_ani)
    }


    override fun onDismiss() {
        ivRedPocket?.let {
            targetRect = getViewRect(it)
        }
        // The second bounds argument is always null here. If the dialog is dismissed without a
        // button press, resultCallback is still null and nothing is reported.
        resultCallback?.invoke(targetRect, null)
        super.onDismiss()
    }


    private fun closeWithCallback() {
        resultCallback = closeCallback
        dismiss()
    }


    // x, y in window coordinates plus width and height; null while the view is not laid out
    private fun getViewRect(view: View): IntArray? {
        val intArray = IntArray(2)
        view.apply {
            if (width > 0 && height > 0) {
                getLocationInWindow(intArray)
                // For example, a 120x160 icon at window position (40, 300) yields [40, 300, 120,
                // 160].
                return intArrayOf(intArray[0], intArray[1], width, height)
            }
        }
        return null
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        rewardInfo?.let {
            // An exp of 5 shows as +5.
            tvExpNum?.text = "+${it.exp}"
            tvExpUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        if (goAction) {
            tvGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            tvGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun onLayoutReady() {
        // This runs updateTicketRects first, and it runs after layout because the base onStart
        // posts it to the content view, so the icon has a real size by then.
        super.onLayoutReady()
        ivRedPocket?.let {
            targetRect = getViewRect(it)

            balanceInfo?.let { info ->
                flAni?.let { container ->
                    balanceView?.showBalance(container, null, targetRect, info)
                }
            }
        }
    }
}
