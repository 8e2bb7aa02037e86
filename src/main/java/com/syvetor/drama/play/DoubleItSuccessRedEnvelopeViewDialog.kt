/*
 * A non-cancellable dialog that shows the amount in progressRedpackBean, the total balance fetched
 * from DataCenter, and how far that balance is below the withdraw minimum. Callers set
 * progressRedpackBean, goTvText and the two callbacks before the dialog starts, because onStart
 * reads them. Both buttons read the bounds of the red-pocket image, dismiss the dialog, and then
 * pass those bounds to their own callback.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    var progressRedpackBean: ProgressRedpackBean? = null
    private val ivRedPocket: View? by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    /**
     * Both callbacks get the array from ViewBoundsHelper, or null when iv_red_pocket is not in the
     * layout.
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null
    var goTvText = ""
    override fun getLayoutResource(): Int =
        R.layout.gz_drama_doubleit_red_envelope_double_success_dialog

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View?>(R.id.iv_close)?.setOnClickListener { view ->
            val rectArray = ivRedPocket?.let {
                ViewBoundsHelper.getViewBounds(it)
            }
            dismiss()
            closeRunnable?.invoke(rectArray)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View?>(R.id.iv_go)?.setOnClickListener { view ->
            val rectArray = ivRedPocket?.let {
                ViewBoundsHelper.getViewBounds(it)
            }
            dismiss()
            goRunnable?.invoke(rectArray)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            tvBalanceNum?.text = BigDecimalUtils.formatDouble(it.amount).toString()
        }
        // If goTvText is empty, the button keeps the label set in the layout.
        if (goTvText.isNotEmpty()) {
            findViewById<TextView?>(R.id.iv_go)?.text = goTvText
        }
        // The balance is fetched again on every onStart, and the callback fills in both the total
        // and the shortfall text.
        DataCenter.getInstance().fetchBalanceInfo {
            tvTotalBalanceNum?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.showBalance}"
            val remain = BigDecimalUtils.subtractToDecimal(it.withdrawMinMoney.toString(), it.showBalance).toDouble()
            if (remain > 0.0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    BigDecimalUtils.formatDouble(remain) +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
