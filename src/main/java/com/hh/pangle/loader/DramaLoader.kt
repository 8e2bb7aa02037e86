/*
 * Wraps the drama SDK factory for three jobs: fetching dramas by id with delayed retries, paging
 * through the whole catalogue, and building a detail-player widget. Results leave as DramaInfo,
 * built by toDramaItem, which keeps the SDK object in csjDrama so createDramaDetailWidget can cast
 * it back. Each id-based request type has its own main-looper Handler and retry counter. A new
 * call clears that handler's pending retries, but the counter is reset only on success or after
 * the final failure.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DetailListener
import unnamed.DramaInfo

class DramaLoader {

    /**
     * Main-thread handler that runs the delayed retries of requestSingleDrama; it is created
     * lazily on first use.
     */
    private val requestDramaDramaIdRetryCountHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val requestDramaDramaIdsRetryCountHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Retries used so far by requestSingleDrama, kept per instance, so overlapping single-drama
     * requests on one loader share this count.
     */
    private var dramaRetryCount = 0
    private var dramaIdsRetryCount = 0
    /**
     * Removing pending posts first means a new call cancels a retry scheduled for an earlier one,
     * so only the latest request keeps retrying.
     */
    fun requestSingleDrama(dramaId: Long, callback: Callback2<DramaInfo?, Unit>) {
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)


        DPSdk.factory().requestDrama(
            listOf(dramaId), object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                    // decoded text is built but not used further
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    dramaRetryCount = 0
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    // Only the first returned drama is used; a null or empty list gives null,
                    // because toDramaItem maps a null receiver to null.
                    val drama = dataList?.takeIf { it.isNotEmpty() }?.get(0)
                    callback.invoke(drama.toDramaItem())
                }

                override fun onError(code: Int, msg: String?) {
                    // decoded text is built but not used further
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    // The count is checked here and raised inside the posted runnable after the
                    // call is made, so one request makes at most four attempts 200 ms apart
                    // (counts 0, 1 and 2 retry, 3 gives up) before the callback gets null.
                    if (dramaRetryCount < 3) {
                        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                        requestDramaDramaIdRetryCountHandler.postDelayed({ requestSingleDrama(dramaId, callback); dramaRetryCount++ }, 200)
                    } else {
                        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                        dramaRetryCount = 0
                        callback.invoke(null)
                    }
                }
            }
        )
    }

    /**
     * Fetches one catalogue page; through DramaListCallback, an error and an empty page both reach
     * the callback as an empty list.
     */
    fun requestAllDrama2(page: Int, pageSize: Int, callback: Callback2<List<DramaInfo>, Unit>) {
        DPSdk.factory().requestAllDrama(page, pageSize, true, DramaListCallback(callback))
    }

    fun requestAllDramaFromStart(callback: Callback2<List<DramaInfo>, Unit>) {
        val allDramas = mutableListOf<DramaInfo>()
        // Paging starts at page 1 with one accumulator that every recursive call appends to.
        requestAllDrama(1, allDramas, callback)
    }

    // loads page after page until an empty page arrives, then hands over everything collected
    private fun requestAllDrama(
        page: Int,
        allDramas: MutableList<DramaInfo>,
        callback: Callback2<List<DramaInfo>, Unit>
    ) {
        // Even with Int.MAX_VALUE as page size, the loop stops only on an empty page. For example,
        // 40 dramas on page 1 and none on page 2 give the callback those 40. An error on any page
        // also ends the loop, with whatever was gathered so far.
        requestAllDrama2(page, Int.MAX_VALUE) { dramas ->
            if (dramas.isEmpty()) {
                // decoded text is built but not used further
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allDramas
                callback.invoke(allDramas)
            } else {
                allDramas.addAll(dramas)
                requestAllDrama(page + 1, allDramas, callback)
            }
        }
    }

    /**
     * Uses the same retry scheme as requestSingleDrama, but with its own handler and counter;
     * after the last failed attempt the callback gets an empty list rather than null.
     */
    fun requestDramaIds(ids: List<Long>, callback: Callback2<List<DramaInfo>, Unit>) {
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)


        DPSdk.factory().requestDrama(
            ids, object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                    // decoded text is built but not used further
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    dramaIdsRetryCount = 0
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)

                    // Null entries and a null list are dropped, so the result can be shorter than
                    // ids.
                    val items = dataList?.mapNotNull { it.toDramaItem() } ?: mutableListOf()
                    callback.invoke(items)
                }

                override fun onError(code: Int, msg: String?) {
                    // decoded text is built but not used further
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    if (dramaIdsRetryCount < 3) {
                        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                        requestDramaDramaIdsRetryCountHandler.postDelayed({ requestDramaIds(ids, callback); dramaIdsRetryCount++ }, 200)
                    } else {
                        dramaIdsRetryCount = 0
                        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                        callback.invoke(mutableListOf())
                    }
                }
            }
        )
    }

    /**
     * dramaInfo must carry an SDK drama in csjDrama, as toDramaItem sets it; the cast throws if
     * the field is null or holds another type. Playback opens at dramaInfo.currentEpisode.
     */
    fun createDramaDetailWidget(dramaInfo: DramaInfo, bottomOffset: Int, topMargin: Int, clickListener: View.OnClickListener?, listener: DetailListener): DramaWidget {
        val csjDrama = dramaInfo.csjDrama as DPDrama
        val dramaDetailWidget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain().id(csjDrama.id).index(dramaInfo.currentEpisode).detailConfig(
                    DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf())).bottomOffset(bottomOffset).infiniteScrollEnabled(false)
                        .scriptTipsTopMargin(topMargin).hideLeftTopTips(clickListener == null, clickListener)
                        .hideMore(true).listener(DetailListenerWrapper(listener))
                )
        )


        // Returned behind the DramaWidget interface, so callers never touch the SDK widget type.
        return DramaWidgetWrapper(dramaDetailWidget)
    }

    companion object {


        /**
         * Copies the SDK drama's fields into a new DramaInfo and stores the SDK object in
         * csjDrama, which createDramaDetailWidget later casts back.
         */
        fun DPDrama?.toDramaItem(): DramaInfo? {
            return this?.let {
                DramaInfo().apply {
                    dramaId = it.id
                    title = it.title
                    coverImage = it.coverImage
                    playStatus = it.status
                    totalEpisodes = it.total
                    currentEpisode = it.index
                    type = it.type
                    description = it.desc
                    scriptName = it.scriptName
                    scriptAuthor = it.scriptAuthor
                    csjDrama = it
                }
            }
        }
    }
}
