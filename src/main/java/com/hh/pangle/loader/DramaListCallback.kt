/*
 * Adapts the SDK's drama-list callback to a Callback2 over DramaInfo lists. Each outcome the SDK
 * reports is passed on as one list: a failure becomes an empty list, and a success becomes the
 * converted, non-null dramas.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.syvetor.vipgift.StringDecoder
import com.hh.pangle.loader.DramaLoader.Companion.toDramaItem
import unnamed.Callback2
import unnamed.DramaInfo

class DramaListCallback(private val callback: Callback2<List<DramaInfo>, Unit>) : IDPWidgetFactory.DramaCallback {
    override fun onError(code: Int, msg: String?) {
        // decoded text is built but not used further
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        // An error is passed on as an empty list, so callers cannot tell a failure from an empty
        // page; requestAllDrama in DramaLoader treats both as the end of paging.
        callback.invoke(mutableListOf())
    }

    override fun onSuccess(dataList: List<DPDrama?>?, info: Map<String?, Any?>?) {
        // decoded text is built but not used further
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
        // Null entries and a null list are both dropped, e.g. [a, null, b] yields two DramaInfo
        // items.
        callback.invoke(dataList?.mapNotNull { it.toDramaItem() } ?: mutableListOf())
    }
}
