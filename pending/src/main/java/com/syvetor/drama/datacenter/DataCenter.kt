package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.drama.model.DramaConfigUrls
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DelayUtils
import unnamed.DramaInfo
import unnamed.JsonCacheStore

class DataCenter {

    companion object {
        // 单例实例
        private val instance by lazy { DataCenter() }

        fun getInstance(): DataCenter = instance

        private const val THIRTY_SECONDS_MS: Long = 30000L

        const val TYPE_PRIMARY = 1

        private const val MAX_TIME: Long = Long.MAX_VALUE

        const val TYPE_SECONDARY = 2

        private const val MIN_TIME: Long = Long.MIN_VALUE

        // 10分钟（毫秒）
        private const val TEN_MINUTES_MS: Long = 10 * 60 * 1000L

        private val DECODED_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private fun dispatchValue(callback: (DramaItem) -> Unit, item: DramaItem) {
            callback.invoke(item)
        }

        private fun handleEarnReceive(center: DataCenter, callback: (String?) -> Unit, `object`: JSONObject) {
            `object`.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.also { data ->
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val position = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (position != -1.0) {
                    center.saveUserPosition(position, null)
                }
                center.fetchBalanceInfo { info ->
                    DelayUtils.post {
                        if (addBalance.isNaN()) {
                            callback.invoke(null)
                        } else {
                            callback.invoke(center.buildBalanceKey(info, addBalance.toString()))
                        }
                    }
                }
            }
        }

        private fun onRequestError(callback: ((Any?) -> Unit)?, e: VolleyError) {
            DelayUtils.post { notifyText(callback) }
        }

        // 未在加载且缓存有效时直接回调，否则排队等待加载完成
        private fun waitUntilLoaded(center: DataCenter, callback: (Boolean) -> Unit) {
            if (center.fetching.get() || !center.isCacheFresh2(Long.MAX_VALUE)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                center.loadCallbacks.add(callback)
                return
            } else {
                DelayUtils.post { callWithTrue(callback) }
            }
        }

        private fun onSignInError(callback: (Boolean) -> Unit, e: VolleyError) {
            callback.invoke(false)
        }

        private fun handleConfigResponse(
            dataCenter: DataCenter,
            primaryCallback: (List<DramaItem>) -> Unit,
            backupCallback: (List<DramaItem>) -> Unit,
            objData: JSONObject?
        ) {
            val json = objData?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            json?.also {
                JSON.parseObject(json, DramaConfigUrls::class.java).also {
                    it?.primaryUrls?.also {
                        dataCenter.fetchAndMerge(it, 0, primaryCallback)
                    }
                    it?.backupUrls?.also {
                        dataCenter.fetchAndMerge(it, 0, backupCallback)
                    }
                }
            }
        }

        private fun notifyNull(callback: (Any?) -> Unit) {
            callback.invoke(null)
        }

        private fun notifyText(callback: ((Any?) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun dispatchResult(callback: (Any?) -> Unit, info: UserInfo.ConfigInfo.UnlockEpisodeConfig) {
            callback.invoke(info.globalUnlockEpisode)
        }

        private fun invokeNull(callback: (Any?) -> Unit) {
            callback.invoke(null)
        }

        private fun invokeMessage(callback: ((Any?) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun postListResult(callback: (Any?) -> Unit, list: List<*>?) {
            DelayUtils.post { deliverOrEmpty(list, callback) }
        }

        private fun postOnUi(callback: (List<DramaItem>) -> Unit, list: List<*>?) {
            DelayUtils.post { deliverListOrEmpty(list, callback) }
        }

        private fun invokeText(callback: ((Any?) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyTrue(callback: (Boolean) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback.invoke(true)
        }

        private fun notifyMessage(callback: ((Any?) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchAndMerge(list: List<String>, videoId: Long, callback: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val center = this
        Observable.zip(Observable.create { emitter -> fetchDramaDetails(list, emitter) }, Observable.create { emitter ->
            requestDramaDetailByDramaId(center, videoId, emitter)
        }, createZipper()).subscribeOn(Schedulers.io()).subscribe(
                {
                    postOnUi(callback, it)
                },
                {
                    failWithError(callback, it)
                }
        )
    }

    private var dramaList: MutableList<UserInfo.ViewDramaDetail>? = null
    private var filterText: String? = null
    private var lastPosition: Int? = null
    private var items: List<DramaInfo>? = null
    private var listener: DramaItem? = null
    private var retryCount2 = 0
    private var retryCount = 0
    private var banner: UserInfo.ConfigInfo? = null
    private var adProvider: KsDramaKey? = null
    private var ready = false
    private var cursor: Int? = null
    private var withdrawInfos: List<UserInfo.WithdrawInfo>? = null
    private var vip: UserInfo.MemberInfo? = null
    private var awardIndex = 0
    private var lastRequestTime: Long = 0
    private var activeTask: UserInfo.BalanceInfo? = null
    private var config: UserInfo.UserStatisticalData? = null
    private var errorCode = 0
    private var ad: UserInfo.FastAdConfig? = null
    private var baseIndex = 0
    private var callback: DramaItem? = null
    private var newUserFlag: Boolean? = null

    init {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        JsonCacheStore.store(json)
    }

    private var lastLoadTime: Long = -1

    private val fetching = AtomicBoolean(false)

    private val loadCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var lastFetchTime: Long = -1

    private val refreshing = AtomicBoolean(false)

    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()

    private var maxConcurrency = 1

    private var lastLoadTime2: Long = -1
}
