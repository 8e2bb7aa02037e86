/*
 * Shows a retention dialog with an expiry time and price, offering to keep paying or leave.
 * Setters write to the text views only once init has bound them. Values set earlier are applied by
 * init from the stored fields. Close and cancel dismiss the dialog before running their callbacks.
 * Continue runs onPayCallback without dismissing.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder

class DramaInnerBuyStayDialog(activity: Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    var activity: Activity = activity

    private var titleDescTv: TextView? = null
    private var expireTimeTv: TextView? = null
    private var openNowPriceTv: TextView? = null

    // 打开时调用
    var onShowCallback: Runnable? = null
    // 关闭时调用
    var onCloseCallback: Runnable? = null
    // 继续支付时调用
    var onPayCallback: Runnable? = null
    // 离开时调用
    var onLeaveCallback: Runnable? = null

    var openNowPrice = ""
        set(value) {
            field = value
            // Before init the view is null, so only the field is stored.
            openNowPriceTv?.text = openNowPrice
        }

    var expireTime = ""
        set(value) {
            field = value

            // If value equals the first decoded string, the title is blanked. Otherwise it
            // receives the second decoded text.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == value) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            expireTimeTv?.text = value
        }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        expireTimeTv = findViewById(R.id.expire_time_tv)
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)

        // An empty expireTime leaves both views as the layout defines them.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime

            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        // Applied even when empty, unlike expireTime.
        openNowPriceTv?.text = openNowPrice

        val closeIv = findViewById<View>(R.id.close_iv)
        closeIv?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
        }

        val sureTv = findViewById<View>(R.id.sure_tv)
        sureTv?.setOnClickListener {
            // The dialog stays open here, so the pay callback decides whether to dismiss it.
            onPayCallback?.run()
        }

        val cancelTv = findViewById<View>(R.id.cancel_tv)
        cancelTv?.setOnClickListener {
            dismiss()
            onLeaveCallback?.run()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun show() {
        super.show()
        // Runs after super.show, once per show call.
        onShowCallback?.run()
    }
}
