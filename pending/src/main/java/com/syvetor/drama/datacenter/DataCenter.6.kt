package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DelayUtils
import unnamed.DramaInfo
import unnamed.JsonCacheStore

class DataCenter private constructor() {
    private var dramaList: List<UserInfo.ViewDramaDetail>? = null
    private var cursor: Int? = null
    private var retryCount: Int = 0
    private var config: UserInfo.UserStatisticalData? = null
    private var lastRequestTime: Long = 0
    private var activeTask: UserInfo.BalanceInfo? = null
    private var errorCode: Int = 1
    private var ad: UserInfo.FastAdConfig? = null
    private var maxConcurrency: Int = 0
    private var lastFetchTime: Long = 0
    private val fetching = AtomicBoolean(false)
    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()
    private var retryCount2: Int = 0
    private var lastLoadTime2: Long = 0L

    // Applies a server response: counters, config and drama list are updated, callbacks run on the UI thread.
    private fun handleItemResponse(
        mode: Int,
        item: DramaItem,
        onError: ((String) -> Unit)?,
        onSuccess: ((Int) -> Unit)?,
        response: JSONObject?
    ) {
        val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val value = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            updateCounts(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            updateStatus(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
            try {
                val parsed = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserInfo.UserStatisticalData::class.java
                )
                if (mode == 2) {
                    val current = config
                    if (current != null) {
                        if (current.id == parsed.id) {
                            DelayUtils.runOnUiThread { notifyUnchanged(onError) }
                        } else {
                            DelayUtils.runOnUiThread { notifyChangedResult(onSuccess, value) }
                        }
                    }
                } else {
                    DelayUtils.runOnUiThread { notifyResult(onSuccess, value) }
                }
                saveConfig(
                    parsed,
                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            } catch (e: Exception) {
            }
            setDramaList(
                JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserInfo.ViewDramaDetail::class.java
                ),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            updateItem(item)
        } else {
            DelayUtils.runOnUiThread { notifyResponseFailure(onError) }
            val remaining = retryCount - 1
            updateCounts(if (remaining >= 0) remaining else 0, maxConcurrency)
        }
    }

    private fun setDramaList(list: List<UserInfo.ViewDramaDetail>?, array: JSONArray?) {
        if (list == null) return
        this.dramaList = list
        if (array == null) return

        val key = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val cachedMain = JsonCacheStore.loadCached(key) ?: return

        try {
            val mainJson = JSONObject(cachedMain)

            mainJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
            saveCache(mainJson)
        } catch (e: Exception) {
        }
    }

    private fun saveUserPosition(d: Double?, other: Double?) {
        val key3 = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val key4 = JsonCacheStore.loadCached(key3)
        val key5 = JSONObject(key4)
        val key6 = key5.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 更新内存缓存余额
        activeTask?.let { balance ->
            if (d != null) {
                balance.balance = d
                key6?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balance.balance)
                balance.showBalance = buildBalanceTag(
                    balance,
                    d.toString()
                )
                key6?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balance.showBalance)
            }
        }
        key5.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), key6)

        saveCache(key5)
    }

    private fun emitAllDramaList(ttl: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
        loadAllDramaList(ttl) { list ->
            emitter.onNext(list)
        }
    }

    private fun isCacheFresh2(ttl: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (lastFetchTime > 0 && android.os.SystemClock.elapsedRealtime() - lastFetchTime <= ttl) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }


    companion object {
        const val CACHE_VERSION = 2

        private const val TEN_MINUTES_MS = 600_000L
        private const val MIN_TIME = Long.MIN_VALUE
        private const val MAX_TIME = Long.MAX_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        private fun deliverEmptyList(callback: (List<DramaInfo>) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback.invoke(ArrayList())
        }

        // Error listener: reports the failure on the UI thread.
        private fun onDramaListError(callback: ((List<DramaInfo>) -> Unit)?, error: VolleyError) {
            DelayUtils.runOnUiThread { notifyDramaListFailure(callback) }
        }

        // Error listener: reports the failure on the UI thread.
        private fun onItemListError(callback: (List<DramaItem>) -> Unit, error: VolleyError) {
            DelayUtils.runOnUiThread { notifyItemListFailure(callback) }
        }

        private fun notifyChangedResult(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        private fun notifyMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Drama ids that are not numbers are skipped.
        private fun emitDramaDetails(ids: List<String>, emitter: ObservableEmitter<List<DramaInfo>>) {
            val dramaIds = ArrayList<Long>()
            for (id in ids) {
                try {
                    dramaIds.add(id.toLong())
                } catch (e: Exception) {
                }
            }
            ComponentManager.getInstance().getDramaProvider()
                .requestDramaDetails(AppContext.getContext(), dramaIds) { list ->
                    if (list == null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        emitter.onNext(ArrayList())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        emitter.onNext(list)
                    }
                }
        }

        private fun notifyUnchanged(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
