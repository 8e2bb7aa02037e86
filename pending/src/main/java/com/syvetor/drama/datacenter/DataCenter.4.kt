package com.syvetor.drama.datacenter

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.vipgift.StringDecoder
import io.reactivex.ObservableEmitter
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.DelayUtils
import unnamed.DramaInfo
import unnamed.JsonCacheStore

class DataCenter {

    private var items: List<DramaInfo>? = null
    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()

    private var filterText: String? = null
    private var ready = false
    private var baseIndex = 0
    private var dramaList: MutableList<UserInfo.ViewDramaDetail>? = null
    private var userInfo: UserInfo.ConfigInfo? = null
    private var adProvider: KsDramaKey? = null
    private var retryCount2: Int = 0

    private fun resolvePrice(
        balanceInfo: UserInfo.BalanceInfo,
        rawBalance: String
    ): String {
        var resolvedBalance = rawBalance
        val text = filterText
        if (text != null && text.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val configId = balanceInfo.userWithdrawInfo?.configId
            if (configId != null) {
                val configIdLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId
                val currentBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resolvedBalance
                balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, config ->
                    if (config != null && config.configId == configId) {
                        val ratioOfAddedBalanceLabel =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config
                        val cashbackRatio = BigDecimal(config.cashbackRatio).multiply(
                            BigDecimal(0.01)
                        )
                        val withdrawRatio = BigDecimal(config.withdrawRatio).multiply(
                            BigDecimal(0.01)
                        )
                        val cashbackRatioLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRatio
                        val withdrawRatioLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio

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
                        val withdrawAmountLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resolvedBalance

                        var amount = BigDecimal(resolvedBalance)
                            .multiply(cashbackRatio)
                            .setScale(4, RoundingMode.HALF_UP)
                            .toString()
                        val amountLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                        userInfo?.let {
                            if (BigDecimalUtils.isGreaterThan(amount, it.maxBalanceAward)) {
                                amount = it.maxBalanceAward
                            }
                        }
                        val cappedAmountLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                        val result = BigDecimal(amount).divide(
                            withdrawRatio,
                            4,
                            RoundingMode.HALF_UP
                        )
                            .toString()
                        val resultLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                        return BigDecimalUtils.formatNumber(result)
                    }
                }
            }
        }
        return resolvedBalance
    }

    private fun saveDrama(viewDrama: UserInfo.ViewDramaDetail?, dramaObj: JSONObject?) {
        if (viewDrama == null) return

        // 1. List<UserInfo.ViewDramaDetail> 替换
        val index = dramaList?.indexOfFirst { it.id == viewDrama.id } ?: -1
        if (index != -1) {
            dramaList?.set(index, viewDrama)
        }

        // 2. 替换缓存 JSON 中的条目
        dramaObj?.let { newObj ->
            val root = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            val cache = JsonCacheStore.loadCached(root)
            if (cache != null) {
                try {
                    val cacheRoot = JSONObject(cache)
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
                        saveCache(cacheRoot)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        const val CACHE_VERSION = 2

        private const val MIN_TIME = Long.MIN_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

        private fun deliverTicketBalance(
            callback: ((MovieTicketBalanceBean) -> Unit)?,
            bean: MovieTicketBalanceBean
        ) {
            callback?.invoke(bean)
        }

        private fun requestAllDramaListSource(
            center: DataCenter,
            time: Long,
            emitter: ObservableEmitter<Boolean>
        ) {
            center.getAllDramaList(time) { success ->
                emitter.onNext(success)
            }
        }

        private fun deliverDramaList(callback: (List<DramaInfo>) -> Unit, list: List<DramaInfo>) {
            callback.invoke(list)
        }

        private fun onDramaListError(callback: (List<DramaInfo>) -> Unit, error: Throwable) {
            DelayUtils.post { notifyLoadFailed(callback) }
        }

        private fun deliverBalanceInfo(
            callback: (UserInfo.BalanceInfo) -> Unit,
            balanceInfo: UserInfo.BalanceInfo
        ) {
            callback.invoke(balanceInfo)
        }

        private fun requestDramaDetailSource(
            center: DataCenter,
            time: Long,
            emitter: ObservableEmitter<Boolean>
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.getAllDramaList(time) { success ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(success)
            }
        }

        private fun deliverCount(callback: ((Int) -> Unit)?, count: Int) {
            callback?.invoke(count)
        }
    }

}
