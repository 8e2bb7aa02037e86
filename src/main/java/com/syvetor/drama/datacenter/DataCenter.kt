/*
 * Keeps one shared copy of the user's drama config and the drama catalogue, and hands parts of
 * them to callers through callbacks. The config comes from DramaNetModel through
 * requestIndexNeedConfig and is spread over the private fields. It is also written as JSON to
 * JsonCacheStore, and several getters re-parse that JSON before they read the fields. The
 * catalogue comes from the third-party SDK service and is zipped with a config load into DramaItem
 * objects, which then carry unlock, heat and watch-record data. Report and reward responses update
 * the fields and the cached JSON together. Concurrent config loads and concurrent list loads are
 * each merged into one request by an AtomicBoolean and a callback list, and most results are
 * delivered through DelayUtils.post.
 */
package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DateUtil
import com.syvetor.drama.model.DramaConfigUrls
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.EarnProgressResult
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserInfo.ConfigInfo
import com.syvetor.drama.model.UserInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig
import com.syvetor.drama.model.UserInfo.MemberInfo
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.model.UserInfo.UserStatisticalData
import com.syvetor.drama.model.UserInfo.WithdrawInfo
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DramaHomeView
import com.syvetor.drama.util.ServerTimeUtils
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.BackgroundExecutor
import unnamed.DelayUtils
import unnamed.DramaInfo
import unnamed.JsonCacheStore
import unnamed.PrefsCache
import unnamed.StateListener

/**
 * 短剧数据中心（单例）
 *
 * 负责短剧列表的异步加载、缓存和集中分发。
 */
class DataCenter private constructor() {

