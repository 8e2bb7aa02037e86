/*
 * Builds fanli display text when a balance snapshot arrives. A non-empty convertFanli goes through
 * DataCenter.buildBalanceSignature. Otherwise the result of StringDecoder.decode on two empty byte
 * arrays is passed on unchanged.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder

internal class DealShowFanliCallback(
    private val convertFanli: String,
    private val dealShowFanli: (String) -> Unit,
    private val center: DataCenter
) : (UserInfo.BalanceInfo) -> Unit {

    override fun invoke(balanceInfo: UserInfo.BalanceInfo) {
        // Only a non-empty convertFanli reaches buildBalanceSignature, which receives both the
        // snapshot and that text.
        if (!TextUtils.isEmpty(convertFanli)) {
            val show = center.buildBalanceSignature(balanceInfo, convertFanli)
            dealShowFanli.invoke(show)
        } else {
            val show = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dealShowFanli.invoke(show)
        }
    }
}
