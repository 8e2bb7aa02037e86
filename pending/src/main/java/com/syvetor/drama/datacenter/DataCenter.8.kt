package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserInfo.ConfigInfo
import com.syvetor.drama.model.UserInfo.MemberInfo
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.model.UserInfo.UserStatisticalData
import com.syvetor.drama.model.UserInfo.WithdrawInfo
import com.syvetor.drama.util.ServerTimeUtils
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DelayUtils
import unnamed.JsonCacheStore

class DataCenter private constructor() {

    private var lastPosition: Int? = null

    private var userInfo: ConfigInfo? = null

    private var withdrawInfos: List<WithdrawInfo>? = null

    private var cursor: Int? = null

    private var banner: MemberInfo? = null

    private var filterText: String? = null

    private var callback: DramaItem? = null

    private var retryCount = 0

    private var retryCount2 = 0

    private var errorCode = 0

    private val isRefreshing = AtomicBoolean(false)

    private val fetching = AtomicBoolean(false)

    private val loadCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    @Throws(JSONException::class)
    fun updatePendingValue(value: Int) {
        lastPosition = value
        val cacheKey = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val cached = JsonCacheStore.loadCached(cacheKey)
        if (cached == null) {
            return
        }
        // A broken cache entry is skipped silently.
        try {
            val updated = JSONObject(cached).apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
            }
            syncPendingValue(updated)
        } catch (e: Exception) {
        }
    }

    fun userMode(callback: (String?) -> Unit) {
        val mode = this.filterText
        if (mode != null) {
            callback.invoke(mode)
            return
        }
        refreshIfStale {
            val single = this.filterText
            if (single != null) {
                callback.invoke(single)
            } else {
                callback.invoke(null)
            }
        }
    }

    fun setCallback(value: DramaItem?) {
        callback = value
    }

    fun dramaSourceType(callback: (Int) -> Unit) {
        val current = this.cursor
        if (current != null) {
            val asInt = current
            DelayUtils.post { callback.invoke(asInt) }
            return
        }
        refreshIfStale {
            val fallback = this.cursor
            if (fallback != null) {
                val asInt = fallback
                DelayUtils.post { callback.invoke(asInt) }
            } else {
                DelayUtils.post { callback.invoke(1) }
            }
        }
    }

    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        val userInfo = this.userInfo
        if (userInfo != null) {
            callback.invoke(userInfo.episodeBalanceAward)
        } else {
            refreshIfStale {
                val next = this.userInfo
                if (next != null) {
                    callback.invoke(next.episodeBalanceAward)
                }
            }
        }
    }

    fun requestUserMovieTicket(callback: (Int, Int) -> Unit) {
        val cacheKey = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val cached = JsonCacheStore.loadCached(cacheKey)
        if (cached != null) {
            try {
                val attempt = JSON.parseObject(cached, UserInfo::class.java)
                if (attempt != null) {
                    val curTime = attempt
                    this.retryCount2 = curTime.currMovieTicket
                    this.errorCode = curTime.totalMovieTicket
                }
            } catch (e: Exception) {
            }
        }
        refreshIfStale(1800000L) {
            callback.invoke(this.retryCount2, this.errorCode)
        }
    }

    fun memberUserWhetherItWorks(timeoutMs: Long, callback: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        fetchRemote(timeoutMs) {
            if (this.userInfo == null) {
                return@fetchRemote
            }
            val userInfo = this.banner
            val memberInfo = userInfo?.userMemberInfo
            if (memberInfo != null) {
                val memberType = memberInfo.memberType
                // Type 20 counts as active without an expiry check, type 0 as inactive.
                if (memberType == 20) {
                    setReady(true)
                    DelayUtils.post { callback?.invoke(true) }
                } else if (memberType == 0) {
                    DelayUtils.post { callback?.invoke(false) }
                    if (isLoaded) {
                        refreshUserInfo { }
                        setReady(false)
                    }
                } else {
                    val now = ServerTimeUtils.getInstance().currentTime
                    val expiry = memberInfo.expireTime
                    if (now < expiry) {
                        setReady(true)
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

    fun memberUserWhetherItWorks(callback: ((Boolean) -> Unit)?) {
        memberUserWhetherItWorks(MAX_TIME, callback)
    }

    fun requestUserStatisticalData(callback: (UserStatisticalData) -> Unit) {
        fetchRemote {
            val target = this@DataCenter
            DelayUtils.post {
                val result = target.getConfig()
                if (result != null) {
                    callback.invoke(result)
                }
            }
        }
    }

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
        val response = DramaNetModel.getInstance()
        response.postEpisodeStatus(dramaId, current, episodeId, extra, {
            callback.invoke(it?.toString())
        }, {
            callback.invoke(null)
        })
    }

    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        val userInfo = this.userInfo
        val config = userInfo?.unlockEpisodeConfigInfo
        if (config != null) {
            DelayUtils.post { callback.invoke(config.unlockCount) }
        } else {
            refreshIfStale {
                val v = this.userInfo
                val value = v?.unlockEpisodeConfigInfo
                if (value != null) {
                    DelayUtils.post { callback.invoke(value.unlockCount) }
                } else {
                    DelayUtils.post { callback.invoke(0) }
                }
            }
        }
    }

    fun getMemberGoodsConfigs(callback: (List<MemberGoods>?) -> Unit) {
        if (this.userInfo != null) {
            val variable = this.banner
            callback.invoke(variable?.memberGoodsConfigs)
        } else {
            refreshIfStale {
                callback.invoke(this.banner?.memberGoodsConfigs)
            }
        }
    }

    companion object {
        const val CACHE_VERSION = 2

        private val CONFIG_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val MIN_TIME = Long.MIN_VALUE

        private const val MAX_TIME = Long.MAX_VALUE

        private const val DEFAULT_TIMEOUT_MS = 30_000L

        fun getInstance(): DataCenter = dataCenter

        private val dataCenter by lazy { DataCenter() }

    }
}
