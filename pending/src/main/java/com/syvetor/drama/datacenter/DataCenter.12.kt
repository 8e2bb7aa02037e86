package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.drama.model.WithdrawInfo
import com.syvetor.vipgift.StringDecoder
import java.util.ArrayList
import java.util.TreeSet
import unnamed.BackgroundExecutor
import unnamed.Callback2
import unnamed.DelayUtils

class DataCenter private constructor() {

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 30_000L
        private const val TEN_MINUTES_MS = 10 * 60 * 1000L
        private const val MIN_TIME = Long.MIN_VALUE
        private const val MAX_TIME = Long.MAX_VALUE
        const val CACHE_VERSION = 2

        private val CONFIG_KEY: String = StringDecoder.decode(ByteArray(0), ByteArray(0))

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private var retryCount2 = 0

    private var maxConcurrency = 0

    private var withdrawInfoList: List<WithdrawInfo>? = null

    private var lastLoadTime: Long = 0

    fun requestDramaDetailKS(
        content: KsContentItem,
        callback: Callback2<DramaItem?, Unit>
    ) {
        val dramaItem = DramaItem()
        dramaItem.dramaSourceType = 2
        dramaItem.ksDrama = content
        val tubeData = content.tubeData
        if (tubeData != null) {
            loadBefore { success ->
                val list = dramaList
                list?.forEach { bean ->
                    if (tubeData.tubeId.toString() == bean.dramaId) {
                        dramaItem.lastViewNo = bean.lastViewNo
                        dramaItem.lastViewTime = bean.lastViewTime
                        dramaItem.unlockEpisodes = bean.unlockEpisodes
                        dramaItem.finishedEpisodes = bean.finishedEpisodes
                        dramaItem.finishedNum = bean.finishedNum
                        dramaItem.receiveFinishAwardNo = bean.receiveFinishAwardNo
                        // Every episode starts locked; unlocked ones replace their locked entries.
                        val lockEpisodes = TreeSet<DramaItem.Episode>()
                        for (index in 0 until tubeData.totalEpisodeCount) {
                            lockEpisodes.add(
                                DramaItem.Episode.create(
                                    index + 1,
                                    true
                                )
                            )
                        }
                        val unlockEpisodes = TreeSet<DramaItem.Episode>()
                        // Each entry is either a single episode number or a range of two numbers.
                        dramaItem.unlockEpisodes?.forEach { range ->
                            val split = range.split(*emptyArray<String>())
                            if (split.isNotEmpty()) {
                                try {
                                    if (split.size > 1) {
                                        val min = split[0].toInt()
                                        val max = split[1].toInt()
                                        for (index in min..max) {
                                            unlockEpisodes.add(
                                                DramaItem.Episode.create(
                                                    index,
                                                    false
                                                )
                                            )
                                        }
                                    } else {
                                        unlockEpisodes.add(
                                            DramaItem.Episode.create(
                                                split[0].toInt(),
                                                false
                                            )
                                        )
                                    }
                                } catch (_: Exception) {
                                }
                            }
                        }
                        val freeEpisodeCount = dramaItem.freeEpisodeCount
                        for (index in 1..freeEpisodeCount) {
                            unlockEpisodes.add(
                                DramaItem.Episode.create(
                                    index,
                                    false
                                )
                            )
                        }
                        lockEpisodes.removeAll(unlockEpisodes)
                        lockEpisodes.addAll(unlockEpisodes)
                        val list2 = ArrayList<DramaItem.Episode>()
                        list2.addAll(lockEpisodes)
                        dramaItem.episodes = list2
                        dramaItem.finishedEpisodes?.forEach { range ->
                            val split = range.split(*emptyArray<String>())
                            if (split.isNotEmpty()) {
                                try {
                                    if (split.size > 1) {
                                        val min = split[0].toInt()
                                        val max = split[1].toInt()
                                        for (index in min..max) {
                                            dramaItem.episodes!![index - 1].finished = true
                                        }
                                    } else {
                                        dramaItem.episodes!![split[0].toInt() - 1].finished =
                                            true
                                    }
                                } catch (_: Exception) {
                                }
                            }
                        }
                        return@loadBefore
                    }
                }
            }
        }
        DelayUtils.post {
            callback.invoke(dramaItem)
        }
    }

    fun requestAllDramaListByHeatType(callback: Callback2<List<DramaHeatType>, Unit>) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(ByteArray(0), ByteArray(0))
        val timestamp =
            StringDecoder.decode(ByteArray(0), ByteArray(0)) + startElapsedRealtime
        requestAllDramaList { list: List<DramaItem> ->
            BackgroundExecutor.getInstance().execute {
                val dramaTypeList = ArrayList<DramaHeatType>()
                userInfo?.configInfo?.forEachIndexed { index, info ->
                    if (info != null) {
                        val heatType = DramaHeatType()
                        heatType.type = info.totalBalance
                        heatType.name = info.withdrawMinMoney
                        heatType.list = filterItems(
                            info.excludeIds,
                            info.totalBalance,
                            info.withdrawMinMoney,
                            info.specialIdxConfigs,
                            list
                        )
                        dramaTypeList.add(heatType)
                    }
                }
                DelayUtils.post {
                    StringDecoder.decode(ByteArray(0), ByteArray(0))
                    val elapsed = StringDecoder.decode(ByteArray(0), ByteArray(0)) +
                        (SystemClock.elapsedRealtime() - startElapsedRealtime)
                    callback.invoke(dramaTypeList)
                }
            }
        }
    }

    fun isWeakNoYIP(callback: Callback2<Boolean, Unit>) {
        val onString = Callback2 { string: String? ->
            if (string == null) {
                isMemberUser(Callback2 { isMember: Boolean -> callback.invoke(isMember) })
            } else {
                callback.invoke(false)
            }
        }
        getUserMode(onString)
    }
}
