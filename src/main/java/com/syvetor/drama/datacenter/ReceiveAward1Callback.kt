/*
 * Writes the converted text into the bean's awardText, then posts the optional successCallback
 * with that same bean. A null callback leaves only the text update.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.ReceiveAwardBean
import unnamed.Callback2
import unnamed.DelayUtils

internal class ReceiveAward1Callback(
    private val receiveAwardBean: ReceiveAwardBean,
    private val successCallback: Callback2<ReceiveAwardBean, Unit>?
) : Callback2<String, Unit> {

    override fun invoke(convert: String) {
        receiveAwardBean.awardText = convert
        DelayUtils.post {
            successCallback?.invoke(receiveAwardBean)
        }
    }
}
