/*
 * Builds the styled, clickable text for the agreement, privacy and terms notices. The text always
 * comes from StringDecoder. Each link range gets three spans: a ClickableSpan that routes through
 * DramaRouterPath to the user center or the player page, a NoUnderlineSpan that removes the
 * underline, and a ForegroundColorSpan with a parsed color. Clicks reach a ClickableSpan only when
 * the TextView that shows the text uses a link movement method.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.vipgift.StringDecoder

object DramaStringUtil {
    /**
     * Creates two links: indices 2 to 9 open the user center and indices 11 to 18 open the player
     * page, and index 10 stays plain. The decoded text must be at least 19 characters long, or
     * setSpan throws IndexOutOfBoundsException.
     */
    fun buildAgreementText(): SpannableString {
        val spanString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Span ends are exclusive, so start 2 and end 10 cover indices 2 to 9, which is eight
        // characters.
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openUserCenter()
            }
        }, 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // With INCLUSIVE_EXCLUSIVE this span grows when text is inserted at its start, while the
        // click and color spans do not.
        spanString.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a color
        // format it accepts.
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            2,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openPlayerPage()
            }
        }, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(NoUnderlineSpan(), 11, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            11,
            19,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spanString
    }

    /**
     * Creates a single user-center link on indices 2 to 9, so the decoded text needs at least 10
     * characters.
     */
    fun buildPrivacyText(): SpannableString {
        val spanString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openUserCenter()
            }
        }, 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            2,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanString
    }

    /**
     * Replaces the underline that ClickableSpan draws by default. It paints in the paint's
     * linkColor with underlining off, and it never calls super, so UnderlineSpan's own drawing
     * does not happen.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    /**
     * Takes each link range from the lengths of decoded strings instead of fixed indices, so the
     * link edges move with the decoded prefixes.
     */
    fun buildTermsText(): SpannableString {
        val spanString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        var clicks = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // For example, a first prefix of length 5 and a second of length 11 give a link over
        // indices 5 to 10. An end smaller than the start makes setSpan throw.
        var start = clicks.length
        var end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openUserCenter()
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second link takes its start from the first reassignment and its end from the second;
        // clicks is used only for its length.
        clicks = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        start = clicks.length
        clicks = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        end = clicks.length
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openPlayerPage()
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanString
    }
}
