package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.model.EarnProgressResult
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DramaHomeView
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.Callback2
import unnamed.DelayUtils
import unnamed.DramaInfo
import unnamed.JsonCacheStore

class DataCenter {
    companion object {
        private val instance by lazy { DataCenter() }
        const val CACHE_VERSION = 2
        private const val DEFAULT_TIMEOUT_MS = 30_000L
        private const val TEN_MINUTES_MS = 10 * 60 * 1000L
        private val CONFIG_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val MIN_TIME = Long.MIN_VALUE
        private const val MAX_TIME = Long.MAX_VALUE

        @JvmStatic
        fun getInstance(): DataCenter = instance
    }

    private val fetching = AtomicBoolean()
    private val isRefreshing = AtomicBoolean()
    private var ready = false
    private val listeners = CopyOnWriteArrayList<unnamed.Callback2<List<DramaInfo>, Unit>>()
    private val loadCallbacks = CopyOnWriteArrayList<unnamed.Callback2<Boolean, Unit>>()
    private var lastUpdate = 0L
    private var lastLoadTime = 0L
    private var filterText: String? = null
    private var cursor: Int? = null
    private var maxConcurrency: Int = 0
    private var banner: UserInfo.MemberInfo? = null
    private var items: List<DramaInfo>? = null
    private var retryCount: Int = 0
    private var errorCode: Int = 0
    private var config: UserInfo.UserStatisticalData? = null
    private var withdrawInfos: MutableList<UserInfo.WithdrawInfo>? = null
    private var baseIndex: Int = 0
    private var activeTask: UserInfo.BalanceInfo? = null
    private var dramaList: MutableList<UserInfo.ViewDramaDetail>? = null
    private var retryCount2: Int = 0
    private var awardIndex: Int = 0
    private var lastLoadTime2: Long = 0L
    private var lastPosition: Int? = null
    private var ad: UserInfo.FastAdConfig? = null
    private var lastRequestTime: Long = -1
    private var userInfo: UserInfo.ConfigInfo? = null
    private var newUserFlag: Boolean? = null

    private fun deliverEmptyList(callback: Callback2<List<DramaInfo>, Unit>) {
        callback.invoke(ArrayList())
    }

    private fun findRecord(id: String, records: List<DramaRecord>): DramaRecord? {
        for (record in records) {
            if (record.info.id.toString() == id) {
                return record
            }
        }
        return null
    }

    private fun handleConfigResponse(
        requestTime: Long,
        callback: Callback2<Boolean, Unit>,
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
            val info = JSON.parseObject(data, UserInfo::class.java)
            if (info != null) {
                if (updateMemberInfo) {
                    banner = info.memberInfo
                }
                if (cursor == null) {
                    cursor = info.dramaSourceType
                }
                filterText = info.title
                maxConcurrency = info.lotteryAndLevelWithdrawVersion
                newUserFlag = info.newUser
                activeTask = info.balanceInfo
                retryCount = info.currMovieTicket
                errorCode = info.totalMovieTicket
                config = info.userStatisticalData
                withdrawInfos = info.withdrawInfos
                dramaList = info.viewDramaDetails
                baseIndex = info.withdrawGuide
                ad = info.fastAdConfig
                retryCount2 = info.viewOrder
                lastLoadTime2 = info.userExp
                lastPosition = info.firstUnlockAwardStatus
                if (UserUtil.getNewUser() == null) {
                    UserUtil.setNewUser(info.newUser)
                }
                awardIndex = info.userLevel
                userInfo = info.configInfo
                DramaHomeView.getInstance().applyConfig(info.homeViewConfig)
                reportThrottled(JSONObject(data), requestTime)
                callback.invoke(true)
                return
            }
        }
        callback.invoke(false)
    }

    private fun findRecordCopy(id: String, records: List<DramaRecord>): DramaRecord? {
        for (record in records) {
            if (record.info.id.toString() == id) {
                return DramaRecord.copyOf(record)
            }
        }
        return null
    }

    private fun onRequestError(callback: Callback2<List<DramaInfo>, Unit>, error: VolleyError?) {
        DelayUtils.post { notifyRequestFailed(callback) }
    }

    private fun isCacheFresh(maxAgeMs: Long): Boolean {
        return lastLoadTime > 0 &&
            SystemClock.elapsedRealtime() - lastLoadTime <= maxAgeMs
    }

    private fun deliverList(callback: Callback2<List<DramaInfo>, Unit>, list: List<DramaInfo>) {
        callback.invoke(list)
    }

    private fun deliverCount(callback: Callback2<Int, Unit>, count: Int) {
        callback.invoke(count)
    }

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
                val query = JSONObject()
                query.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )

                val localCache = JsonCacheStore.localCache(query)
                if (localCache != null) {
                    try {
                        val cacheJson = JSONObject(localCache)
                        cacheJson.put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            JSONObject(JSON.toJSONString(activeTask))
                        )
                        reportThrottled(cacheJson)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun onLoadError(callback: Callback2<Boolean, Unit>, error: Throwable) {
        DelayUtils.post { notifyLoadFailed(callback) }
    }

    private fun deliverListOrEmpty(list: List<DramaInfo>?, callback: Callback2<List<DramaInfo>, Unit>) {
        if (list == null) {
            callback.invoke(ArrayList())
        } else {
            callback.invoke(list)
        }
    }

    private fun handleEarnProgressResponse(callback: Callback2<EarnProgressResult?, Unit>, response: JSONObject?) {
        if (response != null) {
            val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            try {
                val result = JSON.parseObject(data, EarnProgressResult::class.java)
                DelayUtils.post { deliverEarnProgress(callback, result) }
                return
            } catch (e: Exception) {
            }
        }
        DelayUtils.post { notifyEarnProgressFailed(callback) }
    }

    private fun reportState(retryCount: Int, errorCode: Int) {
        this.retryCount = retryCount
        this.errorCode = errorCode
        val query = JSONObject()
        query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val localCache = JsonCacheStore.localCache(query)
        if (localCache != null) {
            try {
                val cacheJson = JSONObject(localCache)
                cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.retryCount)
                cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.errorCode)
                reportThrottled(cacheJson)
            } catch (e: Exception) {
            }
        }
    }

    private fun onStateReportError(callback: Callback2<Boolean, Unit>, error: VolleyError?) {
        DelayUtils.post { notifyStateReportFailed(callback) }
        val retry = retryCount - 1
        reportState(if (retry < 0) 0 else retry, errorCode)
    }

    private fun refreshIfStale(currentConfigId: Long = DEFAULT_TIMEOUT_MS, callback: unnamed.Callback2<Boolean, Unit>) {
        fetchRemote(currentConfigId, callback)
    }
}
