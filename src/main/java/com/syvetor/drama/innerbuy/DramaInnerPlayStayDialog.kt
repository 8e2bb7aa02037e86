/*
 * Shows a retention dialog with an expiry time, a price and a confirm button, and hands each user
 * action to the host through Runnable hooks. Each setter stores its value in a field and also
 * writes it to its view if that view is already bound, and init copies the stored values into the
 * views once it finds them, so the setters may run before or after init. The button label is
 * applied only in onStart, so setButtonDesc must run before the dialog starts to show on that
 * showing. onShowCallback runs after show, and onCloseCallback and onLookGGUseCallback run after
 * their buttons dismiss the dialog.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.vipgift.StringDecoder

class DramaInnerPlayStayDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource() = R.layout.gz_drama_inner_play_stay_dialog

    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    private var sureTv: TextView? = null

    var onShowCallback: Runnable? = null
    var onCloseCallback: Runnable? = null
    var onPayCallback: Runnable? = null
    var onLookGGUseCallback: Runnable? = null

    private var openNowPrice = ""

    fun setOpenNowPrice(price: String) {
        openNowPrice = price
        openNowPriceTv?.text = price
    }

    private var expireTime = ""

    /**
     * Before init the views are null, so the safe calls make this a store-only update, and init
     * replays the value later. When the value equals a decoded string, the title description is
     * cleared; otherwise it gets another decoded text.
     */
    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
            titleDescTv?.text = ""
        } else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expireTimeTv?.text = expireTime
    }

    private var buttonDesc: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun setButtonDesc(buttonDesc: String) {
        this.buttonDesc = buttonDesc
    }

    override fun init() {
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        expireTimeTv = findViewById(R.id.expire_time_tv)
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        sureTv = findViewById(R.id.sure_tv)
        // Empty values are skipped, so the expiry and title views are left as they are when no
        // expiry was set before init.
        expireTime?.let {
            if (!TextUtils.isEmpty(it)) {
                expireTimeTv?.text = it
                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == it) {
                    titleDescTv?.text = ""
                } else {
                    titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        openNowPriceTv?.text = openNowPrice
        findViewById<View>(R.id.close_iv)?.let {
            it.setOnClickListener {
                dismiss()
                onCloseCallback?.run()
            }
        }
        // The sure button runs onPayCallback without dismissing, so the dialog stays open after a
        // pay tap.
        findViewById<View>(R.id.sure_tv)?.let {
            it.setOnClickListener {
                onPayCallback?.run()
            }
        }
        findViewById<View>(R.id.cancel_tv)?.let {
            it.setOnClickListener {
                dismiss()
                onLookGGUseCallback?.run()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            BarUtils.setNavBarColor(
                it,
                ContextCompat.getColor(it.context, R.color.color_000000)
            )
        }
        // The label is set here rather than in init, so a label set after init is still shown the
        // next time the dialog starts.
        sureTv?.text = buttonDesc
    }

    override fun show() {
        super.show()
        onShowCallback?.run()
    }

    override fun callDismiss() {
        super.callDismiss()
    }
}
