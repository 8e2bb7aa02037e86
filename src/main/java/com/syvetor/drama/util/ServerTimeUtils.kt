package com.syvetor.drama.util

// Server clock: the offset to the device clock is taken from the time the server last reported (UserInfo.currTime).
class ServerTimeUtils private constructor() {

    companion object {
        private val serverTimeUtils by lazy { ServerTimeUtils() }

        @JvmStatic
        fun getInstance(): ServerTimeUtils = serverTimeUtils
    }

    private var offset = 0L

    val currentTime: Long
        get() = System.currentTimeMillis() + offset

    fun applyConfig(serverTime: Long) {
        if (serverTime > 0) offset = serverTime - System.currentTimeMillis()
    }
}
