package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.RewardConfig.BalanceInfo
import com.syvetor.drama.model.RewardConfig.DramaConfig.SortConfig.SpecialIdxConfig
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import java.math.BigDecimal
import unnamed.Callback2
import unnamed.DelayUtils
import unnamed.JsonCacheStore

class DataCenter {
    private var modeTag: String? = null
    private var awardIndex = 0
    private var currentCount = 0
    private var lastRequestTime = 0L

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 30000L

        private const val MIN_TIME = Long.MIN_VALUE
        private const val MAX_TIME = Long.MAX_VALUE

        private const val TEN_MINUTES_MS = 10 * 60 * 1000L

        private val CONFIG_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

        private fun deliverListOrEmpty(list: List<Any?>?, callback: Callback2<List<Any?>, Unit>) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(ArrayList())
                return
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback.invoke(list)
        }
    }

    private fun reportThrottled(reportJson: JSONObject, minInterval: Long) {
        if (AppContextHolder.isDebug()) {
            val valueJson = reportJson.optJSONObject(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            if (valueJson != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val report = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastRequestTime
                valueJson.toString()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        if (minInterval != -1L && minInterval < lastRequestTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val reportData = JSONObject()
        reportData.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        reportData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), reportJson)
        lastRequestTime = SystemClock.elapsedRealtime()
        JsonCacheStore.saveCached(reportData)
    }

    private var activeTask: BalanceInfo? = null

    private fun filterAndSortRewards(removeShowList: List<String>, gzType: Int, gzList: String?, configs: List<SpecialIdxConfig?>?, source: List<DramaItem>): List<DramaItem> {
        val tempList = ArrayList<DramaItem>()
        if (gzType == 0) {
            source.forEach {
                it.gzType = gzType
                val idStr = it.gzdpDrama.id.toString()
                if (!removeShowList.contains(idStr)) {
                    tempList.add(DramaItem.copyDrama(it))
                }
            }
        } else {
            source.forEach {
                it.gzType = gzType
                if (it.gzdpDrama.category == gzList && !removeShowList.contains(it.gzdpDrama.id.toString())) {
                    tempList.add(DramaItem.copyDrama(it))
                }
            }
        }
        val specialList = ArrayList<DramaItem>()
        val idxMap = HashMap<Int, DramaItem>()
        tempList.forEach { model ->
            configs?.forEach { config ->
                if (config != null) {
                    if (config.id == model.gzdpDrama.id.toString()) {
                        specialList.add(model)
                        idxMap[config.idx] = model
                    }
                }
            }
        }
        tempList.removeAll(specialList)
        idxMap.keys.toSortedSet().forEach {
            val model = idxMap[it]
            if (model != null) {
                if (tempList.size > it) {
                    // A configured position of 0 or less inside the list is not inserted
                    var newIdx = it
                    if (newIdx > 0) {
                        newIdx--
                        tempList.add(newIdx, model)
                    }
                } else {
                    tempList.add(model)
                }
            }
        }
        return tempList
    }

    private fun formatShowBalance(balanceInfo: BalanceInfo, amount: String): String {
        val tag = modeTag
        if (tag != null) {
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (tag.startsWith(prefix)) {
                val levelId = balanceInfo.currentLevel?.levelId
                if (levelId != null) {
                    val levelLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + levelId
                    val amountLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                    balanceInfo.levelRates?.forEach { levelRate ->
                        if (levelRate != null && levelRate.levelId == levelId) {
                            val levelRateLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + levelRate
                            // The configured rate is a percentage
                            val rate = BigDecimal(levelRate.rate).multiply(BigDecimal(0.01)).toString()
                            val rateLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rate
                            val result = BigDecimalUtils.multiply(amount, rate, 4).toString()
                            val formatted = BigDecimalUtils.format(result)
                            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                            return formatted
                        }
                    }
                }
            }
        }
        return BigDecimalUtils.format(amount)
    }

    private fun handleReceiveAward(mInstance: DataCenter, success: Callback2<ReceiveAwardBean, Unit>, fail: Callback2<String, Unit>, js: JSONObject?) {
        val receiveAwardStr = js?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        if (receiveAwardStr!=null){
            val receiveAward  =JSON.parseObject(receiveAwardStr,ReceiveAwardBean::class.java)
            mInstance.saveUserPosition(receiveAward.balance, receiveAward.secondaryBalance)
            receiveAward.awardIndex = mInstance.awardIndex
            mInstance.saveWatchProgress(receiveAward.watchDuration, receiveAward.watchCount)

            mInstance.dealShowBalance(receiveAward.rewardAmount.toString()) { newText ->
                receiveAward.rewardAmountText = newText
                mInstance.dealShowBalance(receiveAward.balance.toString()) { success.invoke(receiveAward) }
            }

            mInstance.getUserMode {
                if (mInstance.isMatchedMode(it)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        }else{
            DelayUtils.post {
                notifyText(fail)
            }
        }

    }
}
