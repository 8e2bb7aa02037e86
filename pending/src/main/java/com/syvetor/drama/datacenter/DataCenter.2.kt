package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.model.DramaConfig
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.EarnProgressResult
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DelayUtils
import unnamed.DramaInfo
import unnamed.JsonCacheStore

/**
 * 短剧数据中心
 *
 * 负责短剧列表的异步加载、缓存和集中分发。
 */
class DataCenter {

    companion object {
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2

        /** 10 分钟，单位毫秒 */
        private const val TEN_MINUTES_MS = 600_000L
        private const val MAX_TIME = Long.MAX_VALUE
        private const val MIN_TIME = Long.MIN_VALUE.toLong()
        private val TAG = StringDecoder.decode(byteArrayOf(),
            byteArrayOf())

        /**
         * 延迟初始化的单例。
         */
        private val dataCenter by lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter = dataCenter
    }

    // ── 缓存数据 ──────────────────────────────────────────────────────────

    private var items: List<DramaInfo>? = null
    private var baseIndex = 0
    @Volatile
    private var ready = false
    private var lastPosition: Int? = null
    private var withdrawInfos: List<DramaConfig.WithdrawInfo>? = null
    private var config: DramaConfig.UserStatisticalData? = null
    private var awardIndex = 0
    private var progressIndex = 0

    // ── 回调列表（线程安全） ─────────────────────────────────────────────

