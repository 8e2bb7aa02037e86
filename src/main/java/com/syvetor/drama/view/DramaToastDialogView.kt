/*
 * Shows a short message as a dialog holding only a rounded translucent text box, then closes
 * itself. show(text, fadeMillis, showMillis) chains two view animations: a fade-in, and, once it
 * ends, a fade-out that starts after showMillis. The dialog is dismissed when the fade-out
 * finishes, and a touch outside closes it earlier.
 */
package com.syvetor.drama.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import com.syvetor.basis.utils.UnitUtils

/** A toast shown as a small dialog: fades in, stays for a while, fades out. */
class DramaToastDialogView(context: Context) : Dialog(context) {

    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        gravity = Gravity.CENTER
        val padding = UnitUtils.toPx(12f)
        setPadding(padding, padding / 2, padding, padding / 2)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = UnitUtils.toPx(8f).toFloat()
        }
    }

    init {
        setContentView(textView)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent window background and zero dim leave only the text box visible, and the
        // page behind is not darkened.
        window?.setDimAmount(0f)
        setCanceledOnTouchOutside(true)
    }

    /** Shows [text] for [showMillis], fading in and out over [fadeMillis]. */
    fun show(text: String, fadeMillis: Int, showMillis: Int) {
        textView.text = text
        textView.alpha = 0f
        show()
        textView.animate().alpha(1f).setDuration(fadeMillis.toLong()).withEndAction {
            // The end action checks isShowing, so a dialog already closed by an outside tap is not
            // dismissed a second time.
            textView.animate().alpha(0f).setStartDelay(showMillis.toLong()).setDuration(fadeMillis.toLong())
                .withEndAction { if (isShowing) dismiss() }
        }
    }
}
