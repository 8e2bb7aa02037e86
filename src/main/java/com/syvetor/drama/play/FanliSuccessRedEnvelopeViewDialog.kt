/*
 * Shows a non-cancelable dialog with an award amount and the user's total balance, which is
 * fetched again each time the dialog starts. The close and go buttons both dismiss the dialog and
 * pass the on-screen bounds of the red-pocket image to their own caller-supplied callback. Callers
 * must set awardNumber and the callbacks before showing the dialog, because onStart and the click
 * listeners read them then.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder

class FanliSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(
        context,
        R.style.drama_common_animation_dialog2
    ) {
    /**
     * Read only in onStart; if it is still null, tv_balance_num keeps whatever text the layout
     * gives it.
     */
    var awardNumber: String? = null

    /**
     * Each view is looked up once, on first access, and cached; the result can be null if the
     * layout has no such id.
     */
    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }

    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }

    /**
     * Both receive the bounds of iv_red_pocket, or null when that view is missing; a null callback
     * means the click only dismisses.
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        super.init()
        // Together these stop the back key and outside taps from closing the dialog, so only the
        // two buttons dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The bounds are read before dismiss(), while the view is still showing, so the
            // callback gets its on-screen position.
            val targetRect = ivRedPocket?.let { ViewBoundsHelper.getViewBounds(it) }
            dismiss()
            closeRunnable?.invoke(targetRect)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val targetRect = ivRedPocket?.let { ViewBoundsHelper.getViewBounds(it) }
            dismiss()
            goRunnable?.invoke(targetRect)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        if (awardNumber != null) {
            tvBalanceNum?.text = awardNumber
        }
        // The balance texts are filled inside the fetch callback, not directly in onStart.
        DataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.showBalance + ""
            // sub is withdrawMinMoney minus showBalance, so a minimum of 10 and a balance of 3.5
            // gives 6.5, which goes into the description.
            val sub = BigDecimalUtils.subtractToDecimal(
                balanceInfo.withdrawMinMoney.toString(),
                balanceInfo.showBalance
            ).toDouble()
            if (sub > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        BigDecimalUtils.formatDouble(sub) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                // A gap of zero or less means the balance already reaches the minimum, so the
                // description is cleared.
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
