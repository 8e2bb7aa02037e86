/*
 * Works out a numeric operate mode once, keeps it in the companion field operateMode, and answers
 * yes-or-no feature checks through callbacks. doWhenMode is the shared path: it returns the cached
 * mode at once, or asks DataCenter for the user mode string, maps it to a mode constant, stores
 * it, and then calls back. The lottery and quick-receive methods skip that cache and turn each
 * DataCenter observation into a callback directly.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

class OperateModeUtil {
    companion object {
        /**
         * The Holder object creates the single instance the first time it is accessed, through JVM
         * class initialization.
         */
        val instance: OperateModeUtil
            get() = Holder.holder

        /**
         * Java callers see this as operateModeUtil() on the companion.
         */
        @JvmName("operateModeUtil")
        fun getOperateMode(): OperateModeUtil = instance
        /**
         * A sentinel value meaning the mode is not yet resolved; doWhenMode compares against it.
         */
        private const val MODE_NONE = 0

        const val MODE_ONE = 1

        const val MODE_TWO = 2

        const val MODE_THREE = 3

        const val MODE_FOUR = 4

        // Cached mode; MODE_NONE until it has been resolved
        var operateMode = MODE_NONE
    }

    private object Holder {
        val holder = OperateModeUtil()
    }

    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class OperateMode

    /**
     * Reports true only for MODE_THREE.
     */
    fun checkBigCashBack(callback: (Boolean) -> Unit) {
        doWhenMode {
            if (it == MODE_THREE) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    fun checkWeakNetEarn(callback: (Boolean) -> Unit) {
        doWhenMode {
            if (it == MODE_FOUR) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    /**
     * Once a mode is cached, the callback runs synchronously; otherwise it runs whenever
     * DataCenter replies.
     */
    fun doWhenMode(callback: (Int) -> Unit) {
        if (operateMode != MODE_NONE) {
            callback(operateMode)
            return
        }

        // Nothing records a pending lookup, so each call made before the first reply starts its
        // own request.
        DataCenter.instance.getUserMode { mode: String? ->
            if (mode.isNullOrEmpty()) {
                DataCenter.instance.isMemberUser {
                    operateMode = if (it) {
                        MODE_TWO
                    } else {
                        MODE_ONE
                    }
                    callback(operateMode)
                }
            } else {
                // Two decoded strings select MODE_THREE and MODE_FOUR, and any other non-empty
                // string caches MODE_ONE.
                if (mode == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    operateMode = MODE_THREE
                    callback(MODE_THREE)
                } else if (mode == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    operateMode = MODE_FOUR
                    callback(MODE_FOUR)
                } else {
                    operateMode = MODE_ONE
                    callback(MODE_ONE)
                }
            }
        }
    }

    /**
     * Uses the same test as checkWeakNetEarn and reports true only for MODE_FOUR.
     */
    fun checkVip(callback: (Boolean) -> Unit) {
        doWhenMode {
            if (it == MODE_FOUR) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    /**
     * Passes each Boolean from DataCenter straight through, without using or updating operateMode.
     */
    fun checkLotteryAndLevelWithdrawAlt(callback: (Boolean) -> Unit) {
        DataCenter.instance.observeLotteryAndLevelWithdraw {
            if (it) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    fun checkLotteryAndLevelWithdrawCached(callback: (Boolean) -> Unit) {
        DataCenter.instance.observeLotteryAndLevelWithdraw {
            if (it) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    /**
     * A true first value maps to MODE_FOUR; otherwise the second value picks MODE_THREE or
     * MODE_ONE. The result is never written to operateMode.
     */
    fun observeQuickReceiveMode(callback: (Boolean, Int) -> Unit) {
        DataCenter.instance.observeQuickReceive {
            if (it.first) {
                callback(true, MODE_FOUR)
            } else {
                if (it.second == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    callback(false, MODE_THREE)
                } else {
                    callback(false, MODE_ONE)
                }
            }
        }
    }

    /**
     * Reports true for MODE_ONE or MODE_TWO, which are the modes set from the membership fallback
     * or from an unmatched mode string.
     */
    fun checkLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) {
        doWhenMode {
            if (it == MODE_ONE || it == MODE_TWO) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }
}