    private val loadCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val isRefreshing = AtomicBoolean()
    private val listeners = CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)?>()

    private var lastRequestTime = 0L

    // region: Core Logic

    /**
     * 通过 CSJ 拉取短剧列表。
     * 缓存仍有效时直接回调；已有请求进行中时排队等待，否则发起请求并在完成后分发给所有等待的回调。
     */
    private fun requestDramaItemsByCSJ(time: Long, callback: (List<DramaInfo>) -> Unit) {
        val cached = items
        if (cached != null && isCacheFresh(time)) {
            DelayUtils.execute { deliverCachedList(callback, cached) }
            return
        }
        if (isRefreshing.compareAndSet(false, true)) {
            listeners.add(callback)
            ComponentManager.getInstance().getDramaProvider().requestDramaList(AppContext.getContext()) { list: List<DramaInfo> ->
                DelayUtils.execute {
                    cacheDramaItems(list)
                    for (listener in listeners) {
                        listener?.invoke(list)
                    }
                    listeners.clear()
                    isRefreshing.set(false)
                }
            }
        } else {
            DelayUtils.execute {
                requestDataOrQueue(callback)
            }
        }
    }

    /**
     * 保存用户统计数据，并把传入的 JSON 合并进已缓存的数据中。
     */
    private fun saveUserStatisticalData(data: DramaConfig.UserStatisticalData?, json: JSONObject?) {
        if (data != null) {
            this.config = data
            val request = JSONObject()
            request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(),
                    byteArrayOf()))
            val cached = JsonCacheStore.read(request)
            if (cached != null && json != null) {
                try {
                    val cachedJson = JSONObject(cached)
                    cachedJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
                    saveCacheJson(cachedJson)
                } catch (e: Exception) {
                    // 缓存内容无法解析时忽略
                }
            }
        }
    }

    /**
     * 并发请求短剧列表与配置，通过 Observable.zip 组装为 `List<DramaItem>`。
     */
    @SuppressLint("CheckResult")
    private fun fetchAwardList(time: Long, callback: (List<DramaItem>) -> Unit) {
        Observable.zip(
            Observable.create<List<DramaInfo>> { e -> requestAllDramas(time, e) },
            Observable.create<Boolean> { e -> requestAllDramaList(time, e) },
            createZipper()
        ).subscribeOn(Schedulers.io())
            .subscribe({ res -> postListResult(callback, res) }, { e -> dispatchError(callback, e) })
    }

    private fun deliverDefaultMessage(callback: ((String) -> Unit)?) {
        if (callback != null) {
            callback.invoke(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        }
    }

    /**
     * 将 `List<DramaInfo>` 组装为 `List<DramaItem>`，并按用户配置填充解锁集数与热度信息。
     */
    private fun createZipper(): BiFunction<List<DramaInfo>, Boolean, List<DramaItem>> {
        return object : BiFunction<List<DramaInfo>, Boolean, List<DramaItem>> {
            override fun apply(
                list: List<DramaInfo>,
                res: Boolean
            ): List<DramaItem> {
                return if (res) {
                    val out = ArrayList<DramaItem>()
                    for (drama in list) {
                        val item = DramaItem()
                        item.drama = drama
                        out.add(item)
                        fillItemInfo(item)
                        val userInfo = getUserInfo()
                        if (userInfo != null) {
                            val unlockConfig = userInfo.unlockEpisodeConfigInfo
                            if (unlockConfig != null) {
                                // 命中单剧特殊配置时不再使用全局解锁集数
                                unlock@ run {
                                    val specialConfigs = unlockConfig.specialUnlockConfigs
                                    if (specialConfigs != null) {
                                        for (config in specialConfigs) {
                                            if (config != null && (drama.dramaId == config.id)) {
                                                item.indexUnlock = config.idx
                                                return@unlock
                                            }
                                        }
                                    }
                                    item.indexUnlock = userInfo.unlockEpisodeConfigInfo.globalUnlockEpisode
                                }
                            }
                            val types = userInfo.dramaTypeConfigs
                            if (types != null) {
                                for (type in types) {
                                    val idxConfigs = type.specialIdxConfigs
                                    if (idxConfigs != null) {
                                        for (idxConfig in idxConfigs) {
                                            if (idxConfig.id == item.drama.dramaId.toString()) {
                                                item.heatType = idxConfig.heatType
                                                item.heatNum = idxConfig.heatNum
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    out
                } else {
                    ArrayList()
                }
            }

        }
    }

    // region: Internal Helpers

    private fun onProgressError(callback: (EarnProgressResult?) -> Unit, error: VolleyError) {
        DelayUtils.execute { deliverEmptyProgress(callback) }
    }

    private fun deliverEmptyProgress(callback: (EarnProgressResult?) -> Unit) {
        callback.invoke(null)
    }

    private fun deliverProgress(callback: (EarnProgressResult?) -> Unit, result: EarnProgressResult) {
        callback.invoke(result)
    }

    private fun deliverSuccess(callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        callback.invoke(true)
    }

    /**
     * 尝试使用缓存，否则注册回调，等待网络请求完成。
     * 注册前需再次检查状态 — 排队期间条件可能已发生变化。
     */
    private fun requestDataOrQueue(callback: (List<DramaInfo>) -> Unit) {
        val data = items
        if (data != null && !isRefreshing.get() && isCacheFresh(Long.MAX_VALUE)) {
            DelayUtils.execute { deliverList(callback, data) }
            return
        }
        listeners.add(callback)
    }

    /**
     * 解析领奖结果，换算奖励与总额文案后回调；结果为空时回调失败。
     */
    private fun onReceiveAwardResult(
        successCallback: (ReceiveAwardBean) -> Unit,
        failCallback: ((String) -> Unit)?,
        json: JSONObject?
    ) {
        val data: String? = if (json != null) {
            json.optString(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        } else {
            null
        }
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            updateAmounts(receiveAwardBean.totalAmount, receiveAwardBean.balance)
            receiveAwardBean.awardIndex = awardIndex
            formatAmount(receiveAwardBean.awardAmount.toString()) { awardText ->
                receiveAwardBean.awardText = awardText
                formatAmount(receiveAwardBean.totalAmount.toString()) { totalText ->
                    receiveAwardBean.totalText = totalText
                    successCallback(receiveAwardBean)
                }
            }
            fetchStatus { status ->
                if (needRefresh(status)) {
                    DramaCommonWebView.getInstance().reload()
                }
            }
        } else {
            DelayUtils.execute { deliverReceiveFailed(failCallback) }
        }
    }

    private fun deliverErrorMessage(callback: ((String) -> Unit)?) {
        if (callback != null) {
            callback.invoke(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        }
    }

    private fun requestCount(z: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(),
            byteArrayOf())
        val elapsedRealtime = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance()
            .reportPlayState(z, { res -> applyResponse(elapsedRealtime, callback, z, res) }, { e -> onSignInError(callback, e) })
    }

}
