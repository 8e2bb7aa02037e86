/*
 * Shows a tip dialog whose message holds two tappable ranges, one opening the user center and one
 * opening the player page, plus cancel and agree buttons. Each button dismisses the dialog and
 * then records which hook to run. callDismiss runs the recorded hook after the base dismissal, so
 * the chosen action takes place as the dialog closes. If the dialog closes any other way, no hook
 * has been recorded and nothing runs.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.vipgift.StringDecoder

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {
    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    /**
     * Builds the message from a decoded string and marks two ranges in it. The start and end
     * offsets of each range are the lengths of decoded strings, and they must satisfy start <= end
     * <= message length, or setSpan throws. Each range gets a click handler, a span that removes
     * the underline, and a text color parsed from a decoded string.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val vipAndSubscribeB = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val startIndex = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endIndex = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        vipAndSubscribeB.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openUserCenter()
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This span uses INCLUSIVE_EXCLUSIVE while the others use EXCLUSIVE_EXCLUSIVE. The flags
        // only matter when text is inserted at a range edge, and a SpannableString's text never
        // changes.
        vipAndSubscribeB.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        vipAndSubscribeB.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val startIndex1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endIndex1 =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        vipAndSubscribeB.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openPlayerPage()
            }
        }, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        vipAndSubscribeB.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            startIndex1,
            endIndex1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        vipAndSubscribeB.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            startIndex1,
            endIndex1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return vipAndSubscribeB
    }


    var cancelRunnable: Runnable? = null
    var agreeRunnable: Runnable? = null

    private var runnable: Runnable? = null

    override fun init() {
        // Because the dialog is not cancelable, neither back press nor an outside tap closes it,
        // so the two buttons are the way out.
        setCancelable(false)
        val tvContext = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)
        tvContext?.let {
            it.text = getVipAndSubscribeProtocolSpanB()
            // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the
            // transparent highlight hides the tap highlight on the touched range.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
        tvCancel?.let {
            it.setOnClickListener {
                dismiss()
                runnable = cancelRunnable
            }
        }
        tvAgree?.let {
            it.setOnClickListener {
                dismiss()
                runnable = agreeRunnable
            }
        }
    }


    /**
     * runnable keeps its value after it runs, so any later callDismiss on this instance runs the
     * same hook again.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }
}