    companion object {
        // 单例实例
        private val dataCenter by lazy { DataCenter() }

        /**
         * getInstance, the instanceOf property and dataCenter all return the same lazily created
         * object. The lazy delegate is synchronized by default, so the constructor and its init
         * cache write run at most once.
         */
        @JvmStatic
        fun getInstance(): DataCenter = dataCenter

        @get:JvmName("instanceOf")
        val instance: DataCenter get() = dataCenter

        /**
         * Exposes the companion object as a static field for Java callers; COMPANION1 returns the
         * same object through a getter.
         */
        @JvmField
        val COMPANION: Companion = this
        val COMPANION1: Companion get() = this

        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2
        /**
         * queryNewUserStatus reports true only when lastPosition equals this value.
         */
        const val MODE_SINGLE = 1
        const val CACHE_VERSION = 2

        /**
         * Default freshness window of refreshIfStale: a config loaded successfully within the last
         * 30 seconds is reused without a request.
         */
        private const val DEFAULT_TIMEOUT_MS = 30_000L

        /** 10 分钟，单位毫秒 */
        private const val TEN_MINUTES_MS = 600_000L
        /**
         * As TTLs for the freshness checks, MAX_TIME makes any earlier successful load count as
         * fresh. MIN_TIME never counts as fresh, because an elapsed difference is never negative,
         * so passing it forces a remote load.
         */
        private const val MAX_TIME = Long.MAX_VALUE
        private const val MIN_TIME = Long.MIN_VALUE

        /**
         * Both values are decoded once, when the companion object is initialized.
         */
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CONFIG_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private fun dispatchValue(callback: (DramaItem) -> Unit, item: DramaItem) {
            callback.invoke(item)
        }

        // 领取观看奖励的响应：保存余额后回调格式化后的增加余额
        private fun handleEarnReceive(center: DataCenter, callback: (String?) -> Unit, `object`: JSONObject) {
            // If the response has no data object, the callback gets null. Otherwise the new
            // balance is saved before fetchBalanceInfo runs; that matters because fetchBalanceInfo
            // re-reads the cached config and would otherwise show the old balance.
            `object`.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.also { data ->
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                // optDouble without a fallback returns NaN when the field is missing, and the
                // check further down turns that into a null result.
                val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val position = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                // -1.0 is the "field absent" value from the optDouble fallback above, so a missing
                // balance leaves the stored balance untouched.
                if (position != -1.0) {
                    center.saveUserPosition(position, null)
                }
                center.fetchBalanceInfo { info ->
                    DelayUtils.post {
                        if (addBalance.isNaN()) {
                            callback.invoke(null)
                        } else {
                            // The added amount is formatted through buildBalanceKey, so it follows
                            // the same withdraw-ratio conversion as the shown balance; for example
                            // 1.5 is passed as the string "1.5".
                            callback.invoke(center.buildBalanceKey(info, addBalance.toString()))
                        }
                    }
                }
            } ?: DelayUtils.post { callback.invoke(null) }
        }

        /**
         * The VolleyError is not inspected; every failure gives the callback the same decoded
         * text.
         */
        private fun onRequestError(callback: ((String?) -> Unit)?, e: VolleyError) {
            DelayUtils.post { notifyText(callback) }
        }

        // 加载中时排队等待加载完成，否则按是否已有加载成功的缓存直接回调
        private fun waitUntilLoaded(center: DataCenter, callback: (Boolean) -> Unit) {
            // This runs later than the caller's own check, so the first load may already have
            // finished. If it is still running, the callback joins loadCallbacks and is flushed
            // with that load's result. Otherwise a Long.MAX_VALUE TTL reports true as soon as any
            // load has ever succeeded.
            if (center.fetching.get()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                center.loadCallbacks.add(callback)
                return
            } else {
                val loaded = center.isCacheFresh2(Long.MAX_VALUE)
                DelayUtils.post { if (loaded) notifyTrue(callback) else callback.invoke(false) }
            }
        }

        /**
         * A network failure counts as a failed config load, and the callback gets false straight
         * away.
         */
        private fun onSignInError(callback: (Boolean) -> Unit, e: VolleyError) {
            callback.invoke(false)
        }

        /**
         * Each URL list from the parsed DramaConfigUrls is resolved and merged on its own, and a
         * missing list gives its callback an empty list. If the response has no such string at
         * all, neither callback is called.
         */
        private fun handleDramaUrlsResponse(
            dataCenter: DataCenter,
            primaryCallback: (List<DramaItem>) -> Unit,
            backupCallback: (List<DramaItem>) -> Unit,
            objData: JSONObject?
        ) {
            val json = objData?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            json?.also {
                JSON.parseObject(json, DramaConfigUrls::class.java).also {
                    it?.primaryUrls?.also {
                        // The 0 passed here becomes the config TTL in fetchAndMerge, so the config
                        // counts as fresh only if it was loaded in the same millisecond; in
                        // practice the config is fetched again.
                        dataCenter.fetchAndMerge(it, 0, primaryCallback)
                    } ?: DelayUtils.post { primaryCallback.invoke(ArrayList()) }
                    it?.backupUrls?.also {
                        dataCenter.fetchAndMerge(it, 0, backupCallback)
                    } ?: DelayUtils.post { backupCallback.invoke(ArrayList()) }
                }
            }
        }

        private fun notifyNull(callback: (Any?) -> Unit) {
            callback.invoke(null)
        }

        private fun notifyText(callback: ((String?) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Passes only the global unlock-episode count, not the per-drama special configs.
         */
        private fun dispatchResult(callback: (Int) -> Unit, info: ConfigInfo.UnlockEpisodeConfig) {
            callback.invoke(info.globalUnlockEpisode)
        }

        /**
         * A null list from the zip is turned into an empty list before the callback runs.
         */
        private fun postListResult(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>?) {
            DelayUtils.post { deliverListOrEmpty(list, callback) }
        }

        private fun notifyTrue(callback: (Boolean) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback.invoke(true)
        }

        private fun notifyMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * A null list becomes a new empty ArrayList, so callers never receive null; a non-null
         * list is passed on as is.
         */
        private fun <T> deliverListOrEmpty(list: List<T>?, callback: (List<T>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(ArrayList())
                return
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback.invoke(list)
        }

        private fun deliverTicketBalance(
            callback: ((MovieTicketBalanceBean) -> Unit)?,
            bean: MovieTicketBalanceBean
        ) {
            callback?.invoke(bean)
        }

        /**
         * Wraps one config load as an Observable source. It emits a single Boolean and never
         * completes, which is enough for zip, because zip pairs it with the first emitted drama
         * list.
         */
        private fun requestAllDramaListSource(
            center: DataCenter,
            time: Long,
            emitter: ObservableEmitter<Boolean>
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.requestIndexNeedConfig(time) { success ->
                emitter.onNext(success)
            }
        }

        private fun deliverBalanceInfo(
            callback: (UserInfo.BalanceInfo) -> Unit,
            balanceInfo: UserInfo.BalanceInfo
        ) {
            callback.invoke(balanceInfo)
        }

        private fun deliverCount(callback: ((Int) -> Unit)?, count: Int) {
            callback?.invoke(count)
        }

        /**
         * A new empty list is created on each call, so receivers may modify it.
         */
        private fun <T> deliverEmptyList(callback: ((List<T>) -> Unit)?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(ArrayList())
        }

        // Error listener: reports the failure on the UI thread.
        private fun <T> onDramaListError(callback: ((List<T>) -> Unit)?, error: Throwable) {
            // The Throwable is dropped; callers get the same empty list as for "no dramas", so
            // they cannot tell a failure from an empty result.
            DelayUtils.post { deliverEmptyList(callback) }
        }

        // Drama ids that are not numbers are skipped.
        private fun emitDramaDetails(ids: List<String>, emitter: ObservableEmitter<List<DramaInfo>>) {
            // For example, ids ["12", "x", "7"] become [12, 7]. If the SDK returns null, an empty
            // list is emitted, so the zip still completes its pair.
            val dramaIds = ArrayList<Long>()
            for (id in ids) {
                try {
                    dramaIds.add(id.toLong())
                } catch (e: Exception) {
                }
            }
            ComponentManager.getInstance().getThirdGGSdkService()
                .loadDramaByIdList(AppContext.getContext(), dramaIds) { list ->
                    if (list == null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        emitter.onNext(ArrayList())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        emitter.onNext(list)
                    }
                }
        }
    }

    // ── 缓存数据 ──────────────────────────────────────────────────────────

    /** 短剧源列表及其加载时间 */
    private var dramaInfos: List<DramaInfo>? = null
    /**
     * Elapsed-realtime stamp of the last catalogue load; -1 means never loaded, and isCacheFresh
     * requires a positive value.
     */
    private var lastLoadTime: Long = -1
    /**
     * Only one SDK catalogue load runs at a time; callers that arrive meanwhile are parked in
     * listeners and flushed when it returns. CopyOnWriteArrayList lets callbacks be added while
     * the list is being iterated.
     */
    private val isRefreshing = AtomicBoolean(false)
    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()

    /** 用户配置的加载状态 */
    private var lastFetchTime: Long = -1
    /**
     * lastFetchTime is set only after a successful config load, so a failed load is retried on the
     * next request. fetching and loadCallbacks merge concurrent config loads the same way
     * isRefreshing and listeners do for the catalogue.
     */
    private val fetching = AtomicBoolean(false)
    private val loadCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /**
     * Elapsed time of the last write to the cached config. Config responses whose request started
     * before this are not applied.
     */
    private var lastRequestTime: Long = -1

    /**
     * User mode string from the config; null means the config has not been loaded yet, and
     * getUserMode relies on that.
     */
    private var filterText: String? = null
    /**
     * Drama source type. It is taken only from the first response that sets it; later responses do
     * not overwrite it.
     */
    private var cursor: Int? = null
    /**
     * Holds the config's lotteryAndLevelWithdrawVersion value.
     */
    private var maxConcurrency = 0
    /** 是否为新用户. */
    private var newUserFlag: Boolean? = null
    /**
     * The user's balance info. saveUserPosition, updateSelection and fetchBalanceInfo change it in
     * place, so every holder of the reference sees those changes.
     */
    private var activeTask: UserInfo.BalanceInfo? = null
    /**
     * sequenceId and totalCount hold the current and total movie-ticket counts, kept in step with
     * the cache by reportState.
     */
    internal var sequenceId = 0
    internal var totalCount = 0
    private var config: UserStatisticalData? = null
    /** 提现列表 */
    internal var items: List<WithdrawInfo>? = null
    /** 观看记录列表 */
    internal var dramaList: MutableList<UserInfo.ViewDramaDetail>? = null
    /**
     * Every assignment, including those from re-parsed cache, is also pushed to
     * UserUtil.setWithdrawGroup.
     */
    internal var baseIndex = 0
        set(value) {
            field = value
            UserUtil.setWithdrawGroup(value)
        }
    /**
     * ad, retryCount2, lastLoadTime2, lastPosition and awardIndex hold fastAdConfig, viewOrder,
     * userExp, firstUnlockAwardStatus and userLevel from the config.
     */
    private var ad: UserInfo.FastAdConfig? = null
    private var retryCount2 = 0
    private var lastLoadTime2 = 0L
    private var lastPosition: Int? = null
    var awardIndex = 0
    /** 配置信息 */
    private var userInfo: ConfigInfo? = null
    /** 会员信息 */
    private var banner: MemberInfo? = null
    /** 快手 Key */
    private var adProvider: KsDramaKey? = null
    @Volatile
    private var ready = false

    var callback: DramaItem? = null
    var listener: DramaItem? = null

    /**
     * Writes a small JSON entry to JsonCacheStore once, when the singleton is created, before any
     * method reads the cache.
     */
    init {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        JsonCacheStore.saveCached(json)
    }

    // ── 用户配置 ──────────────────────────────────────────────────────────

    private fun requestIndexNeedConfig(timestamp: Long = TEN_MINUTES_MS, callback: (Boolean) -> Unit) {
        // Returns quickly when the config was loaded within timestamp ms: for example, with the
        // 10-minute default and a load 5 minutes ago, true is posted without a request. Otherwise
        // the first caller that wins the compareAndSet starts the request, and later callers are
        // routed to waitUntilLoaded.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timestamp
        isCacheFresh2(timestamp).let {
            if (it) {
                DelayUtils.post {
                    notifyTrue(callback)
                }
                return
            }
            // CAS：确保同一时间仅发起一次远程请求
            if (fetching.compareAndSet(false, true)) {
                // 第一个请求者：发起远程读取
                loadCallbacks.add(callback)
                // requestCount(true) also replaces the member info. lastFetchTime moves only on
                // success, so a failed load is not treated as fresh.
                requestCount(true) { success ->
                    if (success) {
                        lastFetchTime = SystemClock.elapsedRealtime()
                    }
                    // All waiting callbacks get the same success flag. The list is cleared before
                    // fetching is reset, so the next load starts with an empty queue.
                    DelayUtils.post {
                        for (it in loadCallbacks) {
                            it.invoke(success)
                        }
                        loadCallbacks.clear()
                        fetching.set(false)
                    }
                }
            } else {
                // 后续请求者：等待当前远程读取回调完成
                DelayUtils.post {
                    waitUntilLoaded(this, callback)
                }
            }
        }
    }

    /**
     * Same as requestIndexNeedConfig, with a 30-second default freshness window.
     */
    private fun refreshIfStale(currentConfigId: Long = DEFAULT_TIMEOUT_MS, callback: (Boolean) -> Unit) {
        requestIndexNeedConfig(currentConfigId, callback)
    }

    /**
     * The start time is taken before the request, so handleConfigResponse can tell whether a newer
     * cache write has happened since. z is passed to reportPlayState and also decides whether the
     * member info is replaced.
     */
    private fun requestCount(z: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedRealtime = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance()
            .reportPlayState(z, { res -> handleConfigResponse(elapsedRealtime, callback, z, res) }, { e -> onSignInError(callback, e) })
    }

    /**
     * If the request started before the last cache write, the response is dropped but the callback
     * still gets true. For example, a request started at 1000 ms is ignored after a write at 1500
     * ms. A missing or unparsable body gives false.
     */
    private fun handleConfigResponse(
        requestTime: Long,
        callback: (Boolean) -> Unit,
        updateMemberInfo: Boolean,
        response: JSONObject?
    ) {
        if (requestTime != -1L) {
            val lastRequest = lastRequestTime
            // The response belongs to a request older than the last recorded one: skip applying it.
            if (lastRequest != -1L && requestTime < lastRequest) {
                callback.invoke(true)
                return
            }
        }
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val info = try {
                JSON.parseObject(data, UserInfo::class.java)
            } catch (e: Exception) {
                null
            }
            if (info != null) {
                // Member info is replaced only for requests made with updateMemberInfo true.
                if (updateMemberInfo) {
                    banner = info.memberInfo
                }
                // The source type is fixed by the first response that carries it.
                if (cursor == null) {
                    cursor = info.dramaSourceType
                }
                filterText = info.userMode
                maxConcurrency = info.lotteryAndLevelWithdrawVersion
                newUserFlag = info.newUser
                activeTask = info.balanceInfo
                sequenceId = info.currMovieTicket
                totalCount = info.totalMovieTicket
                config = info.statisticalData
                items = info.withdrawInfos
                dramaList = info.viewDramaDetails
                baseIndex = info.withdrawGuide
                ad = info.fastAdConfig
                retryCount2 = info.viewOrder
                lastLoadTime2 = info.userExp
                lastPosition = info.firstUnlockAwardStatus
                // The cached new-user flag is set only once, so it keeps the first value the
                // server reported.
                if (UserUtil.getCachedIsNewUser() == null) {
                    UserUtil.setCachedIsNewUser(info.newUser)
                }
                awardIndex = info.userLevel
                userInfo = info.configInfo
                DramaHomeView.getInstance().applyConfig(info.homeViewConfig)
                // The whole data JSON is cached, guarded by the request start time, so an older
                // response cannot overwrite a newer write.
                reportThrottled(JSONObject(data), requestTime)
                callback.invoke(true)
                return
            }
        }
        callback.invoke(false)
    }

    /**
     * True when a successful load is within ttl ms. For example, a ttl of 600000 with a load
     * 200000 ms ago gives true. A ttl of -1 is always false, because the elapsed difference is
     * never negative.
     */
    private fun isCacheFresh2(ttl: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (lastFetchTime > 0 && SystemClock.elapsedRealtime() - lastFetchTime <= ttl) {
            return true
        }
        return false
    }

    /** 把用户配置写入本地缓存；请求早于上次保存时不覆盖 */
    private fun reportThrottled(reportJson: JSONObject, minInterval: Long = -1L) {
        if (AppContextHolder.isDebug()) {
            val valueJson = reportJson.optJSONObject(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            if (valueJson != null) {
                val report = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastRequestTime
                valueJson.toString()
            }
        }
        // With the default -1 the staleness check is skipped, so local edits from
        // updateCachedConfig are always written. They also move lastRequestTime forward, so a
        // config request that started before such an edit is afterwards discarded.
        if (minInterval != -1L && minInterval < lastRequestTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // The payload is wrapped in an object with a fixed decoded entry and stored through
        // JsonCacheStore. lastRequestTime is stamped with the current elapsed time first.
        val reportData = JSONObject()
        reportData.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        reportData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), reportJson)
        lastRequestTime = SystemClock.elapsedRealtime()
        JsonCacheStore.saveCached(reportData)
    }

    /** 读取缓存的用户配置 JSON */
    private fun loadCachedConfig(): String? {
        // Reads the entry that reportThrottled writes; a null or empty result is returned as null.
        val request = JSONObject()
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = JsonCacheStore.loadCached(request)
        return if (cached.isNullOrEmpty()) null else cached
    }

    /**
     * Parses the cached JSON again on every call, so callers always see the latest cache write;
     * unparsable content gives null.
     */
    private fun parseCachedConfig(): UserInfo? {
        val cached = loadCachedConfig() ?: return null
        return try {
            JSON.parseObject(cached, UserInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // 修改缓存配置中的一项后写回
    private fun updateCachedConfig(block: (JSONObject) -> Unit) {
        // Does nothing when no config is cached yet, so edits made before the first load change
        // only memory. Parse errors and errors thrown by block are swallowed.
        val cached = loadCachedConfig() ?: return
        try {
            val cachedJson = JSONObject(cached)
            block(cachedJson)
            reportThrottled(cachedJson)
        } catch (e: Exception) {
            // 缓存内容无法解析时忽略
        }
    }

    /**
     * 保存用户统计数据，并把传入的 JSON 合并进已缓存的数据中。
     */
    private fun saveUserStatisticalData(data: UserStatisticalData?, json: JSONObject?) {
        // Memory is updated only when data is not null, and the cache only when both data and json
        // are present.
        if (data != null) {
            this.config = data
            if (json != null) {
                updateCachedConfig { it.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json) }
            }
        }
    }

    /**
     * Stores the value even when it is the -1 fallback used by handleItemResponse for a missing
     * field.
     */
    private fun updatePendingValue(value: Int) {
        lastPosition = value
        // A broken cache entry is skipped silently.
        updateCachedConfig { it.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value) }
    }

    /**
     * retryCount goes to sequenceId and errorCode to totalCount; both are written to the cache in
     * the same edit.
     */
    private fun reportState(retryCount: Int, errorCode: Int) {
        this.sequenceId = retryCount
        this.totalCount = errorCode
        updateCachedConfig {
            it.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.sequenceId)
            it.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.totalCount)
        }
    }

    /**
     * 读取缓存的配置，附加数组后写回.
     */
    private fun storeDatas(array: JSONArray?) {
        // A null array leaves the cache untouched.
        array ?: return
        updateCachedConfig { it.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array) }
    }

