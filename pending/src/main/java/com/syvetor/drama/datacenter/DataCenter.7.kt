package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DelayUtils
import unnamed.JsonCacheStore

class DataCenter {
    companion object {
        private const val MIN_TIME = Long.MIN_VALUE
        const val MODE_SINGLE = 1
        const val CACHE_VERSION = 2

        private const val MAX_TIME = Long.MAX_VALUE

        private const val DEFAULT_TIMEOUT_MS = 30_000L

        private const val CACHE_VALID_MS = 600_000L

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter by lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter = dataCenter
    }

    /** 视频标签信息. */
    private var dramaList: MutableList<UserInfo.ReceiveAwardBean>? = null

    var callback: DramaItem? = null
    var listener: DramaItem? = null
    private var baseIndex = 0

    private var retryCount = 0

    private var errorCode = 0


    /** 是否为新用户. */
    private var newUserFlag: Boolean? = null

    private var retryCount2 = 0

    var awardIndex = 0

    /**
     * 标识读取远程数据是否在进行中（避免并发/洪水式请求）.
     */
    private val fetching = AtomicBoolean(false)
    private var withdrawInfoList: MutableList<UserInfo.WithdrawInfo>? = null

    /** 观察者等待远程读取完成时的回调登记表. */
    private val loadCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    var adProvider: KsDramaKey? = null

    var activeTask: UserInfo.BalanceInfo? = null

    private fun requestIndexNeedConfig(timestamp: Long = CACHE_VALID_MS, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timestamp
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        isCacheFresh2(timestamp).let {
            if (it) {
                DelayUtils.runOnUiThread {
                    notifyTrue(callback)
                }
                return
            }
            // CAS：确保同一时间仅发起一次远程请求
            if (fetching.compareAndSet(false, true)) {
                // 第一个请求者：发起远程读取
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                //加入额外回调
                loadCallbacks.add(callback)
                requestCount(true, { success ->
                    if (success) {
                        lastUpdate = SystemClock.elapsedRealtime()
                    }

                    DelayUtils.runInWorkThread({
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        for (it in loadCallbacks) {
                            it ?: continue
                            DelayUtils.runOnUiThread {
                                it.invoke(success)
                            }
                        }
                        loadCallbacks.clear()
                        fetching.set(false)
                    }, true)

                })
            } else {
                // 后续请求者：等待当前远程读取回调完成
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DelayUtils.runInWorkThread({
                    waitUntilLoaded(this, callback)
                }, true)
            }
        }
    }

    /**
     * 读取缓存的配置，附加数组后交给 reportThrottled 处理.
     */
    private fun storeDatas(array: JSONArray?) {
        array ?: return
        val request = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        //去拉取缓存，
        JsonCacheStore.loadCached(request)?.let {
            try {
                JSONObject(it).apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                    reportThrottled(this)
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 获取剧集的 index：优先使用已缓存的值，否则从记录中按 gz/ks 标识找关联.
     */
    fun resolveIndex(item: DramaItem): Int {
        val cachedIndex = item.resolvedIndex
        if (cachedIndex > 0) {
            //已缓存
            return cachedIndex
        }
        val list = dramaList
        if (list != null) {
            for (entry in list) {
                // 比对 gz 和 ks 的标识
                val gz = item.gzDrama
                if (gz != null && entry.key == gz.dramaId.toString()) {
                    if (entry.awardNum > 0) {
                        val index = entry.awardNum
                        item.resolvedIndex = index
                        return index
                    }
                }

                val ks = item.ksDrama
                if (ks != null && entry.key == ks.dramaKey.id.toString()) {
                    if (entry.awardNum > 0) {
                        val index = entry.awardNum
                        item.resolvedIndex = index
                        return index
                    }
                }
            }
        }
        return retryCount2 + 1
    }

    /** 判定是否为新用户. */
    fun isNewUser(callback: (Boolean) -> Unit) {
        //取缓存
        val jo = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        (JsonCacheStore.loadCached(jo))?.let {
            try {

                // 预读并安全反序列化（防止脏数据导致崩溃）
                val user: UserInfo? = JSON.parseObject(it, UserInfo::class.java)
                if (user != null) {
                    newUserFlag = user.isNewUser
                }
            } catch (e: Exception) {

            }
        }
        newUserFlag?.let {
            callback.invoke(it)
            return
        }
        requestIndexNeedConfig(callback = {
            newUserFlag?.let {
                callback.invoke(it)
            }
        })


    }

    private fun notifyDefaultText(callback: ((String) -> Unit)?) {
        callback ?: return
        callback.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun applyResponse(
        center: DataCenter,
        item: DramaItem,
        callback: (Any?) -> Unit,
        failCallback: (Any?) -> Unit,
        jsonObject: JSONObject?
    ) {
        // 预先获取响应文本（用于后续解析）
        val rawText = jsonObject?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (rawText != null) {
            val rawObj = JSONObject(rawText)

            val movieTicketBalanceBean = JSON.parseObject(rawText, MovieTicketBalanceBean::class.java)
            center.saveUserPosition(movieTicketBalanceBean.latitude, movieTicketBalanceBean.longitude)
            center.reportState(movieTicketBalanceBean.reportStatus, movieTicketBalanceBean.reportSubStatus)

            center.saveDramaInfo(
                movieTicketBalanceBean.userStatistics,
                rawObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )

            center.storeDatas(rawObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

            center.saveDramaList(
                movieTicketBalanceBean.records,
                rawObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            movieTicketBalanceBean.awardIndex = center.awardIndex

            center.saveWatchProgress(
                movieTicketBalanceBean.watchTimestamp,
                movieTicketBalanceBean.watchProgress
            )

            center.dealShowBalance(movieTicketBalanceBean.balanceKey.toString()) { s ->
                movieTicketBalanceBean.firstBalance = s
            }
            center.dealShowBalance(movieTicketBalanceBean.latitude.toString()) { s ->
                movieTicketBalanceBean.secondBalance = s
            }


            center.requestTab(item, false)


            center.getUserMode {
                if (center.checkBalance(it)) {
                    DramaCommonWebView.getInstance().refresh()
                }

            }
            DelayUtils.runOnUiThread {
                dispatchResult(callback, movieTicketBalanceBean)
            }
        } else {
            //数据为空的情况
            DelayUtils.runOnUiThread {
                notifyEmptyMessage(failCallback)
            }
        }
    }

}
