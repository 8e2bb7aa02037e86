/*
 * Persists usage bookkeeping and assorted string settings in MMKV stores obtained through
 * KvStoreProvider. One store holds counters, dates and JSON records, a second holds the settings
 * strings, and a third holds playback timestamps keyed by drama id. Visit and stats records go
 * through a load, modify and save cycle of JSON text. Each accessor fetches its store anew and
 * does nothing, or returns a default, when the store is unavailable.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.net.NetConfig
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.KvStoreProvider
import com.syvetor.basis.utils.date.DateStyle
import com.syvetor.basis.utils.date.DateUtils2
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import java.util.Date

/**
 * MMKV-backed cache for visit counters, timestamps and assorted string values.
 */
object PrefsCache {

    /**
     * Store names and keys are produced by StringDecoder once, when the object is first
     * initialized, and stay fixed afterwards. userStoreName serves counters, dates and JSON
     * records, and settingsStoreName serves the string settings.
     */
    private val userStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val statsKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val recordKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val settingsStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringKeyA = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringKeyB = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringKeyC = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringKeyD = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringKeyE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val storedTimestampKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val itemTimestampStore = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Joined with the caller's key in incrementCounter and getCounter, so each distinct caller key
     * gets its own long entry in the user store.
     */
    private val counterKeyPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringListKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val todayDateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val expireKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val identifierKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringKeyF = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringKeyG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringKeyH = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val identifierKeyTwo = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringKeyI = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val enabledFlagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val deviceSignatureKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Example: if the last visit was yesterday with daily 5 and total 20, the record becomes daily
     * 1 and total 21 with lastTimestamp set to now. If the last visit was earlier today, it
     * becomes daily 6 and total 21. DateUtils.isToday judges the day in the device's current time
     * zone. A missing or unreadable record starts from a new VisitRecord.
     */
    fun recordVisit() {
        val record = loadRecord() ?: VisitRecord()
        val currentDaily = record.dailyCount
        val currentTotal = record.totalCount
        val lastTimestamp = record.lastTimestamp

        if (DateUtils.isToday(lastTimestamp)) {
            record.dailyCount = currentDaily + 1
        } else {
            record.dailyCount = 1
        }
        record.totalCount = currentTotal + 1
        record.lastTimestamp = System.currentTimeMillis()

        saveRecord(record)
    }

    /**
     * Applies the same counting rule as recordVisit but to the separate stats entry, so the two
     * tallies advance independently and neither call touches the other's entry.
     */
    fun recordDailyStats() {
        val statsData = loadStats() ?: VisitStats()
        val currentDaily = statsData.dailyCount
        val currentTotal = statsData.totalCount
        val lastTimestamp = statsData.lastTimestamp

        if (DateUtils.isToday(lastTimestamp)) {
            statsData.dailyCount = currentDaily + 1
        } else {
            statsData.dailyCount = 1
        }
        statsData.totalCount = currentTotal + 1
        statsData.lastTimestamp = System.currentTimeMillis()

        saveStats(statsData)
    }

