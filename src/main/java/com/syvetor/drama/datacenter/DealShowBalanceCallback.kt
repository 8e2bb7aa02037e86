/*
 * Builds balance display text when a balance snapshot arrives. A non-empty convertBalance goes
 * through DataCenter.buildBalanceKey. Otherwise the result of StringDecoder.decode on two empty
 * byte arrays is passed on unchanged.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder

internal class DealShowBalanceCallback(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val center: DataCenter
) : (UserInfo.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo.BalanceInfo) {
        // TextUtils.isEmpty also treats an empty string as missing, so only non-empty text reaches
        // the builder.
        if (!TextUtils.isEmpty(convertBalance)) {
            val show = center.buildBalanceKey(balanceInfo, convertBalance)
            dealShowBalance.invoke(show)
        } else {
            val show = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dealShowBalance.invoke(show)
        }
    }
}
