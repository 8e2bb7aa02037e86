/*
 * Logs an eCPM popup event carrying the returned string, with the activity's drama item, module
 * name, order and keywords, but only when the string is non-null; a null string logs nothing.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.Callback2
import unnamed.DramaAnalytics

// 返回字符串不为空时的埋点回调
class ProgressRedpackStringCallback (
    private val dramaActivity:DramaPlayActivity
):Callback2<String?, Unit>{

    override fun invoke(it: String?) {
        if (it != null) {
            DramaAnalytics.trackPopupEcpm50(
                dramaActivity.dramaItem,
                dramaActivity.moduleName, dramaActivity.moduleOrder, dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(),byteArrayOf()), it
            )
        }
    }

}
