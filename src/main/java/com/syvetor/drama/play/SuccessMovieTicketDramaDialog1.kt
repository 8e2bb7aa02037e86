/*
 * Shows a reward result dialog that switches between four panels: ticket only, ticket plus
 * balance, exp only, and exp plus balance. The choice depends on the balanceInfo handed in through
 * the base dialog and a flag read from DataCenter. init binds views, wires the go and close
 * buttons, and picks icon drawables and margins from the flag; onStart fills texts and
 * visibilities once fetchBalanceInfo answers. A button tap stores goCallback or closeCallback in
 * dismissCallback; dismissWithCallback then measures the visible reward icons and passes their
 * window rects to it before the base dismissal. init, onStart and dismissWithCallback each read
 * the flag separately, so their layouts agree only while it stays the same.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.BiCallback

class SuccessMovieTicketDramaDialog1(activity: Activity) : BaseRedPocketDialog(activity) {
    /**
     * Assigned only by onGoClick or onCloseClick just before dismiss and invoked once in
     * dismissWithCallback; if neither button set it, nothing is reported.
     */
    private var dismissCallback: BiCallback<IntArray?, IntArray?, Unit>? = null

    private var container: ViewGroup? = null

    /**
     * Shows the move ticket drawable, or the red pocket drawable when the flag is true; its rect
     * is the one reported as ticketRect for the balance panels.
     */
    private var moveTicketIcon: ImageView? = null
    /**
     * Icon of the single-reward panels (ticket only or exp only); measured in dismissWithCallback
     * when an exp panel is visible.
     */
    private var moveTicket2Icon: ImageView? = null

    /**
     * Shows the red pocket drawable, or the exp drawable when the flag is true, so its meaning in
     * the reported rects follows that swap.
     */
    private var redPocketIcon: ImageView? = null

    private var successOverTitle: ImageView? = null

    private var expUnit: TextView? = null
    private var expNum: TextView? = null
    private var expUnit2: TextView? = null
    private var expNum2: TextView? = null

    private var balanceNum: TextView? = null
    private var balanceUnit: TextView? = null
    private var balanceDesc: TextView? = null

    private var titleIcon: ImageView? = null
    private var ticketTitle: TextView? = null
    private var ticketNum: TextView? = null
    private var ticketDesc: TextView? = null

    private var ticketTitle2: TextView? = null
    private var ticketNum2: TextView? = null
    private var ticketDesc2: TextView? = null
    /**
     * Groups resolve on first access, after the layout is inflated; onStart sets their visibility
     * and dismissWithCallback reads it to decide which icons to measure.
     */
    private val ticketBalanceGroup: Group? by lazy {
        findViewById(R.id.g_tickect_balance)
    }
    private val expBalanceGroup: Group? by lazy {
        findViewById(R.id.g_exp_balance)
    }
    private val expGroup: Group? by lazy {
        findViewById(R.id.g_exp)
    }
    private val ticketGroup: Group? by lazy {
        findViewById(R.id.g_tickect)
    }

    private var goButton: TextView? = null

    /**
     * Written only in dismissWithCallback; each keeps its last value when no matching panel is
     * visible, and is null until first assigned.
     */
    private var ticketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    /** Returns x, y (in window), width and height of the view, or null if it has no size yet. */
    private fun getViewRect(view: View): IntArray? {
        // Holds the window x and y filled by getLocationInWindow, e.g. an icon at (40, 300) sized
        // 120x90 becomes [40, 300, 120, 90].
        val size = IntArray(2)
        // The size check comes first, so a view not yet laid out yields null and the callback
        // receives null for it.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(size)
        } else {
            return null
        }
        return intArrayOf(size[0], size[1], view.width, view.height)
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    override fun init() {
        super.init()
        // With cancel and outside touches disabled, the go and close buttons are the only ways
        // this class sets dismissCallback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleIcon = findViewById(R.id.iv_title)
        moveTicketIcon = findViewById(R.id.iv_move_tickect)
        moveTicket2Icon = findViewById(R.id.iv_move_tickect2)
        redPocketIcon = findViewById(R.id.iv_red_pocket)
        ticketNum = findViewById(R.id.tv_tickect_num)
        ticketNum2 = findViewById(R.id.tv_tickect_num2)
        ticketTitle2 = findViewById(R.id.tv_tickect_title2)
        ticketDesc2 = findViewById(R.id.tv_tickect_desc2)
        expNum = findViewById(R.id.tv_exp_num)
        expUnit = findViewById(R.id.tv_exp_unit)
        expUnit2 = findViewById(R.id.tv_exp_unit2)
        expNum2 = findViewById(R.id.tv_exp_num2)
        balanceNum = findViewById(R.id.tv_balance_num)
        balanceUnit = findViewById(R.id.tv_balance_unit)
        balanceDesc = findViewById(R.id.tv_balance_desc)
        ticketDesc = findViewById(R.id.tv_tickect_desc)
        ticketTitle = findViewById(R.id.tv_tickect_title)
        goButton = findViewById(R.id.iv_go)
        goButton?.setOnClickListener {
            onGoClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCloseClick(it)
        }
        // When the flag is true, moveTicketIcon gets the red pocket drawable and redPocketIcon the
        // exp drawable, both moved down by the 100dp dimen; when false they get the move ticket
        // and red pocket drawables with the 88dp dimen. The casts expect the icons to sit directly
        // in a ConstraintLayout; any other parent type throws ClassCastException.
        DataCenter.getInstance().isLotteryAndLevelWithdraw {
            if (it) {
                moveTicket2Icon?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketIcon?.setImageResource(R.drawable.hh_drama_detail_exp)
                moveTicketIcon?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketIcon?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin = DimenUtils.dpToPx(
                    R.dimen.gz_dp_100
                )
                (redPocketIcon?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtils.dpToPx(R.dimen.gz_dp_100)
            } else {
                moveTicket2Icon?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketIcon?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketIcon?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketIcon?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtils.dpToPx(R.dimen.gz_dp_88)
                (redPocketIcon?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtils.dpToPx(R.dimen.gz_dp_88)
            }
        }
    }

    private fun onGoClick(v: View) {
        // goCallback is inherited; it must be set before dismiss, since dismissWithCallback reads
        // dismissCallback later.
        dismissCallback = goCallback
        dismiss()
    }

    private fun onCloseClick(view: View) {
        // Same path as onGoClick, but reports through the inherited closeCallback.
        dismissCallback = closeCallback
        dismiss()
    }

    override fun dismissWithCallback() {
        // Either balance panel shows both moveTicketIcon and redPocketIcon, so both rects are
        // captured; the ticket-only panel is not matched by either check.
        if (ticketBalanceGroup?.visibility == View.VISIBLE || expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketIcon?.let {
                ticketRect = getViewRect(it)
            }
            redPocketIcon?.let {
                redPocketRect = getViewRect(it)
            }
        }
        // expBalanceGroup matches both checks, so with it visible ticketRect is first taken from
        // moveTicketIcon and then replaced by moveTicket2Icon's rect; this order decides which
        // rect wins.
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2Icon?.let {
                ticketRect = getViewRect(it)
            }
        }
        // The argument order follows the drawables swapped in init: with the flag false the first
        // rect is from the move ticket icon; with it true the first is from the view carrying the
        // exp drawable, while a ticketRect from moveTicketIcon (now the red pocket drawable) goes
        // second.
        DataCenter.getInstance().isLotteryAndLevelWithdraw {
            if (it) {
                dismissCallback?.invoke(redPocketRect, ticketRect)
            } else {
                dismissCallback?.invoke(ticketRect, redPocketRect)
            }
            // Base dismissal runs inside the flag callback, after dismissCallback, so the rects
            // are reported first and dismissal waits for the flag answer.
            super.dismissWithCallback()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Kept in a local val so the nested lambdas below all use the same reference; when it is
        // null the dialog keeps its layout defaults and no panel is chosen.
        val successInfo = balanceInfo
        if (successInfo != null) {
            // Exp mode uses a fixed 175x40 title and shows successOverTitle; the other mode sets
            // the title height to 40 and its width to 205 or 142 by the flag, and hides
            // successOverTitle.
            if (successInfo.isExpMode) {
                titleIcon?.let {
                    it.layoutParams.width = DimenUtils.dpToPx(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtils.dpToPx(R.dimen.gz_dp_40)
                    // requestLayout applies the changed width and height; editing layoutParams
                    // alone does not trigger a new layout pass.
                    it.requestLayout()
                }
                titleIcon?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                goButton?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                successOverTitle?.visibility = View.VISIBLE
            } else {
                DataCenter.getInstance().isLotteryAndLevelWithdraw { isLotteryAndLevelWithdraw ->
                    titleIcon?.let {
                        it.layoutParams.height = DimenUtils.dpToPx(R.dimen.gz_dp_40)
                        if (isLotteryAndLevelWithdraw) {
                            it.layoutParams.width = DimenUtils.dpToPx(R.dimen.gz_dp_205)
                            titleIcon?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        } else {
                            it.layoutParams.width = DimenUtils.dpToPx(R.dimen.gz_dp_142)
                            titleIcon?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                        }
                        it.requestLayout()
                    }
                }
                goButton?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // INVISIBLE hides successOverTitle but keeps its layout space, so the views
                // constrained to it keep their positions.
                successOverTitle?.visibility = View.INVISIBLE
            }
            // Panels are chosen only after balance info arrives: flag true with balanceAmount at
            // or below 0 shows expGroup, true and above 0 shows expBalanceGroup, false and at or
            // below 0 shows ticketGroup, and false and above 0 shows ticketBalanceGroup. Each
            // branch hides the other three groups and their views individually before showing its
            // own.
            DataCenter.getInstance().fetchBalanceInfo {
                DataCenter.getInstance().isLotteryAndLevelWithdraw { isLotteryAndLevelWithdraw ->
                    if (isLotteryAndLevelWithdraw) {
                        // For example, balanceAmount 0 lands here and leaves only moveTicket2Icon
                        // with expNum2 and expUnit2 visible.
                        if (successInfo.balanceAmount <= 0) {
                            ticketBalanceGroup?.visibility = View.INVISIBLE
                            moveTicketIcon?.visibility = View.INVISIBLE
                            redPocketIcon?.visibility = View.INVISIBLE
                            balanceNum?.visibility = View.INVISIBLE
                            balanceUnit?.visibility = View.INVISIBLE
                            ticketTitle?.visibility = View.INVISIBLE
                            ticketNum?.visibility = View.INVISIBLE
                            balanceDesc?.visibility = View.INVISIBLE
                            ticketDesc?.visibility = View.INVISIBLE

                            expBalanceGroup?.visibility = View.INVISIBLE
                            expUnit?.visibility = View.INVISIBLE
                            expNum?.visibility = View.INVISIBLE

                            ticketGroup?.visibility = View.INVISIBLE
                            ticketNum2?.visibility = View.INVISIBLE
                            ticketTitle2?.visibility = View.INVISIBLE
                            ticketDesc2?.visibility = View.INVISIBLE

                            expGroup?.visibility = View.VISIBLE
                            moveTicket2Icon?.visibility = View.VISIBLE
                            expNum2?.visibility = View.VISIBLE
                            expUnit2?.visibility = View.VISIBLE
                        }
                        else {
                            // A positive balance with the flag true shows moveTicketIcon and
                            // redPocketIcon together, both of which dismissWithCallback measures.
                            ticketBalanceGroup?.visibility = View.INVISIBLE
                            ticketTitle?.visibility = View.INVISIBLE
                            ticketNum?.visibility = View.INVISIBLE
                            balanceDesc?.visibility = View.INVISIBLE
                            ticketDesc?.visibility = View.INVISIBLE

                            ticketGroup?.visibility = View.INVISIBLE
                            moveTicket2Icon?.visibility = View.INVISIBLE
                            ticketNum2?.visibility = View.INVISIBLE
                            ticketTitle2?.visibility = View.INVISIBLE
                            ticketDesc2?.visibility = View.INVISIBLE

                            expGroup?.visibility = View.INVISIBLE
                            expNum2?.visibility = View.INVISIBLE
                            expUnit2?.visibility = View.INVISIBLE

                            expBalanceGroup?.visibility = View.VISIBLE
                            moveTicketIcon?.visibility = View.VISIBLE
                            redPocketIcon?.visibility = View.VISIBLE
                            balanceNum?.visibility = View.VISIBLE
                            balanceUnit?.visibility = View.VISIBLE
                            expUnit?.visibility = View.VISIBLE
                            expNum?.visibility = View.VISIBLE
                        }
                        // These texts are set whichever panel is visible; e.g. ticketCount 3 and
                        // expCount 20 show "+3" and "+20".
                        expNum2?.text = "+" + successInfo.ticketCount
                        expNum?.text = "+" + successInfo.expCount
                        expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        //红包余额相关
                        balanceNum?.text = "+" + successInfo.ticketCount
                        balanceUnit?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    } else {
                        // Same threshold as above: balanceAmount at or below 0 leaves only the
                        // single ticket panel around moveTicket2Icon.
                        if (successInfo.balanceAmount <= 0) {
                            ticketBalanceGroup?.visibility = View.INVISIBLE
                            moveTicketIcon?.visibility = View.INVISIBLE
                            redPocketIcon?.visibility = View.INVISIBLE
                            balanceNum?.visibility = View.INVISIBLE
                            balanceUnit?.visibility = View.INVISIBLE
                            ticketTitle?.visibility = View.INVISIBLE
                            ticketNum?.visibility = View.INVISIBLE
                            balanceDesc?.visibility = View.INVISIBLE
                            ticketDesc?.visibility = View.INVISIBLE

                            expBalanceGroup?.visibility = View.INVISIBLE
                            expUnit?.visibility = View.INVISIBLE
                            expNum?.visibility = View.INVISIBLE

                            expGroup?.visibility = View.INVISIBLE
                            expNum2?.visibility = View.INVISIBLE
                            expUnit2?.visibility = View.INVISIBLE

                            ticketGroup?.visibility = View.VISIBLE
                            moveTicket2Icon?.visibility = View.VISIBLE
                            ticketNum2?.visibility = View.VISIBLE
                            ticketTitle2?.visibility = View.VISIBLE
                            ticketDesc2?.visibility = View.VISIBLE
                        }
                        else {
                            // A positive balance hides the other three panels and shows the ticket
                            // balance panel with both icons, which dismissWithCallback then
                            // measures.
                            ticketGroup?.visibility = View.INVISIBLE
                            moveTicket2Icon?.visibility = View.INVISIBLE
                            ticketNum2?.visibility = View.INVISIBLE
                            ticketTitle2?.visibility = View.INVISIBLE
                            ticketDesc2?.visibility = View.INVISIBLE

                            expGroup?.visibility = View.INVISIBLE
                            expNum2?.visibility = View.INVISIBLE
                            expUnit2?.visibility = View.INVISIBLE

                            expBalanceGroup?.visibility = View.INVISIBLE
                            expUnit?.visibility = View.INVISIBLE
                            expNum?.visibility = View.INVISIBLE

                            ticketBalanceGroup?.visibility = View.VISIBLE
                            moveTicketIcon?.visibility = View.VISIBLE
                            redPocketIcon?.visibility = View.VISIBLE

                            balanceNum?.visibility = View.VISIBLE
                            balanceUnit?.visibility = View.VISIBLE
                            ticketTitle?.visibility = View.VISIBLE
                            ticketNum?.visibility = View.VISIBLE
                            balanceDesc?.visibility = View.VISIBLE
                            ticketDesc?.visibility = View.VISIBLE
                        }
                        // The empty-string prefix turns ticketValue into text with no sign, e.g. 5
                        // shows as "5", while counts elsewhere get a leading "+".
                        ticketNum?.text = "" + successInfo.ticketValue
                        ticketNum2?.text = "" + successInfo.ticketValue
                        balanceNum?.text = "+" + successInfo.expCount
                        balanceUnit?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Here it refers to the fetchBalanceInfo result, since the inner lambda
                        // names its own parameter; withdrawMinMoney and subtractValue are passed
                        // to BigDecimalUtils.subtractDouble.
                        val amount =
                            BigDecimalUtils.subtractDouble(it.withdrawMinMoney, successInfo.subtractValue)
                        // Only a positive amount is shown, wrapped between two decoded strings;
                        // zero or negative clears balanceDesc, so a stale value from an earlier
                        // onStart does not stay visible.
                        if (amount > 0) {
                            balanceDesc?.text =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount + StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                        } else {
                            balanceDesc?.text = ""
                        }
                    }
                }
            }
        }
    }
}
