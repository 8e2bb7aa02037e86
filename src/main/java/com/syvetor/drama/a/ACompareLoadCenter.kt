/*
 * Runs a price comparison across several ad positions for one LoadRequest. enqueuePrices starts
 * one AdLoader2 per position in the request's prices map and records each one as a LoadEntry under
 * that request in a shared concurrent map. Every load result goes through handleResult, which
 * updates that entry's state. Once no entry is still loading, handleResult asks findBestEntry for
 * a winner and posts onAdLoaded or onAdFailed to the caller's listener. The caller then calls
 * showOrLoad to display the winner, and display events from the shown loader are forwarded to the
 * same listener.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.config.AdEventListener
import com.syvetor.basis.componentprovider.cache.bean.AdError
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig
import com.syvetor.basis.componentprovider.cache.bean.RewardInfo
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.DelayUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Loads several ad positions for one request and picks the loaded one whose
 * price multiplied by its weight is the highest.
 */
class ACompareLoadCenter private constructor() {

    /**
     * Bookkeeping for one position inside a request: price holds the weight taken from
     * LoadRequest.prices, not the ad's own price, and request is the loader whose result
     * handleResult matches against by equality.
     */
    private open class LoadEntry {
        var price: Double = 1.0
        var key: String? = null
        /**
         * enqueuePrices sets 1 before loading starts, handleResult sets 2 or 3, and findBestEntry
         * only looks at entries in state 2.
         */
        var state: Int = 0 // 0 空闲 1 正在加载 2 成功加载 3失败
        var request: AdLoader2? = null
    }

    /**
     * Caller-supplied description of one comparison: prices maps each position id to the weight
     * its ad price is multiplied by, and listener receives both the final load outcome and the
     * forwarded display events.
     */
    open class LoadRequest {
        var activity: Activity? = null
        var prices: Map<String, Double>? = null
        var listener: AdEventListener? = null
    }

    /**
     * Keyed by the LoadRequest object itself; LoadRequest defines no equals, so the caller must
     * pass the same instance to enqueuePrices, showOrLoad and removeRequest. CopyOnWriteArrayList
     * lets handleResult iterate an entry list while another enqueue appends to it.
     */
    private val requests = ConcurrentHashMap<LoadRequest, CopyOnWriteArrayList<LoadEntry>>()

    /**
     * Fire-and-forget load of a single position: the loader gets no listener and is not stored in
     * requests, so findBestEntry never considers it.
     */
    fun preloadAd(posId: String, activity: Activity) {
        val config = CacheConfig()
        config.setActivity(activity)
        config.setPosId(posId)
        val request = AdLoader2(config)
        request.loadIfConnected()
    }

    /**
     * After removal, handleResult ignores late results for this request and showOrLoad finds no
     * entries, so it reports a show failure.
     */
    fun removeRequest(request: LoadRequest) {
        requests.remove(request)
    }

