/*
 * Logs analytics for a progress red packet only when the result is non-null: a drama event
 * followed by a popup-name event, both using the activity's drama item, module name, module order
 * and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.vipgift.StringDecoder

import unnamed.Callback2
import unnamed.DramaAnalytics

// 红包数据不为空时的埋点回调
class ProgressRedpackEcpmCallback(
   private val dramaActivity: DramaPlayActivity
):Callback2<ProgressRedpackBean?, Unit>{

    override fun invoke(it:ProgressRedpackBean?) {
        // A null bean logs nothing.
        if(it!=null){

            DramaAnalytics.trackDramaEvent58(
                dramaActivity.dramaItem, dramaActivity.moduleName,
                dramaActivity.moduleOrder, dramaActivity.searchKeywords
            )

            DramaAnalytics.trackPopupName50(
                dramaActivity.dramaItem, dramaActivity.moduleName,
                dramaActivity.moduleOrder, dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
            )
        }
    }

}