    /**
     * Returns null when the store is unavailable, when the entry is absent or empty, or when
     * parsing throws. recordVisit treats all three cases alike by starting a fresh record.
     */
    private fun loadRecord(): VisitRecord? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        if (mmkv != null) {
            try {
                val recordJson = mmkv.decodeString(recordKey, "")
                if (!TextUtils.isEmpty(recordJson)) {
                    return JSON.parseObject(recordJson, VisitRecord::class.java)
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Follows the same null rules as loadRecord, but for the stats entry.
     */
    fun loadStats(): VisitStats? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        if (mmkv != null) {
            try {
                val statsJson = mmkv.decodeString(statsKey, "")
                if (!TextUtils.isEmpty(statsJson)) {
                    return JSON.parseObject(statsJson, VisitStats::class.java)
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Falls back to the current time both when the store is unavailable and when nothing was
     * saved, so a caller cannot tell a stored value from the present moment.
     */
    fun getStoredTimestamp(): Long {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        return mmkv?.decodeLong(storedTimestampKey, System.currentTimeMillis()) ?: System.currentTimeMillis()
    }

    /**
     * The list is stored as one JSON array string under a single key, replacing any earlier list.
     */
    fun saveStringList(list: List<String>) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        mmkv?.let {
            val json = JSON.toJSONString(list)
            it.encode(stringListKey, json)
        }
    }

    /**
     * Returns an empty list when the store is unavailable, when nothing was saved, or when the
     * JSON fails to parse. Parse errors are swallowed.
     */
    fun getStringList(): List<String> {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        var list: List<String> = emptyList()
        mmkv?.let {
            val json = it.decodeString(stringListKey, "")
            if (!TextUtils.isEmpty(json)) {
                try {
                    list = JSON.parseArray(json, String::class.java)
                } catch (e: Exception) {
                }
            }
        }
        return list
    }

    private fun saveRecord(record: VisitRecord) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        mmkv?.let {
            val recordJson = JSON.toJSONString(record)
            it.encode(recordKey, recordJson)
        }
    }

    private fun saveStats(statsData: VisitStats) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        mmkv?.let {
            val statsJson = JSON.toJSONString(statsData)
            it.encode(statsKey, statsJson)
        }
    }

    /**
     * Writes the date in the YYYY_MM_DD style of DateUtils2. isSavedToday compares formatted
     * strings, so both places must keep the same style.
     */
    fun saveTodayDate() {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        mmkv?.let {
            val currentDate = DateUtils2.format(Date(), DateStyle.YYYY_MM_DD)
            it.encode(todayDateKey, currentDate)
        }
    }

    fun getTodayDate(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        return mmkv?.decodeString(todayDateKey, null)
    }

    /**
     * A stored 0 is treated as absent. In that case it saves now plus one hour (1000*60*60 =
     * 3,600,000 ms) through extendExpireTime and returns a separately computed now plus one hour.
     * That return value can exceed the saved value by the milliseconds between the two clock
     * reads.
     */
    fun getExpireTime(): Long {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        val expire = mmkv?.decodeLong(expireKey, 0L) ?: 0L
        if (expire == 0L) {
            extendExpireTime()
            return System.currentTimeMillis() + (1000 * 60 * 60)
        }
        return expire
    }

    fun saveExpireTime(time: Long) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        mmkv?.encode(expireKey, time)
    }

    /**
     * Example: at a current time of 1,000,000 ms it saves 4,600,000.
     */
    fun extendExpireTime() {
        val newExpire = System.currentTimeMillis() + (1000 * 60 * 60)
        saveExpireTime(newExpire)
    }

    /**
     * Reads the old value through getCounter. The first call for a key therefore reads 0 and
     * stores 1.
     */
    fun incrementCounter(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        mmkv?.let {
            val currentCount = getCounter(key)
            val newCount = currentCount + 1
            it.encode(counterKeyPrefix + key, newCount)
        }
    }

    fun getCounter(key: String): Long {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        return mmkv?.decodeLong(counterKeyPrefix + key, 0L) ?: 0L
    }

    /**
     * Reads stringKeyG, the entry written by saveStringKeyG. It does not read the
     * deviceSignatureKey entry that saveDeviceSignature and isDeviceSignatureChanged use.
     */
    fun getDeviceSignature(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(stringKeyG, null)
    }

    fun getStringKeyE(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(stringKeyE, null)
    }

    /**
     * Reads the entry written by saveStringKeyD.
     */
    fun getSecondaryToken(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(stringKeyD, null)
    }

    fun getStringKeyB(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(stringKeyB, null)
    }

    /**
     * Reads the entry written by saveLabel.
     */
    fun getStringKeyI(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(stringKeyI, null)
    }

    /**
     * Reads the entry written by saveTokenKey.
     */
    fun getSessionToken(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(stringKeyA, null)
    }

    fun getIdentifierTwo(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(identifierKeyTwo, null)
    }

    fun getStringKeyC(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(stringKeyC, null)
    }

    /**
     * Yields true when the flag was never saved, and null only when the settings store is
     * unavailable.
     */
    fun getEnabledFlag(): Boolean? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeBool(enabledFlagKey, true)
    }

    /**
     * Reads the string entry written by saveStringKeyF, not the boolean written by
     * saveEnabledFlag.
     */
    fun getEnabledFlagValue(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(stringKeyF, null)
    }

    fun getCachedIdentifier(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(identifierKey, null)
    }

    /**
     * Reads the entry written by saveStringKeyH.
     */
    fun getCachedValueTwo(): String? {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return mmkv?.decodeString(stringKeyH, null)
    }

    fun saveStringKeyB(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(stringKeyB, key)
    }

    fun saveStringKeyC(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(stringKeyC, key)
    }

    /**
     * Stores the signature NetConfig reports now, so that isDeviceSignatureChanged can compare
     * against it later.
     */
    fun saveDeviceSignature() {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(deviceSignatureKey, NetConfig.getDeviceSignature(AppContext.getContext()))
    }

    /**
     * Uses a substring test: it reports unchanged whenever the saved text contains the current
     * signature anywhere within it, not only on an exact match. It reports changed when the
     * settings store is unavailable.
     */
    fun isDeviceSignatureChanged(): Boolean {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        return if (mmkv != null) {
            val currentDeviceSignature = NetConfig.getDeviceSignature(AppContext.getContext())
            val savedDeviceSignature = mmkv.decodeString(deviceSignatureKey, "")
            !savedDeviceSignature.contains(currentDeviceSignature)
        } else {
            true
        }
    }

    /**
     * Returns false when no date was saved, because getTodayDate then returns null.
     */
    fun isSavedToday(): Boolean {
        val savedDate = getTodayDate()
        val currentDate = DateUtils2.format(Date(), DateStyle.YYYY_MM_DD)
        return currentDate == savedDate
    }

    fun saveStringKeyF(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(stringKeyF, key)
    }

    fun saveStringKeyD(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(stringKeyD, key)
    }

    fun saveStoredTimestamp(time: Long) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(userStoreName)
        mmkv?.encode(storedTimestampKey, time)
    }

