/*
 * Keeps one process-wide instance that holds several identifier strings (user id, channels, device
 * id, tokens, source tag, version info). Each string lives in a private field and in PrefsCache.
 * Setters update the field and store non-null values, while getters fill a null field from storage
 * on first use. The isXxxInGroup properties pass one of these strings to isInGroupList, which
 * looks for the current check digit among its tokens. checkVersionGroup runs a similar search over
 * the version info, caches the answer for the life of the instance and on a hit stores the number
 * that getLimit returns.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.CodeCheckUtils
import unnamed.PrefsCache

/**
 * 用户组分层测试管理器
 * 用于判断用户是否属于特定的测试组
 *
 */
class UserGroupTestManager private constructor() {

    /**
     * The lazy delegate uses Kotlin's default synchronized mode, so the private constructor runs
     * only once even under concurrent first access.
     */
    companion object {
        val instance: UserGroupTestManager by lazy {
            UserGroupTestManager()
        }
        /**
         * The property above already compiles to a JVM getter named getInstance, so this function
         * is renamed on the JVM to avoid a clashing signature while Kotlin callers still write
         * getInstance().
         */
        @JvmName("getInstanceAlias") fun getInstance() = instance
    }

    /**
     * Backs both isEnabled and isActive; starts true and changes only through the isActive setter.
     */
    private var enabled: Boolean = true
    private var cachedChannel: String? = null
    private var installChannel: String? = null
    private var appChannel: String? = null
    private var deviceId: String? = null
    private var deviceToken: String? = null
    private var userId: String? = null
    private var versionName: String? = null
    private var token: String? = null
    private var pushToken: String? = null
    private var sourceTag: String? = null
    /**
     * Null until checkVersionGroup first runs; after that it holds the answer and nothing in this
     * class clears it.
     */
    private var cachedResult: Boolean? = null
    /**
     * Set only when checkVersionGroup finds a match; while null, getLimit returns 30.
     */
    private var limit: Int? = null

    //启用开关
    val isEnabled: Boolean
        get() = enabled

