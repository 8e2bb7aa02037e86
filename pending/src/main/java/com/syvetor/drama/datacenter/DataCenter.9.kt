package com.syvetor.drama.datacenter

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.EarnProgressResult
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ConfigInfo
import com.syvetor.drama.model.bean.DramaHistory
import com.syvetor.drama.model.FastAdConfig
import com.syvetor.drama.model.MemberInfo
import com.syvetor.drama.model.WithdrawInfo
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.JsonCacheStore

/**
 * 数据中心（单例）。
 */
class DataCenter private constructor() {

    companion object {
        const val CACHE_VERSION = 2

        private const val DEFAULT_TIMEOUT_MS = 30_000L

        /** 10 分钟 */
        private const val TEN_MINUTES_MS = 0x927C0L
        private const val MAX_TIME = 9223372036854775807L
        private const val MIN_TIME = Long.MIN_VALUE

        private val ENCODED_TEXT = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        )

        private val instance: DataCenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataCenter() }

        fun getInstance(): DataCenter = instance

    }

    /** 观看记录列表 */
    private var historyList: List<DramaHistory>? = null

    /** 配置信息 */
    private var userInfo: ConfigInfo? = null

    /** 会员信息 */
    private var banner: MemberInfo? = null

    private var lastPosition: Int? = null

    /** 快手 Key */
    private var adProvider: KsDramaKey? = null

    private var ad: FastAdConfig? = null

    /** 提现列表 */
    private var withdrawList: List<WithdrawInfo>? = null

    private var awardIndex: Int = 1

    private var counter: Int = 0

    private var currentDrama: DramaInfo? = null

    /** 轮播短剧列表，配置未加载时先拉取配置 */
    fun getCarouselDramas(callback: (List<ConfigInfo.DramaItem>?) -> Unit) {
        if (userInfo != null) {
            callback(banner?.carouselDramas)
            return
        }
        loadConfig {
            callback(banner?.carouselDramas)
        }
    }

    /** 按单个短剧 id 请求详情 */
    fun requestDramaDetail(id: String, callback: (DramaInfo?) -> Unit) {
        val list: MutableList<String> = ArrayList()
        list.add(id)
        requestDramaDetails(list) { dramas ->
            callback(dramas?.firstOrNull())
        }
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (WithdrawInfo?) -> Unit) {
        loadConfig(-1L) {
            getUserExpAndLevel { _, level ->
                withdrawInfoFun(withdrawList?.getOrNull(level))
            }
        }
    }

    fun dealShowBalance(showBalance: String, callback: (String?) -> Unit) {
        getBalanceInfo { info ->
            callback(formatShowBalance(info, showBalance))
        }
    }

    /** 返回看广告奖励的票数 */
    fun getGlobalAdAwardTicket(callback: (Int?) -> Unit) {
        val info = userInfo
        if (info != null) {
            callback(info.globalAdAwardTicket)
            return
        }
        loadConfig {
            userInfo?.let { callback(it.globalAdAwardTicket) }
        }
    }

    /** 是否为会员用户 */
    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (userInfo != null) {
            callback(banner != null)
            return
        }
        loadConfig {
            callback(banner != null)
        }
    }

    /** 是否为抽奖模式或等级提现模式 */
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit){
        getInstance().getUserMode { text ->
            when{
                isLotteryWithdrawText(text) -> isLotteryAndLevelWithdraw(true)
                else -> isLotteryAndLevelWithdraw(false)
            }
        }
    }

    /** 当前余额是否可提现 */
    fun currentBalanceCouldWithDraw(callback: (Boolean) -> Unit) {
        currentBalanceCouldWithDrawInfo { withdrawInfo ->
            callback(withdrawInfo != null)
        }
    }

    /** 获取会员信息中的 VIP 配置 */
    fun getVipInfo(): MemberInfo.UserMemberInfo? {
        return banner?.userMemberInfo
    }

    private var lastLoadTime: Long = 0

    /** 刷新用户信息与参数 */
    fun refreshUserInfo(callback: ((Boolean) -> Unit)?) {
        checkMemberStatus(1000L, callback)
    }

    /** 返回快手 Key */
    fun getKsUserInfo(): KsDramaKey? = adProvider

    /** 在当前经验值上累加并保存 */
    fun addUserExp(id: Long, callback: (Boolean) -> Unit) {
        getUserExpAndLevel { exp, level ->
            saveWatchProgress(exp + id, level)
        }
    }

    /**
     * 请求首页数据
     */
    fun requestHomeData(callback: (EarnProgressResult) -> Unit){
        DramaNetModel.getInstance().requestConfig(
            { response -> onHomeDataResponse(callback, response) },
            { error -> onHomeDataError(callback, error) }
        )
    }

    /**
     * 更新本地进度并写回缓存配置
     */
    fun saveWatchProgress(startTime: Long?, endTime: Int?) {
        if(startTime == null && endTime == null) return
        startTime?.let {
            lastLoadTime2 = it
        }
        endTime?.let {
            awardIndex = it
        }
        val queryJson = JSONObject().apply {
            put(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf(),
            ), StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf(),
            ))
        }
        val fullJson = JsonCacheStore.getCached(queryJson)
        fullJson?.let {j->
            try {
                JSONObject(j).apply {
                    startTime?.let {
                        put(StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf(),
                        ), it)
                    }
                    endTime?.let {
                        put(StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf(),
                        ), it)
                    }
                }.apply {
                    applyConfig(this)
                }
            } catch (e: Exception) {
            }
        }
    }

    private var lastLoadTime2: Long = 0

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (WithdrawInfo?) -> Unit) {
        loadConfig(-1L) {
            getUserExpAndLevel { _, level ->
                withdrawInfoFun(withdrawList?.getOrNull(level + 1))
            }
        }
    }

    /** 在短剧列表中按关键字搜索 */
    fun searchDrama(keyword: String, callback: (List<DramaInfo>) -> Unit) {
        val list = ArrayList<DramaInfo>()
        loadDramaList(1800000L) { dramas ->
            dramas?.filterTo(list) { it.getTitle()?.contains(keyword) == true }
            callback(list)
        }
    }

    /** 新用户推荐短剧，配置未加载时先拉取配置 */
    fun getNewUserRecommend(callback: (List<ConfigInfo.DramaItem>) -> Unit) {
        val info = userInfo
        if (info != null) {
            callback(info.newUserRecommend)
            return
        }
        loadConfig {
            userInfo?.let { callback(it.newUserRecommend) }
        }
    }

    fun startsWithKeyword(text: String?): Boolean {
        if (text != null) {
            return text.startsWith(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                )
            )
        }
        return false
    }

    fun unlockEpisodes(
        drama: DramaInfo,
        index: Int,
        count: Int,
        success: ((MovieTicketBalanceBean?) -> Unit)?,
        fail: ((String?) -> Unit)?,
    ) {
        DramaNetModel.getInstance().requestUnlockEpisodes(
            drama.getDramaId(),
            index,
            count,
            { response -> onUnlockResponse(drama, success, fail, response) },
            { error -> onUnlockError(fail, error) }
        )
    }

    /** 返回最近观看的短剧 id，本地无记录时先拉取配置 */
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        val list = historyList
        if (list != null && list.isNotEmpty()) {
            val newestId = list[0].dramaId
            if (newestId != null) {
                newestIDCallBack(newestId)
                return
            }
        }
        loadConfig {
            val history = historyList
            if (history != null) {
                if (history.isNotEmpty()) {
                    val id = history[0].dramaId
                    if (id != null) {
                        newestIDCallBack(id)
                        return@loadConfig
                    }
                }
            }
            newestIDCallBack(null)
        }
    }

}