    /**
     * A null list leaves both memory and cache untouched. The list is copied into a mutable list
     * so saveDrama can replace entries. The cache is updated only when the raw array is present
     * too.
     */
    private fun setDramaList(list: List<UserInfo.ViewDramaDetail>?, array: JSONArray?) {
        if (list == null) return
        this.dramaList = list.toMutableList()
        if (array == null) return
        updateCachedConfig { it.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array) }
    }

    /**
     * Only an entry with a matching id is replaced; an unknown drama is not appended, either in
     * memory or in the cached array. The cached array is matched by comparing one string field of
     * each element.
     */
    private fun saveDrama(viewDrama: UserInfo.ViewDramaDetail?, dramaObj: JSONObject?) {
        if (viewDrama == null) return

        // 1. List<UserInfo.ViewDramaDetail> 替换
        val index = dramaList?.indexOfFirst { it.id == viewDrama.id } ?: -1
        if (index != -1) {
            dramaList?.set(index, viewDrama)
        }

        // 2. 替换缓存 JSON 中的条目
        dramaObj?.let { newObj ->
            updateCachedConfig { cacheRoot ->
                val array = cacheRoot.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val detailIndex = array?.let { arr ->
                    for (i in 0 until arr.length()) {
                        if (newObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                            arr.getJSONObject(i).optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        ) return@let i
                    }; -1
                } ?: -1
                if (detailIndex != -1) {
                    array?.put(detailIndex, newObj)
                    cacheRoot.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                }
            }
        }
    }

    /**
     * 更新本地进度并写回缓存配置
     */
    fun saveWatchProgress(startTime: Long?, endTime: Int?) {
        // If both values are null, nothing changes. startTime is stored as the experience value
        // and endTime as the level, in memory and in the cache.
        if (startTime == null && endTime == null) return
        startTime?.let {
            lastLoadTime2 = it
        }
        endTime?.let {
            awardIndex = it
        }
        updateCachedConfig {
            startTime?.let { v -> it.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), v) }
            endTime?.let { v -> it.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), v) }
        }
    }

    /**
     * The displayed balance is rebuilt from the new value, and the cache then receives the same
     * balance and display string that memory holds.
     */
    private fun saveUserPosition(d: Double?, other: Double?) {
        // 更新内存缓存余额
        activeTask?.let { balance ->
            if (d != null) {
                balance.balance = d
                balance.showBalance = buildBalanceKey(balance, d.toString())
            }
        }
        updateCachedConfig { key5 ->
            val key6 = key5.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activeTask?.let { balance ->
                key6?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balance.balance)
                key6?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balance.showBalance)
            }
            key5.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), key6)
        }
    }

    /**
     * A configId of -1 means no selection. The withdraw and cashback ratios are copied from the
     * config whose id matches, then the whole balance info is serialized with fastjson back into
     * the cache.
     */
    private fun updateSelection(configId: Int) {
        val balanceInfo = this.activeTask
        if (configId != -1 && balanceInfo != null) {
            val userWithdrawInfo = balanceInfo.userWithdrawInfo
            if (userWithdrawInfo != null) {
                userWithdrawInfo.configId = configId
                val withdrawBalanceRatioConfigs = balanceInfo.withdrawBalanceRatioConfigs
                if (withdrawBalanceRatioConfigs != null) {
                    for (withdrawBalanceRatioConfig in withdrawBalanceRatioConfigs) {
                        if (withdrawBalanceRatioConfig != null && configId == withdrawBalanceRatioConfig.configId) {
                            userWithdrawInfo.cashbackRatio = withdrawBalanceRatioConfig.cashbackRatio
                            userWithdrawInfo.withdrawRatio = withdrawBalanceRatioConfig.withdrawRatio
                        }
                    }
                }
                updateCachedConfig {
                    it.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(activeTask)))
                }
            }
        }
    }

    /**
     * Returns the cached config. If its statistics are not from today, the daily counters are
     * zeroed in the returned copy only, and a forced remote load (MIN_TIME) is started whose
     * result is ignored. Any exception gives null.
     */
    fun getCachedDramaInfo(): UserInfo? {
        try {
            val parsed = parseCachedConfig()
            if (parsed != null) {
                val now = System.currentTimeMillis()
                // 缓存的统计不是今天的，清零当日计数并重新拉取
                val statistical = parsed.statisticalData
                if (statistical != null && !DateUtil.isSameDay(statistical.dataTime, now)) {
                    statistical.todayAddTicketTimes = 0
                    statistical.todayViewEpisode = 0
                    statistical.todayFinishViewEpisode = 0
                    requestIndexNeedConfig(MIN_TIME) { }
                }
                return parsed
            }
        } catch (e: Exception) {
        }
        return null
    }

    // ── 用户模式 ──────────────────────────────────────────────────────────

    fun getUserMode(callback: (String?) -> Unit) {
        // A loaded mode is returned synchronously. Otherwise the config is loaded with the
        // 30-second window, and the mode is passed even if it is still null, for example after a
        // failed load.
        val mode = this.filterText
        if (mode != null) {
            callback.invoke(mode)
            return
        }
        refreshIfStale {
            callback.invoke(this.filterText)
        }
    }

    /**
     * A null version gives false; the match is case-sensitive.
     */
    fun containsLotteryVersion(version: String?): Boolean {
        return version?.contains(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
        ) ?: false
    }

    /**
     * A null text gives false.
     */
    fun startsWithKeyword(text: String?): Boolean {
        if (text != null) {
            return text.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return false
    }

    // 用户模式中是否带有对应标记
    fun isSupportedMode(mode: String?) = containsLotteryVersion(mode)
    /**
     * These aliases all share the same containment check, except containsMarker, which uses the
     * prefix check.
     */
    fun isModeEnabled(mode: String?) = containsLotteryVersion(mode)
    fun shouldRefreshUserLevel(mode: String?) = containsLotteryVersion(mode)
    fun containsMarker(mode: String?) = startsWithKeyword(mode)
    fun containsWebMarker(mode: String?) = containsLotteryVersion(mode)
    private fun isMatchedMode(mode: String?) = containsLotteryVersion(mode)

    /** 是否为抽奖模式或等级提现模式 */
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        // The mode test is made after getUserMode has loaded the config if needed.
        getUserMode { text ->
            isLotteryAndLevelWithdraw(containsLotteryVersion(text))
        }
    }

    /**
     * Alias of isLotteryAndLevelWithdraw.
     */
    fun observeLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) = isLotteryAndLevelWithdraw(callback)

    /** 是否为抽奖模式，以及该模式的版本 */
    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
        // Also passes the lotteryAndLevelWithdrawVersion value stored in maxConcurrency.
        getUserMode {
            isLotteryAndLevelWithdraw.invoke(containsLotteryVersion(it), maxConcurrency)
        }
    }

    /**
     * fetchBalanceStyle, requestPlayConfig and observeState are aliases of
     * isLotteryAndLevelWithdrawVersion.
     */
    fun fetchBalanceStyle(callback: (Boolean, Int) -> Unit) = isLotteryAndLevelWithdrawVersion(callback)
    fun requestPlayConfig(callback: (Boolean, Int) -> Unit) = isLotteryAndLevelWithdrawVersion(callback)
    fun observeState(callback: (Boolean, Int) -> Unit) = isLotteryAndLevelWithdrawVersion(callback)

    /** 是否快速领取，以及当前用户模式 */
    fun observeQuickReceive(callback: (Pair<Boolean, String?>) -> Unit) {
        // The pair holds the prefix-check result and the raw mode, which may be null.
        getUserMode { callback.invoke(Pair(startsWithKeyword(it), it)) }
    }

    /**
     * Only a null mode falls back to the membership check; any non-null mode gives false.
     */
    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        getUserMode { string: String? ->
            if (string == null) {
                isMemberUser { isMember: Boolean -> callback.invoke(isMember) }
            } else {
                callback.invoke(false)
            }
        }
    }

    // ── 剧源 / 会员 ────────────────────────────────────────────────────────

    /** 剧源类型：1 穿山甲，2 快手 */
    fun checkLoginStatus(callback: (Int) -> Unit) {
        // A known source type is posted at once. Otherwise the config is loaded, and if the type
        // is still unknown after that, 1 is posted.
        val current = this.cursor
        if (current != null) {
            DelayUtils.post { callback.invoke(current) }
            return
        }
        refreshIfStale {
            val fallback = this.cursor ?: 1
            DelayUtils.post { callback.invoke(fallback) }
        }
    }

    /** 会员是否有效；type 20 为永久会员，0 为非会员，其余看到期时间 */
    fun checkMemberStatus(timeoutMs: Long, callback: ((Boolean) -> Unit)?) {
        // Evaluates whatever member info is held after the load, even if the load failed. For
        // example, with an expireTime of 1000 and a server time of 999, the result is true. An
        // expired membership does not reset ready.
        requestIndexNeedConfig(timeoutMs) {
            val memberInfo = this.banner?.userMemberInfo
            if (memberInfo != null) {
                val memberType = memberInfo.memberType
                if (memberType == 20) {
                    ready = true
                    DelayUtils.post { callback?.invoke(true) }
                } else if (memberType == 0) {
                    DelayUtils.post { callback?.invoke(false) }
                    ready = false
                } else {
                    val now = ServerTimeUtils.getInstance().currentTime
                    if (now < memberInfo.expireTime) {
                        ready = true
                        DelayUtils.post { callback?.invoke(true) }
                    } else {
                        DelayUtils.post { callback?.invoke(false) }
                    }
                }
            } else {
                DelayUtils.post { callback?.invoke(false) }
            }
        }
    }

    /**
     * MAX_TIME reuses any earlier successful load.
     */
    fun checkMemberStatus(callback: ((Boolean) -> Unit)?) {
        checkMemberStatus(MAX_TIME, callback)
    }

    /** 刷新用户信息与参数 */
    fun refreshUserInfo(callback: ((Boolean) -> Unit)?) {
        // A 1000 ms window means the config is loaded again unless it was loaded within the last
        // second.
        checkMemberStatus(1000L, callback)
    }

    /** 是否为会员用户 */
    fun isMemberUser(callback: (Boolean) -> Unit) {
        // Alias of checkMemberStatus without a timeout.
        checkMemberStatus(callback)
    }

    /** 获取会员信息中的 VIP 配置 */
    fun getVipInfo(): MemberInfo.UserMemberInfo? {
        return banner?.userMemberInfo
    }

    /**
     * A loaded configInfo (userInfo) is taken as the sign that the config is present, and the
     * goods list is then read from the member info.
     */
    fun getMemberGoodsConfigs(callback: (List<MemberGoods>?) -> Unit) {
        if (this.userInfo != null) {
            callback.invoke(this.banner?.memberGoodsConfigs)
        } else {
            refreshIfStale {
                callback.invoke(this.banner?.memberGoodsConfigs)
            }
        }
    }

    /**
     * Adapts getMemberGoodsConfigs to a StateListener.
     */
    fun queryCommodityList(listener: StateListener<List<MemberGoods>?>) {
        getMemberGoodsConfigs { listener.onResult(it) }
    }

    /** 轮播短剧列表，配置未加载时先拉取配置 */
    fun getCarouselDramas(callback: (List<ConfigInfo.RecommendDrama>?) -> Unit) {
        // Uses the same loaded-config test as getMemberGoodsConfigs, with the 10-minute default
        // window.
        if (userInfo != null) {
            callback(banner?.carouselDramas)
            return
        }
        requestIndexNeedConfig {
            callback(banner?.carouselDramas)
        }
    }

    /** 返回快手 Key */
    fun getKsUserInfo(): KsDramaKey? = adProvider

    /**
     * drama and getKsUserInfo return the key stored by setKsDramaKey, which is null until it has
     * been set.
     */
    fun drama(): KsDramaKey? = adProvider

    /**
     * Lets a caller write center() to get the same instance.
     */
    operator fun invoke(): DataCenter = this

    /**
     * This is the only method here that assigns the key.
     */
    fun setKsDramaKey(provider: KsDramaKey?) {
        adProvider = provider
    }

    // ── 新用户 ────────────────────────────────────────────────────────────

    /** 判定是否为新用户. */
    fun isNewUser(callback: (Boolean) -> Unit) {
        // The cached flag overwrites the in-memory one on every call. If no flag is known even
        // after the load, the callback is not invoked.
        parseCachedConfig()?.let { newUserFlag = it.newUser }
        newUserFlag?.let {
            callback.invoke(it)
            return
        }
        requestIndexNeedConfig {
            newUserFlag?.let {
                callback.invoke(it)
            }
        }
    }

    /** 首次解锁奖励是否待领取，以及提现引导实验分组 */
    fun queryNewUserStatus(callback: (Boolean, Int) -> Unit) {
        // The cached values replace memory first. If no status is known even after the load, the
        // callback is not invoked.
        parseCachedConfig()?.apply {
            lastPosition = firstUnlockAwardStatus
            baseIndex = withdrawGuide
        }
        lastPosition?.let {
            callback.invoke(it == MODE_SINGLE, baseIndex)
            return
        }
        requestIndexNeedConfig {
            lastPosition?.let {
                callback.invoke(it == MODE_SINGLE, baseIndex)
            }
        }
    }

    /**
     * Keeps only the first flag of queryNewUserStatus.
     */
    fun needShowNewUserRedPocket(callback: (Boolean) -> Unit) {
        queryNewUserStatus { show, _ -> callback.invoke(show) }
    }

    /**
     * A cached config answers synchronously. Otherwise the load completes through
     * WithdrawGuideTestCallback, which is given onResult and this instance.
     */
    fun getWithdrawGuideTest(onResult: (Int) -> Unit) {
        val info = parseCachedConfig()
        if (info != null) {
            baseIndex = info.withdrawGuide
            onResult.invoke(baseIndex)
            return
        }
        requestIndexNeedConfig(callback = WithdrawGuideTestCallback(onResult, this))
    }

    fun requestActivityFlow(onResult: (Int) -> Unit) = getWithdrawGuideTest(onResult)

    /** 新用户推荐短剧，配置未加载时先拉取配置 */
    fun getNewUserRecommend(callback: (List<ConfigInfo.RecommendDrama>) -> Unit) {
        // If the config still has no configInfo after the load, the callback is not invoked.
        val info = userInfo
        if (info != null) {
            callback(info.recommendDramaConfigs)
            return
        }
        requestIndexNeedConfig {
            userInfo?.let { callback(it.recommendDramaConfigs) }
        }
    }

    // ── 广告 / 配置项 ─────────────────────────────────────────────────────

    fun loadNewUserAd(callback: (UserInfo.FastAdConfig?) -> Unit) {
        // Only a non-null cached config is returned at once; after a load, the callback may
        // receive null.
        val cached = ad
        if (cached != null) {
            callback.invoke(cached)
            return
        }
        requestIndexNeedConfig {
            callback.invoke(ad)
        }
    }

    fun getFastAdConfig(callback: (UserInfo.FastAdConfig?) -> Unit) = loadNewUserAd(callback)
    /**
     * Adapts a receiver-style lambda to loadNewUserAd's plain callback.
     */
    fun observePreLoadConfig(callback: UserInfo.FastAdConfig?.() -> Unit) = loadNewUserAd { callback(it) }
    fun requestUnlockDialogConfig(callback: (UserInfo.FastAdConfig?) -> Unit) = loadNewUserAd(callback)
    fun requestMovieTicketDialogConfig(callback: (UserInfo.FastAdConfig?) -> Unit) = loadNewUserAd(callback)

    /** 返回看广告奖励的票数 */
    fun getGlobalAdAwardTicket(callback: (Int?) -> Unit) {
        // Same pattern: configInfo answers at once; otherwise the config is loaded with the
        // 10-minute window, and the callback is skipped if configInfo is still missing.
        val info = userInfo
        if (info != null) {
            callback(info.globalAdAwardTicket)
            return
        }
        requestIndexNeedConfig {
            userInfo?.let { callback(it.globalAdAwardTicket) }
        }
    }

    /**
     * Uses the 30-second window; the callback is skipped if configInfo is still missing after the
     * load.
     */
    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        val userInfo = this.userInfo
        if (userInfo != null) {
            callback.invoke(userInfo.episodeBalanceAward)
        } else {
            refreshIfStale {
                this.userInfo?.let { callback.invoke(it.episodeBalanceAward) }
            }
        }
    }

    fun getEpisodeBalance(callback: (Double) -> Unit) = getEpisodeBalanceAward(callback)
    fun getUserEpisodeBalance(callback: (Double) -> Unit) = getEpisodeBalanceAward(callback)
    fun fetchRate(callback: (Double) -> Unit) = getEpisodeBalanceAward(callback)

    /**
     * Posts the global unlock-episode count, or 0 when the config still has no unlock info after
     * the load.
     */
    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        val config = this.userInfo?.unlockEpisodeConfigInfo
        if (config != null) {
            DelayUtils.post { dispatchResult(callback, config) }
        } else {
            refreshIfStale {
                val value = this.userInfo?.unlockEpisodeConfigInfo
                if (value != null) {
                    DelayUtils.post { dispatchResult(callback, value) }
                } else {
                    DelayUtils.post { callback.invoke(0) }
                }
            }
        }
    }

    /**
     * The ratio may be null even when the config is loaded.
     */
    fun getViewFinishEpisodeRatio(callback: (Double?) -> Unit) {
        val local = userInfo
        if (local != null) {
            callback.invoke(local.viewFinishEpisodeRatio)
            return
        }
        requestIndexNeedConfig {
            userInfo?.let { callback.invoke(it.viewFinishEpisodeRatio) }
        }
    }

    /**
     * A null ratio is dropped, so the callback is not called in that case.
     */
    fun fetchRewardProgress(callback: (Double) -> Unit) = getViewFinishEpisodeRatio { ratio -> ratio?.let(callback) }

    /** Coins the KS player page earned: the balance views refresh, a level-up reloads the user info. */
    fun updateGold(gold: Int, upgrade: Boolean) {
        // A level-up triggers a member and config reload with a 1-second window. The event is
        // posted in every case.
        if (upgrade) refreshUserInfo(null)
        org.greenrobot.eventbus.EventBus.getDefault().post(unnamed.FloatWindowOpenEvent())
    }

    /** Runs the task on the main thread once the user config is loaded */
    fun execute(task: Runnable) = requestIndexNeedConfig { DelayUtils.post(task) }

    /** Reloads the user config, whose watch records hold the unlocked episodes */
    fun queryUnlockStatus(callback: (Boolean) -> Unit) = requestIndexNeedConfig(MIN_TIME, callback)

    /**
     * Looks for the first cached level entry that matches, for example level 3 with startExp 100
     * and endExp 200 gives (100, 200). If none matches, the config is loaded again and the
     * callback runs once for each matching entry, which may be zero times.
     */
    fun getExpRangeForLv(level: Int, callback: (Pair<Long, Long>) -> Unit) {
        val cached = userInfo?.lvConfigs
        if (cached != null) {
            for (info in cached) {
                if (info.lv == level) {
                    callback.invoke(info.startExp to info.endExp)
                    return
                }
            }
        }
        requestIndexNeedConfig {
            userInfo?.lvConfigs?.forEach {
                if (it.lv == level) {
                    callback.invoke(it.startExp to it.endExp)
                }
            }
        }
    }

    // ── 观看统计 / 电影票 ─────────────────────────────────────────────────

    fun requestUserStatisticalData(callback: (UserStatisticalData) -> Unit) {
        // Always waits for a load attempt with the 10-minute window; the callback is skipped when
        // no statistics are held.
        requestIndexNeedConfig {
            DelayUtils.post {
                val result = config
                if (result != null) {
                    callback.invoke(result)
                }
            }
        }
    }

    /**
     * The counters are first set from the cache, then the config is refreshed within a 30-minute
     * window (1800000 ms) through RequestUserMovieTicketCallback.
     */
    fun requestUserMovieTicket(callback: (Int, Int) -> Unit) {
        parseCachedConfig()?.let {
            this.sequenceId = it.currMovieTicket
            this.totalCount = it.totalMovieTicket
        }
        refreshIfStale(1800000L, RequestUserMovieTicketCallback(callback, this))
    }

    /**
     * Keeps only the current ticket count.
     */
    fun requestUserMovieTicket(callback: (Int) -> Unit) = requestUserMovieTicket { current, _ -> callback(current) }

    /**
     * A cached config answers synchronously and syncs the fields; the return inside apply leaves
     * the whole method. Otherwise the values held in memory after the load are passed.
     */
    fun getUserExpAndLevel(callback: (Long, Int) -> Unit) {
        parseCachedConfig()?.apply {
            lastLoadTime2 = userExp
            awardIndex = userLevel
            callback.invoke(userExp, userLevel)
            return
        }
        requestIndexNeedConfig {
            callback.invoke(lastLoadTime2, awardIndex)
        }
    }

    /** 在当前经验值上累加并保存 */
    fun addUserExp(id: Long, callback: (Boolean) -> Unit) {
        // id is treated as an experience delta: for example, 120 plus 30 saves 150 with the level
        // unchanged. The callback always gets true, and the cache changes only if a cached config
        // exists.
        getUserExpAndLevel { exp, level ->
            saveWatchProgress(exp + id, level)
            callback.invoke(true)
        }
    }

    /** 返回最近观看的短剧 id，本地无记录时先拉取配置 */
    fun requestNewestDramaId(newestIDCallBack: (String?) -> Unit) {
        // The first watch record is treated as the newest; the order is that of the server's list.
        val list = dramaList
        if (!list.isNullOrEmpty()) {
            val newestId = list[0].id
            if (newestId != null) {
                newestIDCallBack.invoke(newestId)
                return
            }
        }
        requestIndexNeedConfig {
            newestIDCallBack.invoke(dramaList?.firstOrNull()?.id)
        }
    }

    /**
     * 获取剧集的观看序号：优先使用已缓存的值，否则从观看记录中按剧 id 查找.
     */
    fun resolveIndex(item: DramaItem): Int {
        // Looks up the first record with this drama's id and a positive order, and stores it on
        // the item so the next call returns early. Without such a record it returns one past the
        // user's viewOrder, for example 7 gives 8.
        val cachedIndex = item.viewOrder
        if (cachedIndex > 0) {
            //已缓存
            return cachedIndex
        }
        val list = dramaList
        if (list != null) {
            for (entry in list) {
                if (entry.id == item.getDramaId().toString() && entry.viewOrder > 0) {
                    item.viewOrder = entry.viewOrder
                    return entry.viewOrder
                }
            }
        }
        return retryCount2 + 1
    }

    // ── 余额 / 提现 ───────────────────────────────────────────────────────

    fun fetchBalanceInfo(callback: (UserInfo.BalanceInfo) -> Unit) {
        // The cached config replaces the in-memory balance first, and the display string is
        // rebuilt on every call. If no balance is known even after the load, the callback is not
        // invoked.
        parseCachedConfig()?.let { activeTask = it.balanceInfo }
        activeTask?.let { balance ->
            balance.showBalance = buildBalanceKey(balance, "${balance.balance}")
            DelayUtils.post { deliverBalanceInfo(callback, balance) }
            return
        }
        requestIndexNeedConfig {
            activeTask?.apply {
                showBalance = buildBalanceKey(this, "${balance}")
                DelayUtils.post { callback.invoke(this) }
            }
        }
    }

    /**
     * The result is delivered through DealShowBalanceCallback, which receives the amount and the
     * callback.
     */
    fun dealShowBalance(convertBalance: String, callback: (String) -> Unit) {
        fetchBalanceInfo(DealShowBalanceCallback(convertBalance, callback, this))
    }

    /**
     * Same as dealShowBalance, but through DealShowFanliCallback.
     */
    fun dealShowFanli(content: String, onResult: (String) -> Unit) {
        fetchBalanceInfo(DealShowFanliCallback(content, onResult, this))
    }

    /** 按提现配置的比例换算展示余额 */
    internal fun buildBalanceKey(balanceInfo: UserInfo.BalanceInfo, amount: String): String {
        // Only when the mode passes the prefix check and a withdraw config matches the user's
        // configId is the amount scaled by withdrawRatio percent. For example, a ratio of 50 and
        // "10" multiply to about 5, then are rounded to 4 places and formatted. The return inside
        // forEach exits on the first match.
        val tag = filterText
        if (tag != null && startsWithKeyword(tag)) {
            val configId = balanceInfo.userWithdrawInfo?.configId
            if (configId != null) {
                balanceInfo.withdrawBalanceRatioConfigs?.forEach { levelRate ->
                    if (levelRate != null && levelRate.configId == configId) {
                        // The configured rate is a percentage
                        val rate = BigDecimal(levelRate.withdrawRatio).multiply(BigDecimal(0.01)).toString()
                        val result = BigDecimalUtils.multiplyStringsScaled(amount, rate, 4)
                        return BigDecimalUtils.formatNumber(result)
                    }
                }
            }
        }
        return BigDecimalUtils.formatNumber(amount)
    }

    /** 按返现比例换算返利金额（不低于最小 ecpm 换算值，不超过最大奖励） */
    internal fun buildBalanceSignature(
        balanceInfo: UserInfo.BalanceInfo,
        rawBalance: String
    ): String {
        // When the mode matches and a config matches, the balance is first raised to the
        // minEcpm-derived floor, multiplied by the cashback percentage, capped at maxBalanceAward,
        // then divided by the withdraw percentage. For example, 2 with 30 and 50 gives 0.6, then
        // 1.2, if the floor and cap do not apply. Without a match, rawBalance is returned
        // unchanged.
        var resolvedBalance = rawBalance
        val text = filterText
        if (text != null && text.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val configId = balanceInfo.userWithdrawInfo?.configId
            if (configId != null) {
                balanceInfo.withdrawBalanceRatioConfigs?.forEach { config ->
                    if (config != null && config.configId == configId) {
                        val cashbackRatio = BigDecimal(config.cashbackRatio).multiply(BigDecimal(0.01))
                        val withdrawRatio = BigDecimal(config.withdrawRatio).multiply(BigDecimal(0.01))
                        // 计算提现金额
                        userInfo?.let {
                            val balance = BigDecimalUtils.divideStrings(
                                it.minEcpm,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                            if (!BigDecimalUtils.isGreaterThan(resolvedBalance, balance)) {
                                resolvedBalance = balance
                            }
                        }
                        var amount = BigDecimal(resolvedBalance)
                            .multiply(cashbackRatio)
                            .setScale(4, RoundingMode.HALF_UP)
                            .toString()
                        userInfo?.let {
                            if (BigDecimalUtils.isGreaterThan(amount, it.maxBalanceAward)) {
                                amount = it.maxBalanceAward
                            }
                        }
                        val result = BigDecimal(amount).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                        return BigDecimalUtils.formatNumber(result)
                    }
                }
            }
        }
        return resolvedBalance
    }

    /**
     * A TTL of -1 always reloads the config before experience and level are passed to
     * CurrentBalanceCouldWithDrawInfoCallback.
     */
    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (WithdrawInfo?) -> Unit) {
        requestIndexNeedConfig(-1L) {
            getUserExpAndLevel(CurrentBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun))
        }
    }

    /**
     * Same flow with NextBalanceCouldWithDrawInfoCallback.
     */
    fun getNextBalanceWithdrawInfo(withdrawInfoFun: (WithdrawInfo?) -> Unit) {
        requestIndexNeedConfig(-1L) {
            getUserExpAndLevel(NextBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun))
        }
    }

    /** 当前余额是否可提现 */
    fun currentBalanceCouldWithDraw(callback: (Boolean) -> Unit) {
        // With no matching withdraw info the result is false without reading the balance.
        currentBalanceCouldWithDrawInfo { withdrawInfo ->
            if (withdrawInfo == null) {
                callback(false)
            } else {
                fetchBalanceInfo(CurrentBalanceCouldWithDrawCallback(withdrawInfo, callback))
            }
        }
    }

    /**
     * isCurrentBalanceCouldWithDraw and checkWithdraw are aliases.
     */
    fun isCurrentBalanceCouldWithDraw(callback: (Boolean) -> Unit) = currentBalanceCouldWithDraw(callback)
    fun checkWithdraw(callback: (Boolean) -> Unit) = currentBalanceCouldWithDraw(callback)

    /**
     * Long.MAX_VALUE reuses any earlier successful load.
     */
    fun findCurrentMaxWithdrawInfo(movieTicketBalanceBean: MovieTicketBalanceBean, withdrawInfo: (WithdrawInfo?) -> Unit) {
        requestIndexNeedConfig(Long.MAX_VALUE) {
            getUserExpAndLevel(FindCurrentMaxWithdrawInfoCallback(this, withdrawInfo, movieTicketBalanceBean))
        }
    }

    // ── 短剧列表 ──────────────────────────────────────────────────────────

    /**
     * 通过 CSJ 拉取短剧列表。
     * 缓存仍有效时直接回调；已有请求进行中时排队等待，否则发起请求并在完成后分发给所有等待的回调。
     */
    private fun requestDramaItemsByCSJ(time: Long, callback: (List<DramaInfo>) -> Unit) {
        // The list is assigned and stamped inside the posted block, before the waiting listeners
        // run, so a callback made from there sees the new cache.
        val cached = dramaInfos
        if (cached != null && isCacheFresh(time)) {
            DelayUtils.post { callback.invoke(cached) }
            return
        }
        if (isRefreshing.compareAndSet(false, true)) {
            listeners.add(callback)
            ComponentManager.getInstance().getThirdGGSdkService().loadContentList(AppContext.getContext()) { list: List<DramaInfo> ->
                DelayUtils.post {
                    dramaInfos = list
                    lastLoadTime = SystemClock.elapsedRealtime()
                    for (listener in listeners) {
                        listener.invoke(list)
                    }
                    listeners.clear()
                    isRefreshing.set(false)
                }
            }
        } else {
            DelayUtils.post {
                requestDataOrQueue(callback)
            }
        }
    }

    /**
     * 尝试使用缓存，否则注册回调，等待网络请求完成。
     * 注册前需再次检查状态 — 排队期间条件可能已发生变化。
     */
    private fun requestDataOrQueue(callback: (List<DramaInfo>) -> Unit) {
        // A list stays usable without an age limit here, but only while no refresh is running;
        // during a refresh the callback waits for its result.
        val data = dramaInfos
        if (data != null && !isRefreshing.get() && isCacheFresh(Long.MAX_VALUE)) {
            DelayUtils.post { callback.invoke(data) }
            return
        }
        listeners.add(callback)
    }

    /**
     * For example, with maxAgeMs 600000 and a load 700000 ms ago, the result is false.
     */
    private fun isCacheFresh(maxAgeMs: Long): Boolean {
        return lastLoadTime > 0 &&
            SystemClock.elapsedRealtime() - lastLoadTime <= maxAgeMs
    }

    /**
     * Bridges the catalogue load to an Observable emitter for zip.
     */
    private fun emitAllDramaList(ttl: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
        requestDramaItemsByCSJ(ttl) { list ->
            emitter.onNext(list)
        }
    }

    /**
     * 并发请求短剧列表与配置，通过 Observable.zip 组装为 `List<DramaItem>`。
     */
    @SuppressLint("CheckResult")
    fun requestAllDramaList(time: Long = TEN_MINUTES_MS, callback: (List<DramaItem>) -> Unit) {
        // Loads the catalogue and the config in parallel with the same TTL and joins them in
        // createZipper. The work is subscribed on the io scheduler, and the result or an empty
        // list is posted to the callback.
        Observable.zip(
            Observable.create<List<DramaInfo>> { e -> emitAllDramaList(time, e) },
            Observable.create<Boolean> { e -> requestAllDramaListSource(this, time, e) },
            createZipper()
        ).subscribeOn(Schedulers.io())
            .subscribe({ res -> postListResult(callback, res) }, { e -> onDramaListError(callback, e) })
    }

    @SuppressLint("CheckResult")
    private fun fetchAndMerge(list: List<String>, videoId: Long, callback: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        Observable.zip(Observable.create<List<DramaInfo>> { emitter -> emitDramaDetails(list, emitter) }, Observable.create<Boolean> { emitter ->
            requestAllDramaListSource(this, videoId, emitter)
        }, createZipper()).subscribeOn(Schedulers.io()).subscribe(
            {
                postListResult(callback, it)
            },
            {
                onDramaListError(callback, it)
            }
        )
    }

    /**
     * 将 `List<DramaInfo>` 组装为 `List<DramaItem>`，并按用户配置填充解锁集数与热度信息。
     */
    private fun createZipper(): BiFunction<List<DramaInfo>, Boolean, List<DramaItem>> {
        // A failed config load gives an empty list even when dramas were loaded. A per-drama
        // special unlock count overrides the global one. If several type configs list the drama,
        // the last one sets the heat. requestTab then adds the watch-record data.
        return BiFunction { list, res ->
            if (res) {
                val out = ArrayList<DramaItem>()
                for (drama in list) {
                    val item = DramaItem()
                    item.gzdpDrama = drama
                    out.add(item)
                    val userInfo = userInfo
                    if (userInfo != null) {
                        val unlockConfig = userInfo.unlockEpisodeConfigInfo
                        if (unlockConfig != null) {
                            // 命中单剧特殊配置时不再使用全局解锁集数
                            item.indexUnlock = unlockConfig.specialUnlockConfigs
                                ?.firstOrNull { it != null && drama.dramaId == it.id }?.idx
                                ?: unlockConfig.globalUnlockEpisode
                        }
                        userInfo.dramaTypeConfigs?.forEach { type ->
                            type.specialIdxConfigs?.firstOrNull { it.id == drama.dramaId.toString() }?.let {
                                item.heatType = it.heatType
                                item.heatNum = it.heatNum
                            }
                        }
                    }
                    requestTab(item, false)
                }
                out
            } else {
                ArrayList()
            }
        }
    }

    /** 在全部短剧中查找 id 对应的一部并复制 */
    internal fun buildDramaModel(id: String?, records: List<DramaItem>): DramaItem? {
        // Ids are compared as strings, and a copy is returned so the caller can change it without
        // touching the shared list.
        for (record in records) {
            if (record.gzdpDrama?.dramaId?.toString() == id) {
                return DramaItem.copyDrama(record)
            }
        }
        return null
    }

    /** 用观看记录刷新短剧的解锁与看完信息 */
    internal fun refreshDramaItem(item: DramaItem) = requestTab(item, false)

    /**
     * Applies the first watch record whose id matches. removePrefix also moves the drama's current
     * episode to the last one watched. A drama with no record keeps its earlier values.
     */
    fun requestTab(item: DramaItem, removePrefix: Boolean) {
        val drama = item.gzdpDrama ?: return
        for (viewDramaDetail in dramaList ?: emptyList<UserInfo.ViewDramaDetail>()) {
            if (drama.dramaId.toString() == viewDramaDetail.id) {
                if (removePrefix) {
                    drama.currentEpisode = viewDramaDetail.lastViewNo
                }
                item.lastViewNo = viewDramaDetail.lastViewNo
                item.lastViewTime = viewDramaDetail.lastViewTime
                item.unlockEpisodes = viewDramaDetail.unLockEpisodes
                item.finishedEpisodes = viewDramaDetail.finishEpisodes
                item.viewOrder = viewDramaDetail.viewOrder
                item.receiveFinishAwardNo = viewDramaDetail.receiveFinishAwardNo
                item.episodes = buildEpisodes(drama.totalEpisodes, item.indexUnlock, item.unlockEpisodes, item.finishedEpisodes)
                break
            }
        }
    }

    // 所有集先记为锁定，已解锁的集替换之；每项为单个集号或“起-止”范围
    private fun buildEpisodes(total: Int, freeCount: Int, unlock: List<String>?, finished: List<String>?): MutableList<DramaItem.Episode> {
        // For example, total 5, freeCount 2 and unlock ["4"] leave 3 and 5 locked. Finished
        // numbers then index the list by position no - 1, and numbers beyond its size are ignored
        // by getOrNull.
        val queue = TreeSet<DramaItem.Episode>()
        for (no in 1..total) {
            queue.add(DramaItem.Episode.create(no, true))
        }
        val queue1 = TreeSet<DramaItem.Episode>()
        unlock?.forEach { range ->
            episodeRange(range).forEach { queue1.add(DramaItem.Episode.create(it, false)) }
        }
        // A freeCount of 0 or less adds no free episodes.
        for (no in 1..freeCount) {
            queue1.add(DramaItem.Episode.create(no, false))
        }
        queue.removeAll(queue1)
        queue.addAll(queue1)
        val episodes = ArrayList(queue)
        finished?.forEach { range ->
            episodeRange(range).forEach { no -> episodes.getOrNull(no - 1)?.finished = true }
        }
        return episodes
    }

    /**
     * One part gives a single-episode range and two or more give first..second; text that does not
     * parse gives an empty range, so that entry adds nothing.
     */
    private fun episodeRange(range: String): IntRange {
        val parts = range.split(*emptyArray<String>()).filter { it.isNotEmpty() }
        return try {
            if (parts.size > 1) parts[0].toInt()..parts[1].toInt() else parts[0].toInt()..parts[0].toInt()
        } catch (_: Exception) {
            IntRange.EMPTY
        }
    }

    /** 按类型分组的短剧列表 */
    fun requestAllDramaListByHeatType(callback: (List<DramaHeatType>) -> Unit) {
        // Uses the default 10-minute TTL, does the grouping on BackgroundExecutor, and posts the
        // groups in the order of the config's type list.
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        requestAllDramaList { list: List<DramaItem> ->
            BackgroundExecutor.getInstance().execute {
                val dramaTypeList = ArrayList<DramaHeatType>()
                userInfo?.dramaTypeConfigs?.forEach { info ->
                    if (info != null) {
                        val heatType = DramaHeatType()
                        heatType.type = info.type
                        heatType.name = info.typeName
                        heatType.list = filterAndSortRewards(
                            info.excludeIds ?: emptyList(),
                            info.type,
                            info.typeName,
                            info.specialIdxConfigs,
                            list
                        )
                        dramaTypeList.add(heatType)
                    }
                }
                DelayUtils.post {
                    val elapsed = StringDecoder.decode(ByteArray(0), ByteArray(0)) +
                        (SystemClock.elapsedRealtime() - startElapsedRealtime)
                    callback.invoke(dramaTypeList)
                }
            }
        }
    }

    /**
     * Sets gzType on the shared source items, then copies the dramas that pass: type 0 keeps every
     * type, other types keep only the matching type name, and excluded ids are dropped. Configured
     * dramas are pulled out and placed at their 1-based idx in ascending order; for example, idx 2
     * in a five-item list goes to index 1, and an idx at or past the end is appended. When two
     * configs share an idx, only the later drama is placed, and the earlier one is left out.
     */
    private fun filterAndSortRewards(removeShowList: List<String>, gzType: Int, gzList: String?, configs: List<SpecialIdxConfig?>?, source: List<DramaItem>): List<DramaItem> {
        val tempList = ArrayList<DramaItem>()
        source.forEach {
            it.gzType = gzType
            if ((gzType == 0 || it.gzdpDrama.type == gzList) && !removeShowList.contains(it.gzdpDrama.dramaId.toString())) {
                tempList.add(DramaItem.copyDrama(it))
            }
        }
        val specialList = ArrayList<DramaItem>()
        val idxMap = HashMap<Int, DramaItem>()
        tempList.forEach { model ->
            configs?.forEach { config ->
                if (config != null && config.id == model.gzdpDrama.dramaId.toString()) {
                    specialList.add(model)
                    idxMap[config.idx] = model
                }
            }
        }
        tempList.removeAll(specialList)
        idxMap.keys.toSortedSet().forEach {
            val model = idxMap[it]
            if (model != null) {
                if (tempList.size > it) {
                    // A configured position of 0 or less inside the list is not inserted
                    if (it > 0) {
                        tempList.add(it - 1, model)
                    }
                } else {
                    tempList.add(model)
                }
            }
        }
        return tempList
    }

    /**
     * The catalogue is loaded with the 10-minute default, and the ids are picked out by
     * RequestDramaDetailListCallback.
     */
    fun requestDramaDetail(list: List<String>, callback: (List<DramaItem>) -> Unit) {
        requestAllDramaList(callback = RequestDramaDetailListCallback(list, this, callback))
    }

    /** 按单个短剧 id 请求详情 */
    fun requestDramaDetail(id: String, callback: (DramaItem?) -> Unit) {
        // Wraps the id in a one-element list and narrows the result through
        // RequestDramaDetailCallback.
        val list: MutableList<String> = ArrayList()
        list.add(id)
        requestDramaDetail(list, RequestDramaDetailCallback(callback))
    }

    /** 快手短剧：按观看记录补全集数解锁信息 */
    fun requestDramaDetailKS(
        content: KsContentItem,
        callback: (DramaItem?) -> Unit
    ) {
        // The item is marked as source type 2. Without tube data it is posted at once with no
        // watch data. Otherwise the config is loaded first, and episodes are built only if a
        // record for the tube id exists, using the item's own indexUnlock.
        val dramaItem = DramaItem()
        dramaItem.dramaSourceType = 2
        dramaItem.ksDrama = content
        val tubeData = content.tube
        if (tubeData != null) {
            requestIndexNeedConfig {
                dramaList?.firstOrNull { tubeData.tubeId.toString() == it.id }?.let { bean ->
                    dramaItem.lastViewNo = bean.lastViewNo
                    dramaItem.lastViewTime = bean.lastViewTime
                    dramaItem.unlockEpisodes = bean.unLockEpisodes
                    dramaItem.finishedEpisodes = bean.finishEpisodes
                    dramaItem.receiveFinishAwardNo = bean.receiveFinishAwardNo
                    dramaItem.episodes = buildEpisodes(tubeData.totalEpisodeCount, dramaItem.indexUnlock, dramaItem.unlockEpisodes, dramaItem.finishedEpisodes)
                    dramaItem.finishedNum = dramaItem.getFinishedCount()
                }
                DelayUtils.post {
                    callback.invoke(dramaItem)
                }
            }
            return
        }
        DelayUtils.post {
            callback.invoke(dramaItem)
        }
    }

    /**
     * Alias of requestDramaDetailKS.
     */
    fun createDramaItem(content: KsContentItem, callback: (DramaItem?) -> Unit) = requestDramaDetailKS(content, callback)

    fun requestDramaListHistory(callback: (List<DramaItem>) -> Unit) {
        // Source type 2 gives an empty history; any other type reuses the catalogue without an age
        // limit.
        checkLoginStatus { i ->
            if (i == 2) {
                DelayUtils.post { callback.invoke(ArrayList()) }
            } else {
                requestAllDramaList(MAX_TIME, RequestDramaListHistoryCallback(this, callback))
            }
        }
    }

    /** 在短剧列表中按关键字搜索 */
    fun searchDrama(keyword: String, callback: (List<DramaItem>) -> Unit) {
        // Reuses a catalogue up to 30 minutes old.
        requestAllDramaList(1800000L, SearchDramaCallback(keyword, ArrayList(), callback))
    }

    /** 按剧 id 拉取用户标记过的剧（搜索页的大家都在看 / 猜你喜欢） */
    fun requestRecommendDramaList(primary: (List<DramaItem>) -> Unit, backup: (List<DramaItem>) -> Unit) {
        // A request failure gives both callbacks an empty list.
        DramaNetModel.getInstance().requestDramaUrls(
            { response -> handleDramaUrlsResponse(this, primary, backup, response) },
            { _ -> DelayUtils.post { primary.invoke(ArrayList()); backup.invoke(ArrayList()) } }
        )
    }

    fun requestDramaList(
        onSuccess: (List<DramaItem>) -> Unit,
        onError: (List<DramaItem>) -> Unit
    ) {
        // Sends the stored id list. An empty id result calls onError synchronously, while a
        // request failure posts it.
        DramaNetModel.getInstance().postIdList(
            PrefsCache.getStringList(),
            { response ->
                val ids = ArrayList<String>()
                response?.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { array ->
                    for (i in 0 until array.length()) ids.add(array.optString(i))
                }
                if (ids.isNotEmpty()) {
                    requestDramaDetail(ids, onSuccess)
                } else {
                    onError.invoke(ArrayList())
                }
            },
            { DelayUtils.post { onError.invoke(ArrayList()) } })
    }

    // ── 上报 / 领奖 ───────────────────────────────────────────────────────

    fun requestDramaStatus(drama: DramaItem, dramaId: Long, episode: Int, status: Int, title: String?, type: String?, count: Int, onSuccess: ((MovieTicketBalanceBean) -> Unit)?, onError: ((String) -> Unit)?) {
        // A network failure posts the decoded message to onError.
        val requestInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status
        DramaNetModel.getInstance().requestRecentUserHistoryReport(dramaId, episode, status, title, type, count,
            { obj -> handleItemResponse(status, drama, onError, onSuccess, obj) },
            { _ -> DelayUtils.post { notifyMessage(onError) } })
    }

    /**
     * Alias of requestDramaStatus.
     */
    fun takeTheReward(drama: DramaItem, dramaId: Long, episode: Int, status: Int, title: String?, type: String?, count: Int, onSuccess: ((MovieTicketBalanceBean) -> Unit)?, onError: ((String) -> Unit)?) =
        requestDramaStatus(drama, dramaId, episode, status, title, type, count, onSuccess, onError)

    // Applies a server response: counters, config and drama list are updated, callbacks run on the UI thread.
    private fun handleItemResponse(
        mode: Int,
        item: DramaItem,
        onError: ((String) -> Unit)?,
        onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
        response: JSONObject?
    ) {
        // Tickets and the pending value are saved first. The statistics are compared while the old
        // ones are still held, so saveUserStatisticalData must come after the comparison. Without
        // data, the current ticket count is lowered by one but not below 0, for example 3 gives 2
        // and 0 stays 0.
        val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val bean = JSON.parseObject(data.toString(), MovieTicketBalanceBean::class.java)
            reportState(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            updatePendingValue(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
            try {
                val parsed = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserStatisticalData::class.java
                )
                val current = config
                // mode 2: an unchanged count means this episode was already reported
                if (mode == 2 && current != null && parsed != null && current.totalViewEpisode == parsed.totalViewEpisode) {
                    DelayUtils.post { notifyMessage(onError) }
                } else {
                    DelayUtils.post { onSuccess?.invoke(bean) }
                }
                saveUserStatisticalData(
                    parsed,
                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            } catch (e: Exception) {
            }
            // The watch records are replaced before requestTab, so the item and its current
            // episode reflect this report.
            setDramaList(
                JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserInfo.ViewDramaDetail::class.java
                ),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            requestTab(item, true)
        } else {
            DelayUtils.post { notifyMessage(onError) }
            val remaining = sequenceId - 1
            reportState(if (remaining >= 0) remaining else 0, totalCount)
        }
    }

    /** 领取观看奖励，回调格式化后的增加余额 */
    fun fetchDramaData(dramaId: Int, index: Int, type: Int, callback: (String?) -> Unit) {
        // Failures go to onRequestError, which passes the same decoded text for every error.
        DramaNetModel.getInstance().requestEarnReceive(dramaId, index, type,
            { response -> handleEarnReceive(this, callback, response) },
            { e -> onRequestError(callback, e) })
    }

    fun loadDramas(type: DramaItem?, onSuccess: ((ReceiveAwardBean) -> Unit)?, onError: ((String) -> Unit)?) {
        DramaNetModel.getInstance().requestRecentUserViewReport(
            { obj -> handleReceiveAward(this, onSuccess, onError, obj) },
            { _ -> DelayUtils.post { notifyMessage(onError) } })
    }

    fun requestIndexDrama(
        onSuccess: ((ReceiveAwardBean) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().requestRecentUserTicketHistory(
            { obj -> handleReceiveAward(this, onSuccess, onError, obj) },
            { _ -> DelayUtils.post { notifyMessage(onError) } })
    }

    /**
     * The balance is saved first. awardIndex is copied before saveWatchProgress stores the new
     * level, so the bean carries the level held before this response. success runs only after the
     * display text has been built.
     */
    private fun handleReceiveAward(mInstance: DataCenter, success: ((ReceiveAwardBean) -> Unit)?, fail: ((String) -> Unit)?, js: JSONObject?) {
        val receiveAwardStr = js?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val receiveAward = try {
            JSON.parseObject(receiveAwardStr, ReceiveAwardBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (receiveAward != null) {
            mInstance.saveUserPosition(receiveAward.balance, null)
            receiveAward.awardIndex = mInstance.awardIndex
            mInstance.saveWatchProgress(receiveAward.userExp, receiveAward.userLevel)

            mInstance.dealShowBalance(receiveAward.awardCash.toString()) { newText ->
                receiveAward.awardText = newText
                DelayUtils.post { success?.invoke(receiveAward) }
            }

            mInstance.getUserMode {
                if (mInstance.isMatchedMode(it)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            DelayUtils.post {
                notifyMessage(fail)
            }
        }
    }

    /** 用电影票解锁剧集 */
    fun requestDramaEpisodes(
        item: DramaItem,
        index: Int,
        count: Int,
        success: (MovieTicketBalanceBean) -> Unit,
        fail: (String?) -> Unit,
    ) {
        // The unlock request is sent with the drama id, start index and count; a failure posts the
        // decoded text to fail.
        DramaNetModel.getInstance().requestUnlockEpisodes(
            item.getDramaId(),
            index,
            count,
            { response -> applyResponse(this, item, success, fail, response) },
            { _ -> DelayUtils.post { notifyText(fail) } }
        )
    }

    /**
     * Applies the unlock response in order: balance, tickets, statistics, cached array, watch
     * records and level. awardIndex is copied before the new level is saved. The callback waits
     * until the display balance has been rebuilt.
     */
    private fun applyResponse(
        center: DataCenter,
        item: DramaItem,
        callback: (MovieTicketBalanceBean) -> Unit,
        failCallback: (String?) -> Unit,
        jsonObject: JSONObject?
    ) {
        // 预先获取响应文本（用于后续解析）
        val rawText = jsonObject?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val movieTicketBalanceBean = try {
            JSON.parseObject(rawText, MovieTicketBalanceBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (rawText != null && movieTicketBalanceBean != null) {
            val rawObj = JSONObject(rawText)
            center.saveUserPosition(movieTicketBalanceBean.balance, null)
            center.reportState(movieTicketBalanceBean.currMovieTicket, movieTicketBalanceBean.totalMovieTicket)

            center.saveUserStatisticalData(
                movieTicketBalanceBean.userStatisticalData,
                rawObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )

            center.storeDatas(rawObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

            center.setDramaList(
                movieTicketBalanceBean.viewDramaDetails,
                rawObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            movieTicketBalanceBean.awardIndex = center.awardIndex

            center.saveWatchProgress(
                movieTicketBalanceBean.userExp,
                movieTicketBalanceBean.userLevel
            )

            center.requestTab(item, false)

            center.getUserMode {
                if (center.isMatchedMode(it)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
            center.dealShowBalance(movieTicketBalanceBean.balance.toString()) { s ->
                movieTicketBalanceBean.showBalance = s
                DelayUtils.post {
                    deliverTicketBalance(callback, movieTicketBalanceBean)
                }
            }
        } else {
            //数据为空的情况
            DelayUtils.post {
                notifyText(failCallback)
            }
        }
    }

    /**
     * 请求首页数据
     */
    fun requestHomeData(callback: (EarnProgressResult?) -> Unit) {
        // A parse failure or a request error gives the callback null.
        DramaNetModel.getInstance().requestConfig(
            { response -> handleEarnProgressResponse(callback, response) },
            { error -> onProgressError(callback, error) }
        )
    }

    private fun handleEarnProgressResponse(callback: (EarnProgressResult?) -> Unit, response: JSONObject?) {
        if (response != null) {
            val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            try {
                val result = JSON.parseObject(data, EarnProgressResult::class.java)
                DelayUtils.post { deliverProgress(callback, result) }
                return
            } catch (e: Exception) {
            }
        }
        DelayUtils.post { deliverEmptyProgress(callback) }
    }

    private fun onProgressError(callback: (EarnProgressResult?) -> Unit, error: VolleyError) {
        DelayUtils.post { deliverEmptyProgress(callback) }
    }

    private fun deliverEmptyProgress(callback: (EarnProgressResult?) -> Unit) {
        callback.invoke(null)
    }

    private fun deliverProgress(callback: (EarnProgressResult?) -> Unit, result: EarnProgressResult?) {
        callback.invoke(result)
    }

    /**
     * Same call with no extra value.
     */
    fun fetchDramaContent(
        dramaId: Int,
        current: Int,
        episodeId: Int,
        callback: (String?) -> Unit,
    ) {
        fetchDramaContent(dramaId, current, episodeId, null, callback)
    }

    fun fetchDramaContent(
        dramaId: Int,
        current: Int,
        episodeId: Int,
        extra: String?,
        callback: (String?) -> Unit,
    ) {
        // The raw response JSON is passed as a string and a failure as null. The result is not
        // posted through DelayUtils, unlike most callbacks here.
        val response = DramaNetModel.getInstance()
        response.postEpisodeStatus(dramaId, current, episodeId, extra, {
            callback.invoke(it?.toString())
        }, {
            callback.invoke(null)
        })
    }
}
