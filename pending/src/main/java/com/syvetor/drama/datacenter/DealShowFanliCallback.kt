package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

internal class DealShowFanliCallback(
    private val convertFanli: String,
    private val dealShowFanli: Callback2<String, Unit>,
    private val center: DataCenter
) : Callback2<UserInfo.BalanceInfo, Unit> {

    override fun invoke(balanceInfo: UserInfo.BalanceInfo) {
        if (!TextUtils.isEmpty(convertFanli)) {
            val show = center.buildBalanceSignature(balanceInfo, convertFanli)
            dealShowFanli.invoke(show)
        } else {
            val show = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dealShowFanli.invoke(show)
        }
    }
}