    fun saveStringKeyG(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(stringKeyG, key)
    }

    fun saveStringKeyE(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(stringKeyE, key)
    }

    fun saveEnabledFlag(key: Boolean) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(enabledFlagKey, key)
    }

    fun saveLabel(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(stringKeyI, key)
    }

    fun saveStringKeyH(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(stringKeyH, key)
    }

    fun saveTokenKey(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(stringKeyA, key)
    }

    fun saveIdentifierTwo(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(identifierKeyTwo, key)
    }

    fun saveIdentifier(key: String) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(settingsStoreName)
        mmkv?.encode(identifierKey, key)
    }

    /**
     * Example: a stored value of "3,120000" with the item's currentEpisode at 3 returns 120000. If
     * the item is now on episode 4, the entry is ignored and 0 comes back. A missing or
     * non-numeric second part throws inside the try and also yields 0. A null item, a null
     * gzdpDrama or an unavailable store all give 0.
     */
    fun getItemTimestamp(item: DramaItem?): Long {
        val mmkv = KvStoreProvider.getInstance().getMmkv(itemTimestampStore)
        if (mmkv != null && item != null) {
            val dramaItem = item.gzdpDrama
            if (dramaItem != null) {
                val key = dramaItem.dramaId.toString()
                val savedData = mmkv.decodeString(key, "")
                if (!TextUtils.isEmpty(savedData) && savedData != null) {
                    // stored as "<episode>,<timestamp>"
                    val parts = savedData.split(",", ignoreCase = true)
                    if (parts[0] == dramaItem.currentEpisode.toString()) {
                        return try {
                            parts[1].toLong()
                        } catch (e: Exception) {
                            0L
                        }
                    }
                }
            }
        }
        return 0L
    }

    /**
     * Keeps one entry per drama id, so saving for a new episode overwrites the previous episode's
     * timestamp.
     */
    fun saveItemTimestamp(item: DramaItem?, timestamp: Long) {
        val mmkv = KvStoreProvider.getInstance().getMmkv(itemTimestampStore)
        if (mmkv != null && item != null) {
            val dramaItem = item.gzdpDrama
            if (dramaItem != null) {
                val key = dramaItem.dramaId.toString()
                val data = "${dramaItem.currentEpisode},$timestamp"
                mmkv.encode(key, data)
            }
        }
    }

    /**
     * Returns dailyCount as last saved without checking lastTimestamp. After midnight it still
     * reports the previous day's count until recordVisit resets it.
     */
    fun getTodayCount(): Int {
        val record = loadRecord()
        return record?.dailyCount ?: 0
    }

}
