/*
 * Picks the dialog that follows an award result. Codes 1001, 1002 or 1003 with ok lead to the
 * double-it success dialog, or to the new-user tip when success is false. Every other result
 * updates the float window for the page and shows the strong-net success dialog.
 */
package com.syvetor.drama.main

import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.vipgift.StringDecoder
import unnamed.BiCallback

internal class ReceiveAwardCallback(
    private val success: Boolean,
    private val fragment: DramaMainFragment,
    private val receiveAwardBean: ReceiveAwardBean
) : BiCallback<Boolean, Int, Unit> {
    override fun invoke(ok: Boolean, code: Int) {
        if (ok && (code == 1001 || code == 1002 || code == 1003)) {
            // success is fixed at construction, while ok and code come from the call; e.g. ok
            // true, code 1002, success false shows the tip.
            if (success) {
                fragment.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
            } else {
                fragment.showNewUserTip(true)
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // This also covers ok being false with a listed code, e.g. false with 1001.
            fragment.pageChangeForFloatWindow()
            fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean)
        }
    }
}
