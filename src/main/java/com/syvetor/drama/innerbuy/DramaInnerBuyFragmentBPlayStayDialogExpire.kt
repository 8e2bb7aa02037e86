/*
 * Forwards an expire time string to the fragment's play-stay dialog, and does nothing while that
 * dialog is null.
 */
package com.syvetor.drama.innerbuy

import kotlin.jvm.internal.Lambda

internal class DramaInnerBuyFragmentBPlayStayDialogExpire(private val fragment: DramaInnerBuyFragmentB) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(expire: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(expire)
    }
}
