package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.DateUtil
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.BiCallback
import unnamed.Callback2
import unnamed.DelayUtils
import unnamed.DramaInfo
import unnamed.JsonCacheStore

class DataCenter {
    fun requestDramaStatus(drama: DramaItem, timestamp: Long, status: Int, index: Int, source: String, token: String, count: Int, onSuccess: Callback2<Int, Unit>?, onError: Callback2<String, Unit>?) {
        val requestInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timestamp + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index
        DramaNetModel.getInstance().requestRecentUserHistoryReport(timestamp, status, index, source, token, count, { obj -> applyResponse(this, index, drama, onError, onSuccess, obj) }, { e -> onRefreshError(this, onError, e) })
    }

    companion object {
        private val dataCenter: DataCenter by lazy<DataCenter> { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
        const val MODE_SINGLE =1
        const val CACHE_VERSION = 2
        private const val DEFAULT_TIMEOUT_MS = 30 * 1000L
        private const val MIN_TIME =
            Long.MIN_VALUE

    }

    private val listeners = CopyOnWriteArrayList<Callback2<List<DramaInfo>, Unit>>()

    private var awardIndex = 0
    private var activeTask: UserInfo.BalanceInfo? = null

    fun getDramaIndexByCache(): UserInfo? {
        val params = JSONObject().apply {
            put(StringDecoder.decode( byteArrayOf(), byteArrayOf()), StringDecoder.decode( byteArrayOf(), byteArrayOf()))
        }
        val cached = JsonCacheStore.loadCached(params)
        if (cached != null)
            try {
                val parsed = JSON.parseObject(cached, UserInfo::class.java)
                if (parsed != null) {
                    val now = System.currentTimeMillis()
                    // 缓存的统计不是今天的，清零当日计数并重新拉取
                    if (!DateUtil.isSameDay(parsed.statisticalData.dataTime, now)) {
                        parsed.statisticalData?.apply {
                            todayAddTicketTimes = 0
                            todayViewEpisode = 0
                            todayFinishViewEpisode = 0
                        }

                        fetchRemote(MIN_TIME, { })
                    }
                    return parsed
                }
            }catch (e:Exception){}

        return null

    }


    fun requestDramaDetail(list: List<String>, callback: Callback2<List<DramaItem>, Unit>
    ) = fetchAndMerge(list, -1, { dramas -> callback.invoke(dramas) })

    fun requestDramaListHistory(callback: Callback2<List<DramaItem>, Unit>) {
        checkLoginStatus({ i ->
            if (i == 2) {
                DelayUtils.post { callback.invoke(ArrayList()) }
            } else {
                fetchDramaHistory(Long.MAX_VALUE, { dramas -> callback.invoke(dramas) })
            }
        })
    }


    fun loadDramas(type: DramaItem, onSuccess: Callback2<ReceiveAwardBean?, Unit>?, onError: Callback2<String, Unit>?) {
        DramaNetModel.getInstance().requestRecentUserViewReport(
            { obj -> handleReceiveAward(this, onSuccess, onError, obj) },
            { e -> onRequestError(onError, e) })
    }


    fun getBalanceInfo(callback: Callback2<UserInfo.BalanceInfo?, Unit>) {
        val params = JSONObject().apply {
            put(StringDecoder.decode( byteArrayOf(), byteArrayOf()), StringDecoder.decode( byteArrayOf(), byteArrayOf()))
        }
        val cached = JsonCacheStore.loadCached(params)
        if(cached != null)
            try {
                val parsed = JSON.parseObject(cached, UserInfo::class.java)
                if (parsed != null) {
                    activeTask = parsed.balanceInfo
                }
            }catch (e:Exception){

            }
        activeTask?.let { balance ->
            balance.showBalance = buildBalanceTag(balance, "${balance.balance}")
            DelayUtils.post { deliverBalanceInfo(callback, balance) }
            return
        }


        fetchRemote {
            activeTask?.apply {
                showBalance = buildBalanceKey(this, "${balance}")
                DelayUtils.post { callback.invoke(this) }
            }
        }

    }

    fun requestIndexDrama (
        onSuccess: Callback2<ReceiveAwardBean?, Unit>?,
        onError: Callback2<String, Unit>?
    ) {
        DramaNetModel.getInstance().requestRecentUserTicketHistory(
            { obj -> onDramaInfoLoaded(this, onSuccess, onError, obj) },
            { e -> notifyFailure(onError, e) })
    }

    private var balanceKey: String? = null
    private var baseRewardShowIndex = 0
    private var lastPosition:Int? = null
    fun needShowNewUserRedPocket(callback: BiCallback<Boolean, Int, Unit>) {
        val params = JSONObject().apply {
            put(StringDecoder.decode( byteArrayOf(), byteArrayOf()), StringDecoder.decode( byteArrayOf(), byteArrayOf()))
        }
        val cached = JsonCacheStore.loadCached(params)
        if (cached != null)
            try {
                JSON.parseObject(cached, UserInfo::class.java)?.apply {
                    lastPosition = firstUnlockAwardStatus
                    baseRewardShowIndex = withdrawGuide
                }
            }catch (e:Exception){

            }
        lastPosition?.apply {
            when (lastPosition){
                MODE_SINGLE -> callback.invoke( true, baseRewardShowIndex)
                else -> callback.invoke( false, baseRewardShowIndex)
            }
            return
        }
        fetchRemote {
            lastPosition?.apply {
                when (lastPosition){
                    MODE_SINGLE -> callback.invoke( true, baseRewardShowIndex)
                    else -> callback.invoke( false, baseRewardShowIndex)
                }
            }
        }
    }

    fun findCurrentMaxWithdrawInfo(movieTicketBalanceBean: MovieTicketBalanceBean, withdrawInfo: Callback2<UserInfo.WithdrawInfo?, Unit>) {

        fetchRemote(Long.MAX_VALUE,{
            getUserExpAndLevel { _, _ ->
                withdrawInfo.invoke(tempWithdrawInfoList?.lastOrNull())
            }
        })
    }

    private var tempWithdrawInfoList: MutableList<UserInfo.WithdrawInfo>? = null
    fun getUserExpAndLevel(callback: BiCallback<Long, Int, Unit>) {

        val params = JSONObject().apply {
            put(StringDecoder.decode( byteArrayOf(), byteArrayOf()), StringDecoder.decode( byteArrayOf(), byteArrayOf()))
        }
        val cached = JsonCacheStore.loadCached(params)
        if (cached != null)
            try {
                JSON.parseObject(cached, UserInfo::class.java)?.apply {
                    lastLoadTime2 = userExp
                    awardIndex = userLevel
                    callback.invoke(userExp,userLevel)
                    return
                }
            }catch (e:Exception){

            }

        fetchRemote {
            callback.invoke(lastLoadTime2, awardIndex)
        }
    }

    private var lastLoadTime2 = 0L

    private var receiveInfoList: List<DramaInfo>? = null

    private var retryCount2 = 0
}
