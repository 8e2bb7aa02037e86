/*
 * Builds and sends this feature's POST requests. Each public method resolves a URL from
 * NetConfig's host and two path parts, then starts from the common parameters of
 * NetConfig.getParamJsonObject. It adds its own fields, wraps them with NetConfig.getRequestParams
 * and hands the result to sendRequest, which chooses DirectRequest or NetRequest by a marker in
 * the URL. Several report methods also sign a separate JSON body with the logged-in user's token
 * and a millisecond timestamp, then send only that signature and the same timestamp. One shared
 * instance comes from getInstance, and results arrive only through the caller's Volley listeners.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.net.BaseNetModel
import com.syvetor.basis.net.DirectRequest
import com.syvetor.basis.net.NetConfig
import com.syvetor.basis.net.NetRequest
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DeviceUtils
import com.syvetor.basis.utils.SignUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps no fields of its own. Every request reads the inherited mContext for the common
 * parameters, so screens can share one instance.
 */
class DramaNetModel: BaseNetModel(AppContext.getContext()) {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the instance is built once, on the first
         * getInstance call, even when several threads race, and is reused after that.
         */
        private val dramaNetModel by lazy { DramaNetModel() }

        fun getInstance(): DramaNetModel {
            return dramaNetModel
        }
    }

    // Urls containing the marker go straight through DirectRequest, all others through NetRequest
    private fun sendRequest(url: String, param: JSONObject, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // The marker may appear anywhere in the URL, because contains is used. Both branches
        // receive the same parameters and listeners, so callers never see which path was taken.
        if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            DirectRequest.post(url, param, responseListener, errorListener)
        } else {
            NetRequest.post(url, param, responseListener, errorListener)
        }
    }

    /**
     * 构建签名
     * @param body 包体
     * @param timestamp 当前时间
     * @return 签名后的字段
     */
    private fun buildSignature(body: String, timestamp: Long): String {
        // Every caller in this class passes a JSONObject's text, which is at least "{}", so this
        // early return only matters for an empty string.
        if (TextUtils.isEmpty(body)) {
            return ""
        }
        var sign = ""
        val user = ComponentManager.getInstance().getAccountService().userInfo
        // A null userInfo or an empty token skips signing, so the request goes out with an empty
        // signature field.
        if (!TextUtils.isEmpty(user?.token)) {
            try {
                // The token acts as the key, and the timestamp is passed as decimal text, for
                // example 1234567890123 becomes "1234567890123". Any exception from SignUtils is
                // swallowed here, leaving sign as "", so the request is still sent.
                sign = SignUtils.sign(
                    body,
                    user.token,
                    timestamp.toString()
                )
            } catch (e: Exception) {
            }
        }
        return sign
    }

    /**
     * Unlike most methods here, both URL parts are decoded constants rather than getServicePath().
     * The only added field is the integer 7.
     */
    fun requestConfig(responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetConfig.getUrl(
            NetConfig.getHost(AppContextHolder.getApplication()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppContextHolder.getApplication())
        val jsonObject = NetConfig.getParamJsonObject(mContext)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val param = NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication())
        sendRequest(url, param, responseListener, errorListener)
    }

    /**
     * 提交数组
     */
    fun postArray(dataArray: JSONArray, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // Always posts through DirectRequest and never goes through the marker check in
        // sendRequest.
        val url = NetConfig.getUrl(
            NetConfig.getHost(AppContextHolder.getApplication()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppContextHolder.getApplication())
        val jsonObject = NetConfig.getParamJsonObject(mContext)
        // The caller's array is put as the value of a single decoded key.
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataArray)
        val param = NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication())
        DirectRequest.post(url, param, responseListener, errorListener)
    }

    fun postIdList(idList: List<String>, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetConfig.getUrl(NetConfig.getHost(AppContextHolder.getApplication()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getServicePath(), AppContextHolder.getApplication())
        val jsonObject = NetConfig.getParamJsonObject(mContext)
        // JSONArray keeps the list order. An empty list still sends an empty array rather than
        // leaving the key out.
        val array = JSONArray(idList)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
        val param = NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication())
        sendRequest(url, param, responseListener, errorListener)
    }

    /**
     * dramaId, episodeNo and playTime go only into the signed body json. The request itself
     * carries just the signature and the timestamp.
     */
    fun reportWatchTime(dramaId: Long, episodeNo: Int, playTime: Int, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetConfig.getUrl(NetConfig.getHost(AppContextHolder.getApplication()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), getServicePath(), AppContextHolder.getApplication())
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeNo)
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), playTime)
        val jsonObject = NetConfig.getParamJsonObject(mContext)
        // The clock is read once, and that value feeds both the signature and the timestamp field,
        // so the two always match. Reading the clock twice could give different values.
        val timeStamp = System.currentTimeMillis()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildSignature(json.toString(), timeStamp))
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timeStamp)
        val param = NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication())
        sendRequest(url, param, responseListener, errorListener)
    }

    fun reportPlayback(responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetConfig.getUrl(NetConfig.getHost(AppContextHolder.getApplication()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), getServicePath(), AppContextHolder.getApplication())
        val json = JSONObject()
        // The signed body holds only the number 2. Apart from that value, the request has the same
        // shape as reportLike, whose body holds 1.
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val jsonObject = NetConfig.getParamJsonObject(mContext)
        val timeStamp = System.currentTimeMillis()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildSignature(json.toString(), timeStamp))
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timeStamp)
        val param = NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication())
        sendRequest(url, param, responseListener, errorListener)
    }

    override fun getServiceName(): String {
        // Supplies the service name that BaseNetModel requires. It is a decoded constant.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun reportLike(responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetConfig.getUrl(NetConfig.getHost(AppContextHolder.getApplication()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), getServicePath(), AppContextHolder.getApplication())
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        val jsonObject = NetConfig.getParamJsonObject(mContext)
        val timeStamp = System.currentTimeMillis()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildSignature(json.toString(), timeStamp))
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timeStamp)
        val param = NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication())
        sendRequest(url, param, responseListener, errorListener)
    }

    /**
     * The fields go straight into the request parameters, with no signature. The current time in
     * milliseconds is added as a fourth field.
     */
    fun postEpisodeStatus(dramaId: Int, episodeNo: Int, episodeStatus: Int, recordId: String?, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetConfig.getUrl(NetConfig.getHost(AppContextHolder.getApplication()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppContextHolder.getApplication())
        val jsonObject = NetConfig.getParamJsonObject(mContext)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeNo)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeStatus)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // A null or empty recordId leaves its key out of the request entirely, instead of sending
        // an empty value.
        if (!TextUtils.isEmpty(recordId)) {
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), recordId)
        }
        val param = NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication())
        sendRequest(url, param, responseListener, errorListener)
    }

    /**
     * countdownKey and timestampKey are sent as string values, not used as JSON keys. As in
     * reportWatchTime, all six values appear only in the signed body, not in the request itself.
     */
    fun postRecord(dramaId: Long, episodeNo: Int, lastPlayTime: Int, countdownKey: String, timestampKey: String, timestampValue: Int, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetConfig.getUrl(NetConfig.getHost(AppContextHolder.getApplication()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getServicePath(), AppContextHolder.getApplication())
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeNo)
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), lastPlayTime)
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), countdownKey)
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestampKey)
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestampValue)
        val jsonObject = NetConfig.getParamJsonObject(mContext)
        val timeStamp = System.currentTimeMillis()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildSignature(json.toString(), timeStamp))
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timeStamp)
        val param = NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication())
        sendRequest(url, param, responseListener, errorListener)
    }

    fun reportPlayState(frontPlay: Boolean, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetConfig.getUrl(
            NetConfig.getHost(AppContextHolder.getApplication()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(), AppContextHolder.getApplication()
        )
        val jsonObject = NetConfig.getParamJsonObject(mContext)

        var lng = 0.0
        try {
            val longitude = DeviceUtils.getInstance().getLocation()
            lng = longitude.toDouble()
        } catch (e: Exception) {
        }

        // Only a strictly positive value is added. A 0.0 from a failure, or any zero or negative
        // reading, leaves the field out.
        if (lng > 0) {
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), lng)
        }
        // The flag is encoded as 1 for true and 0 for false, for example a foreground play sends
        // 1.
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (frontPlay) 1 else 0)
        val param = NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        sendRequest(url, param, responseListener, errorListener)
    }

    // Posts the given fields to the drama service
    private fun postFields(fields: Map<String, Any?>, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetConfig.getUrl(NetConfig.getHost(AppContextHolder.getApplication()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), getServicePath(), AppContextHolder.getApplication())
        val jsonObject = NetConfig.getParamJsonObject(mContext)
        // Keys here are plain literals. Android's JSONObject.put removes the mapping when the
        // value is null, so a null title or type is simply not sent. These puts run after the
        // common parameters, so a field with the same name overwrites the common value.
        for ((key, value) in fields) jsonObject.put(key, value)
        sendRequest(url, NetConfig.getRequestParams(jsonObject, AppContextHolder.getApplication()), responseListener, errorListener)
    }

    /** 上报剧集观看状态（1 开始观看，2 看完一集，3 看完整部） */
    fun requestRecentUserHistoryReport(dramaId: Long, episodeNo: Int, status: Int, title: String?, type: String?, count: Int, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // status uses the values listed above, for example 2 after one episode is finished. count,
        // title and type are passed through unchanged.
        postFields(mapOf("dramaId" to dramaId, "episodeNo" to episodeNo, "status" to status, "title" to title, "type" to type, "count" to count), responseListener, errorListener)
    }

    /** 领取观看奖励 */
    fun requestRecentUserViewReport(responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // Shares its URL with requestRecentUserTicketHistory. The two requests differ only in the
        // award value, 1 here and 2 there.
        postFields(mapOf("award" to 1), responseListener, errorListener)
    }

    /** 领取电影票奖励 */
    fun requestRecentUserTicketHistory(responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        postFields(mapOf("award" to 2), responseListener, errorListener)
    }

    /** 用电影票解锁剧集 */
    fun requestUnlockEpisodes(dramaId: Long, episodeNo: Int, count: Int, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // count is sent as given and is not checked against anything here.
        postFields(mapOf("dramaId" to dramaId, "episodeNo" to episodeNo, "count" to count), responseListener, errorListener)
    }

    /** 领取看剧红包进度奖励 */
    fun requestEarnReceive(dramaId: Int, index: Int, type: Int, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // All three values are Ints and are sent as given.
        postFields(mapOf("dramaId" to dramaId, "index" to index, "type" to type), responseListener, errorListener)
    }

    /** 推荐短剧 id 列表 */
    fun requestDramaUrls(responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // Beyond the common parameters, the only field sent is recommend with the value 1.
        postFields(mapOf("recommend" to 1), responseListener, errorListener)
    }

}