    /**
     * A null or empty identifier gives false, and so does any exception thrown while decoding or
     * splitting. For example, if identifier splits into "3" and "7" and the check digit is 7, the
     * loop returns true on the second token.
     */
    fun isInGroupList(identifier: String?): Boolean {
        if (identifier == null || TextUtils.isEmpty(identifier)) {
            return false
        }
        val targetId = CodeCheckUtils.currentCheckDigit().toString()
        try {
            val list = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The decoded string is compiled as a regular expression. dropLastWhile strips
            // trailing empty tokens, so a trailing separator adds no empty candidate.
            val tokens = identifier.split(list.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (token in tokens) {
                if (targetId == token) return true
            }
        } catch (e: Exception) {
            // Ignore
        }
        return false
    }

    val isValid: Boolean
        get() = true

    var isActive: Boolean
        get() = enabled
        set(enabled) {
            this.enabled = enabled
        }

    val isUserIdInGroup: Boolean
        get() = isInGroupList(getUserIdInfo())

    /**
     * Checks the value from getSourceTagInfo.
     */
    val isDeviceTokenInGroup: Boolean
        get() = isInGroupList(getSourceTagInfo())

    val isCachedChannelInGroup: Boolean
        get() = isInGroupList(getCachedChannelInfo())

    val isInstallChannelInGroup: Boolean
        get() = isInGroupList(getInstallChannelInfo())

    val isAppChannelInGroup: Boolean
        get() = isInGroupList(getAppChannelInfo())

    /**
     * Checks the value from getDeviceIdInfo.
     */
    val isTokenInGroup: Boolean
        get() = isInGroupList(getDeviceIdInfo())

    /**
     * Checks the value from getTokenInfo.
     */
    val isPushTokenInGroup: Boolean
        get() = isInGroupList(getTokenInfo())

    val isPushTokenInGroup2: Boolean
        get() = isInGroupList(getPushTokenInfo())

    val isAnyTestGroup: Boolean
        get() {
            // Short-circuit or: once one check matches, the later lookups and their storage reads
            // are skipped. The user id and channel checks are not part of this result.
            return isDeviceTokenInGroup || isPushTokenInGroup2 || isPushTokenInGroup || isTokenInGroup
        }

    // ==================== 参数设置方法 ====================

    fun checkVersionGroup(): Boolean {
        // Once an answer is cached it is returned without rereading the version info, so a later
        // setVersionNameInfo does not change the result.
        if (cachedResult != null) {
            return cachedResult!!
        }

        // 如果没有设置版本信息，默认不在组内
        if (getVersionNameInfo() == null) {
            cachedResult = false
            return false
        }

        val versionInfo = getVersionNameInfo()
        if (versionInfo != null) {
            if (versionInfo.isEmpty()) {
                cachedResult = false
                return false
            }

            // 检查版本信息是否包含目标ID
            val targetId = CodeCheckUtils.currentCheckDigit().toString()
            // A part counts as a match when its first piece equals the check digit and its second
            // piece parses as an Int. The first such part wins, and its number becomes the limit.
            val versionParts = versionInfo.split(*arrayOf<String>())
            for (versionPart in versionParts) {
                val parts = versionPart.split(*arrayOf<String>())
                if (parts.size > 1 && targetId == parts[0]) {
                    try {
                        // A second piece that is not an Int throws NumberFormatException, which is
                        // caught so the loop goes on to the next part.
                        val versionNumber = parts[1].toInt()
                        cachedResult = true
                        limit = versionNumber
                        return true
                    } catch (e: Exception) {
                        // 忽略解析错误，继续检查其他部分
                    }
                }
            }
        }

        // A miss is cached just like a hit.
        cachedResult = false
        return false
    }


    /**
     * Every setter/getter pair below works the same way. Passing null clears only the field, not
     * storage, so the next get reads the stored value back. If storage also returns null, the
     * field stays null and each get reads storage again.
     */
    fun setDeviceIdInfo(deviceId: String?) {
        this.deviceId = deviceId
        if (deviceId != null) {
            PrefsCache.saveIdentifier(deviceId)
        }
    }

    fun getDeviceIdInfo(): String? {
        if (deviceId == null) {
            deviceId = PrefsCache.getIdentifierTwo()
        }
        return deviceId
    }

    /**
     * 设置用户ID信息并保存到本地存储
     */
    fun setUserIdInfo(userId: String?) {
        this.userId = userId
        if (userId != null) {
            PrefsCache.saveLabel(userId)
        }
    }

    /**
     * 获取用户ID信息，从本地存储读取
     */
    fun getUserIdInfo(): String? {
        if (userId == null) {
            userId = PrefsCache.getStringKeyI()
        }
        return userId
    }

    /**
     * 设置版本信息并保存到本地存储
     */
    fun setVersionNameInfo(versionName: String?) {
        // Leaves cachedResult and limit unchanged.
        this.versionName = versionName
        if (versionName != null) {
            PrefsCache.saveStringKeyD(versionName)
        }
    }

    /**
     * 获取版本信息，从本地存储读取
     */
    fun getVersionNameInfo(): String? {
        if (versionName == null) {
            versionName = PrefsCache.getSecondaryToken()
        }
        return versionName
    }

    fun setPushTokenInfo(pushToken: String?) {
        this.pushToken = pushToken
        if (pushToken != null) {
            PrefsCache.saveStringKeyG(pushToken)
        }
    }

    fun getPushTokenInfo(): String? {
        if (pushToken == null) {
            pushToken = PrefsCache.getDeviceSignature()
        }
        return pushToken
    }


    /**
     * 设置缓存渠道信息并保存到本地存储
     */
    fun setCachedChannelInfo(cachedChannel: String?) {
        this.cachedChannel = cachedChannel
        if (cachedChannel != null) {
            PrefsCache.saveStringKeyC(cachedChannel)
        }
    }

    /**
     * 获取缓存渠道信息，从本地存储读取
     */
    fun getCachedChannelInfo(): String? {
        if (cachedChannel == null) {
            cachedChannel = PrefsCache.getStringKeyC()
        }
        return cachedChannel
    }

    /**
     * 设置安装渠道信息并保存到本地存储
     */
    fun setInstallChannelInfo(installChannel: String?) {
        this.installChannel = installChannel
        if (installChannel != null) {
            PrefsCache.saveTokenKey(installChannel)
        }
    }

    /**
     * 获取安装渠道信息，从本地存储读取
     */
    fun getInstallChannelInfo(): String? {
        if (installChannel == null) {
            installChannel = PrefsCache.getSessionToken()
        }
        return installChannel
    }

    /**
     * 设置应用渠道信息并保存到本地存储
     */
    fun setAppChannelInfo(appChannel: String?) {
        this.appChannel = appChannel
        if (appChannel != null) {
            PrefsCache.saveStringKeyB(appChannel)
        }
    }

    /**
     * 获取应用渠道信息，从本地存储读取
     */
    fun getAppChannelInfo(): String? {
        if (appChannel == null) {
            appChannel = PrefsCache.getStringKeyB()
        }
        return appChannel
    }

    /**
     * 设置设备Token信息并保存到本地存储
     */
    fun setDeviceTokenInfoInfo(deviceToken: String?) {
        this.deviceToken = deviceToken
        if (deviceToken != null) {
            PrefsCache.saveStringKeyE(deviceToken)
        }
    }

    /**
     * 获取设备Token信息，从本地存储读取
     */
    fun getDeviceTokenInfoInfo(): String? {
        if (deviceToken == null) {
            deviceToken = PrefsCache.getStringKeyE()
        }
        return deviceToken
    }



    /**
     * 设置来源标签信息并保存到本地存储
     */
    fun setSourceTagInfo(sourceTag: String?) {
        this.sourceTag = sourceTag
        if (sourceTag != null) {
            PrefsCache.saveStringKeyF(sourceTag)
        }
    }

    /**
     * 获取来源标签信息，从本地存储读取
     */
    fun getSourceTagInfo(): String? {
        if (sourceTag == null) {
            sourceTag = PrefsCache.getEnabledFlagValue()
        }
        return sourceTag
    }

    /**
     * 设置Token信息并保存到本地存储
     */
    fun setTokenInfo(token: String?) {
        this.token = token
        if (token != null) {
            PrefsCache.saveStringKeyH(token)
        }
    }

    /**
     * 获取Token信息，从本地存储读取
     */
    fun getTokenInfo(): String? {
        if (token == null) {
            token = PrefsCache.getCachedValueTwo()
        }
        return token
    }

    fun getLimit(): Int {
        // Example: after checkVersionGroup matched a part whose second piece is "45", this returns
        // 45; before any match, or after a cached miss, it returns 30.
        return if (limit != null) limit!! else 30
    }
}
