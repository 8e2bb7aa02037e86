package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.BiCallback
import unnamed.Callback2
import unnamed.JsonCacheStore
import unnamed.PrefsCache

class DataCenter {
    companion object {
        private val dataCenter by lazy { DataCenter() }
        fun getInstance() = dataCenter
        private val CONFIG_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val TEN_MINUTES_MS = 10 * 60 * 1000L
        private const val MIN_TIME = Long.MIN_VALUE
        private const val MAX_TIME = Long.MAX_VALUE

        const val CACHE_VERSION = 2
    }
    private val fetching = AtomicBoolean()
    private var retryCount2 = 0
    var callback: DramaItem? = null
    private var ad: UserInfo.FastAdConfig? = null
    private var baseIndex: Int = 0
    private var activeTask: UserInfo.BalanceInfo? = null
    private var userInfo: UserInfo.ConfigInfo? = null
    private var adProvider: KsDramaKey? = null

    var dramaList: List<UserInfo.ViewDramaDetail>? = null

    fun dealShowFanli(content: String, onResult: Callback2<in String, Unit>) {
        fetchBalanceInfo(
            DealShowFanliTask(
                content,
                onResult,
                this
            )
        )
    }

    fun requestDramaList(
        onSuccess: Callback2<in List<DramaItem>, Unit>,
        onError: Callback2<in List<DramaItem>, Unit>
    ) {
        DramaNetModel.getInstance().postIdList(
            PrefsCache.getStringList(),
            { response ->
                if (response != null && response.has("data")) {
                    val itemList = ArrayList<DramaItem>()
                    onSuccess.invoke(
                        buildDramaModel(
                            this,
                            response,
                            itemList
                        )
                    )
                } else {
                    onError.invoke(ArrayList())
                }
            },
            { ignoreVolleyError(it) })
    }

    fun getViewFinishEpisodeRatio(callback: Callback2<Double?, Unit>) {
        val local = userInfo
        if (local != null) {
            callback.invoke(local.viewFinishEpisodeRatio)
            return
        }
        loadBefore { success ->
            val config = getUserInfo(this)
            if (config != null) {
                callback.invoke(config.viewFinishEpisodeRatio)
            }
        }
    }

    fun getWithdrawGuideTest(onResult: Callback2<in Int, Unit>) {
        val keyObj = JSONObject()
        keyObj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val raw = JsonCacheStore.loadCached(keyObj)
        if (raw != null) {
            try {
                val info = JSON.parseObject(raw, UserInfo::class.java)
                if (info != null) {
                    baseIndex = info.withdrawGuide
                    onResult.invoke(baseIndex)
                    return
                }
            } catch (_: Exception) {
                // ignore parse errors and fall back to fetching config
            }
        }
        loadBefore(callback = WithdrawGuideTestCallback(onResult, this))
    }

    fun containsLotteryVersion(version: String?): Boolean {
        return version?.contains(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
        ) ?: false
    }

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: BiCallback<in Boolean, in Int, Unit>) {
        getInstance().getUserMode {
            if (containsLotteryVersion(it)) {
                isLotteryAndLevelWithdraw.invoke(true, getExpLevel(this))
            } else {
                isLotteryAndLevelWithdraw.invoke(false, getExpLevel(this))
            }
        }
    }

    fun fastAdConfig(callback: Callback2<in UserInfo.FastAdConfig?, Unit>) {
        val cached = ad
        if (cached != null) {
            callback.invoke(cached)
            return
        }
        loadBefore { success ->
            val config = ad
            if (config != null) {
                callback.invoke(config)
            } else {
                callback.invoke(null)
            }
        }
    }

    fun setAdProvider(provider: KsDramaKey?) {
        adProvider = provider
    }

    fun getExpRangeForLv(level: Int, callback: Callback2<in Pair<Long, Long>, Unit>) {
        val cached = userInfo?.lvConfigs
        if (cached != null) {
            for (info in cached) {
                if (info.lv == level) {
                    callback.invoke(info.startExp to info.endExp)
                    return
                }
            }
        }
        loadBefore { success ->
            val config = getUserInfo(this)
            if (config != null) {
                config.lvConfigs?.forEach {
                    if (it.lv == level) {
                        callback.invoke(it.startExp to it.endExp)
                    }
                }
            }
        }
    }

    fun requestTab(item: DramaItem, removePrefix: Boolean) {
        for ((index, viewDramaDetail) in dramaList?.withIndex() ?: emptyList()) {
            if (item.gzdpDrama.id.toString() == viewDramaDetail.id) {
                if (removePrefix) {
                    item.gzdpDrama.lastViewNo = viewDramaDetail.lastViewNo
                }
                item.lastViewNo = viewDramaDetail.lastViewNo
                item.lastViewTime = viewDramaDetail.lastViewTime
                item.unlockEpisodes = viewDramaDetail.unLockEpisodes
                item.finishedEpisodes = viewDramaDetail.finishEpisodes
                item.viewOrder = viewDramaDetail.viewOrder
                item.receiveFinishAwardNo = viewDramaDetail.receiveFinishAwardNo
                val queue: TreeSet<DramaItem.Episode> = TreeSet()
                for (no in 1..item.gzdpDrama.episodeCount) {
                    queue.add(DramaItem.Episode.create(no, true))
                }
                var queue1: TreeSet<DramaItem.Episode> = TreeSet()
                item.unlockEpisodes?.forEach { range ->
                    val parts = range.split(*emptyArray<String>())
                    if (!parts.isNullOrEmpty()) {
                        try {
                            if (parts.size > 1) {
                                for (no in parts[0].toInt()..parts[1].toInt()) {
                                    queue1.add(DramaItem.Episode.create(no, false))
                                }
                            } else {
                                queue1.add(DramaItem.Episode.create(parts[0].toInt(), false))
                            }
                        } catch (_: Exception) {
                        }
                    }
                }

                for (no in 1..item.indexUnlock) {
                    queue1.add(DramaItem.Episode.create(no, false))
                }
                queue.removeAll(queue1)
                queue.addAll(queue1)
                item.episodes = ArrayList(queue)
                item.finishedEpisodes?.forEach {
                    val parts = it.split(*emptyArray<String>())
                    if (!parts.isNullOrEmpty()) {
                        try {
                            if (parts.size > 1) {
                                for (no in parts[0].toInt()..parts[1].toInt()) {
                                    item.episodes[no - 1].finished = true
                                }
                            } else {
                                item.episodes[parts[0].toInt() - 1].finished = true
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
                break
            }
        }
    }
}
