/*
 * Records a popup-button analytics event for the progress red packet each time it is invoked,
 * passing the activity's drama item, module name, module order and search keywords; the event is
 * logged whether or not the bean is null.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.vipgift.StringDecoder

import unnamed.Callback2
import unnamed.DramaAnalytics

// 进度红包的埋点回调
class ProgressRedpackNullTrackCallback (
    private val dramaActivity:DramaPlayActivity
):Callback2<ProgressRedpackBean?, Unit>{

    override fun invoke(it:ProgressRedpackBean?) {
        DramaAnalytics.trackPopupButton51(
            dramaActivity.dramaItem, dramaActivity.moduleName,
            dramaActivity.moduleOrder, dramaActivity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        )
    }

}