    /**
     * An empty map fails at once through a posted onAdFailed. A null map falls through both
     * branches, starts nothing and fires no callback.
     */
    fun enqueuePrices(request: LoadRequest) {
        if (request.prices?.isEmpty() == true) {
            DelayUtils.post { notifyEmptyRequest(request) }
        } else {
            val prices = request.prices
            if (prices != null) {
                for (entry in prices.entries) {
                    val pos = entry.key
                    val price: Double = entry.value
                    val config = CacheConfig()
                    config.setActivity(request.activity)
                    config.setPosId(pos)
                    val loader2 = AdLoader2(config)

                    // onAdLoaded and onAdFailed both go to handleResult, which decides success
                    // from the loader's ad data rather than from which callback fired. Every other
                    // event is passed straight through to the request's listener.
                    loader2.setAdListener(object : AdEventListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val sb = StringBuilder()
                            sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            sb.append(pos)
                            sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            sb.append(price)
                            sb.append("")
                            handleResult(pos, request, loader2)
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                            request.listener?.onAdClicked()
                        }

                        override fun onVideoFinish() {
                            super.onVideoFinish()
                            request.listener?.onVideoFinish()
                        }

                        override fun onAdShowFailed(error: AdError?) {
                            super.onAdShowFailed(error)
                            request.listener?.onAdShowFailed(error)
                        }

                        override fun onSkippedVideo() {
                            super.onSkippedVideo()
                            request.listener?.onSkippedVideo()
                        }

                        override fun onStimulateSuccess() {
                            super.onStimulateSuccess()
                            request.listener?.onStimulateSuccess()
                        }

                        override fun onRewardFinish() {
                            super.onRewardFinish()
                            request.listener?.onRewardFinish()
                        }

                        override fun onAdShowed() {
                            super.onAdShowed()
                            request.listener?.onAdShowed()
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            request.listener?.onAdClosed()
                        }

                        override fun onAdExposed() {
                            super.onAdExposed()
                            request.listener?.onAdExposed()
                        }

                        override fun onAdFailed(msg: String?) {
                            super.onAdFailed(msg)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val sb = StringBuilder()
                            sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            sb.append(pos)
                            sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            sb.append(price)
                            sb.append("")
                            handleResult(pos, request, loader2)
                        }
                    })
                    // Calling enqueuePrices again with the same request appends to its existing
                    // list instead of replacing it. A first call creates the list, which is stored
                    // at the put below.
                    val positions: CopyOnWriteArrayList<LoadEntry>? = if (requests.containsKey(request)) {
                        requests[request]
                    } else {
                        CopyOnWriteArrayList()
                    }
                    if (positions != null) {
                        // The entry is registered in state 1 before requestAd, so a result that
                        // arrives at once still finds its loader in the list and the request is
                        // not seen as complete too early.
                        val loadEntry = LoadEntry()
                        loadEntry.state = 1
                        loadEntry.request = loader2
                        loadEntry.key = pos
                        loadEntry.price = price
                        positions.add(loadEntry)
                        requests[request] = positions
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val sb = StringBuilder()
                    sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    sb.append(pos)
                    sb.append("")
                    loader2.requestAd()
                }
            }
        }
    }

    /**
     * Never starts a load: it shows the best entry already loaded, using the request's activity.
     * If nothing is loaded, it posts onAdShowFailed with code -1.
     */
    fun showOrLoad(request: LoadRequest) {
        val bestEntry = findBestEntry(request, true)
        if (bestEntry != null) {
            bestEntry.showAdWithoutTip(request.activity)
        } else {
            DelayUtils.post { notifyError(request) }
        }
    }

    /** Returns the loader of the loaded entry with the highest price multiplied by its weight. */
    private fun findBestEntry(request: LoadRequest, cutinto: Boolean = false): AdLoader2? {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (cutinto) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val sb = StringBuilder()
        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sb.append(request.prices)
        sb.append("")
        // 已有的选项
        val items = if (requests.containsKey(request)) requests[request] else null
        var result: LoadEntry? = null
        if (items != null) {
            // The first eligible entry becomes best without any price check. Later ones replace it
            // only when both prices are non-null and the new score is higher.
            var best: LoadEntry? = null
            for (entry in items) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val loader = entry.request
                if (entry.state == 2) {
                    val newAdData: RewardInfo? = loader?.getAdData()
                    if (newAdData != null && !TextUtils.isEmpty(newAdData.getPosId())) {
                        val sb32 = StringBuilder()
                        sb32.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        sb32.append(entry.key)
                        sb32.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        sb32.append(newAdData.getPrice())
                        sb32.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        sb32.append(entry.price)
                        sb32.append("」")
                        if (best == null) {
                            val sb33 = StringBuilder()
                            sb33.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            sb33.append(entry.key)
                            sb33.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            sb33.append(newAdData.getPrice())
                            sb33.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            sb33.append(entry.price)
                            sb33.append("」")
                            best = entry
                        } else {
                            val a = best.request
                            val oldAdData: RewardInfo? = a?.getAdData()
                            val oldAdPrice: Double? = oldAdData?.getPrice()
                            val temp1: Double? = newAdData.getPrice()
                            // If either ad price is null, the current best is kept, so an entry
                            // with no price can never displace an earlier one.
                            if (oldAdPrice != null && temp1 != null) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val totalOld = BigDecimalUtils.multiplyDouble(oldAdPrice, best.price)
                                val sb34 = StringBuilder()
                                sb34.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                sb34.append(best.key)
                                sb34.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                // oldAdPrice being non-null here means oldAdData was non-null, so
                                // the !! cannot throw.
                                sb34.append(oldAdData!!.getPrice())
                                sb34.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                sb34.append(best.price)
                                sb34.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                sb34.append(totalOld)
                                sb34.append("")
                                val totalNew = BigDecimalUtils.multiplyDouble(temp1, entry.price)
                                val sb35 = StringBuilder()
                                sb35.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                sb35.append(entry.key)
                                sb35.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                sb35.append(newAdData.getPrice())
                                sb35.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                sb35.append(entry.price)
                                sb35.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                sb35.append(totalNew)
                                sb35.append("")
                                if (totalNew > totalOld) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val sb37 = StringBuilder()
                                    sb37.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    sb37.append(entry.key)
                                    sb37.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    sb37.append(temp1)
                                    sb37.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    sb37.append(entry.price)
                                    sb37.append("")
                                    best = entry
                                } else {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val sb36 = StringBuilder()
                                    sb36.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    sb36.append(best.key)
                                    sb36.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    sb36.append(oldAdPrice)
                                    sb36.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    sb36.append(best.price)
                                    sb36.append("")
                                }
                            }
                        }
                    }
                }
            }

            // result stays null when the request has no list or no entry passed the checks, and
            // the caller then treats it as a failure.
            result = best
        }
        if (result == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val sb1 = StringBuilder()
            sb1.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            sb1.append(result.key)
            sb1.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            sb1.append(result.request?.getAdData()?.getPrice())
            sb1.append("」")
        }
        if (cutinto) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return result?.request
    }

    /**
     * Ignores results for requests no longer in the map. A result counts as a success only when
     * the loader's ad data has a non-empty posId.
     */
    private fun handleResult(posId: String, request: LoadRequest, loader: AdLoader2) {
        if (requests.containsKey(request)) {
            val items = requests[request]
            val info: RewardInfo = loader.getAdData()
            var success = false
            if (!TextUtils.isEmpty(info.getPosId())) {
                val sb = StringBuilder()
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.append(posId)
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.append(info.getPrice())
                sb.append("")
                success = true
            } else {
                val sb = StringBuilder()
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.append(posId)
                sb.append("")
            }

            if (items != null) {
                var completed = true
                for (entry in items) {
                    // Only the entry owned by this loader changes state. completed stays true only
                    // if no other entry is still in state 1.
                    if (loader == entry.request) {
                        if (success) {
                            entry.state = 2
                        } else {
                            entry.state = 3
                        }
                    } else {
                        if (entry.state == 1) {
                            completed = false
                        }
                    }
                }
                // When the last loading entry finishes, at least one success posts onAdLoaded to
                // the caller. If every entry failed or none qualified in findBestEntry, onAdFailed
                // is posted instead. The callback is deferred through DelayUtils rather than
                // called inline.
                if (completed) {
                    run {
                        val sb = StringBuilder()
                        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        sb.append(request.prices)
                        sb.append("")
                    }
                    val best = findBestEntry(request)
                    if (best != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DelayUtils.post { notifyComplete(request) }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DelayUtils.post { notifyFailed(request) }
                    }
                } else {
                    run {
                        val sb = StringBuilder()
                        sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        sb.append(request.prices)
                        sb.append("")
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance share
         * one ACompareLoadCenter.
         */
        private val INSTANCE: ACompareLoadCenter by lazy { ACompareLoadCenter() }

        fun getInstance(): ACompareLoadCenter = INSTANCE

        /**
         * Used by showOrLoad when no loaded entry exists, and reported as a show failure rather
         * than a load failure.
         */
        private fun notifyError(request: LoadRequest) {
            request.listener?.onAdShowFailed(AdError(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }

        private fun notifyComplete(request: LoadRequest) {
            request.listener?.onAdLoaded()
        }

        /**
         * Posted by handleResult once all entries have finished without a usable winner.
         */
        private fun notifyFailed(request: LoadRequest) {
            request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Posted by enqueuePrices when the prices map is empty, so no loader was ever started.
         */
        private fun notifyEmptyRequest(request: LoadRequest) {
            request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
