/*
 * Forwards an expire time string to a DramaInnerBuyFragment's stay dialog, and does nothing while
 * that dialog is null.
 */
package com.syvetor.drama.innerbuy

import kotlin.jvm.internal.Lambda

internal class DramaInnerBuyFragmentStayDialogExpire(private val fragment: DramaInnerBuyFragment) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(expire: String) {
        fragment.stayDialog?.expireTime = expire
    }
}
