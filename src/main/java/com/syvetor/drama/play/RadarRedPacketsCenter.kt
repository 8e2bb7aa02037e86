/*
 * Scans a shared pool of high-ecpm ad caches on the main thread, reports unseen ones and hands one
 * eligible cache at a time to a retry flow. start registers a pool callback that calls scan, runs
 * a scan at once, posts another a minute later and asks the pool to load. scan is gated by two
 * flags: paused, which is set by pause and cleared by resumeLater or stop, and busy, which stays
 * set until adRetryListener calls the callback it was given. pendingCaches and shownCaches are
 * TreeSets, so their order and deduplication follow ValidCache's comparison. showRewardAd is a
 * separate flow that loads and shows one rewarded ad, then fetches drama data.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.config.AdEventListener
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig
import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder
import java.util.TreeSet
import unnamed.ThresholdChecker

/**
 * The constructor is public, so getInstance only shares one instance among callers that use it.
 */
class RadarRedPacketsCenter {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val scanDelayMillis: Long = 60_000L

        @get:JvmName("lazyInstance")
        private val instance: RadarRedPacketsCenter by lazy { RadarRedPacketsCenter() }

        fun getInstance(): RadarRedPacketsCenter = instance
    }

    /**
     * Kept in a field so stop can remove the same lambda that start registered; later start calls
     * reuse it.
     */
    private var dramaListener: ((AHighEcpmDramaA) -> Unit)? = null
    /**
     * scan treats first() as the current best pending cache, so the comparator's order decides
     * what new caches are measured against.
     */
    private val pendingCaches = TreeSet<ValidCache>()
    /**
     * Entries are added only when a cache is queued, and no shown method removes them, so a queued
     * cache is never reported to onCacheReadyListener again.
     */
    private val shownCaches = TreeSet<ValidCache>()
    private var paused = false
    private var busy = false
    var onCacheReadyListener: ((ValidCache) -> Unit)? = null

    /**
     * Matches by cacheKey with a linear search, because TreeSet lookup would use the comparator
     * rather than the key.
     */
    private fun isShown(key: String): Boolean =
        shownCaches.any { it.cacheKey == key }

    private fun containsPending(key: String): Boolean =
        pendingCaches.any { it.cacheKey == key }

    /**
     * Built on the main looper, so every posted scan runs on the main thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single Runnable instance, so removeCallbacks can cancel an earlier post before a new one
     * is made.
     */
    private val scanRunnable: Runnable by lazy {
        Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            scan()
        }
    }

    /**
     * The third argument clears busy and schedules a scan in 10 s; until it is called, every scan
     * returns early unless start or stop resets busy.
     */
    var adRetryListener: ((Boolean, ValidCache, () -> Unit) -> Unit)? = null
    var validSetListener: ((Set<ValidCache>) -> Unit)? = null

    private val adLoader: AdLoader2 = AdLoader2(CacheConfig().apply {
        setContext(AppContext.getContext())
        setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    /**
     * drama2 of 0 is sent as 1; for example, (5, 0) fetches data for (5, 1, 1) once the ad closes,
     * while a failed load reports null.
     */
    fun showRewardAd(
        activity: Activity,
        cache: ValidCache,
        drama1: Int,
        drama2: Int,
        onResult: (String?) -> Unit,
    ) {
        adLoader.setAdListener(object : AdEventListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                DataCenter.getInstance().fetchDramaData(
                    drama1,
                    if (drama2 == 0) 1 else drama2,
                    1,
                    { onResult(it) },
                )
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adLoader.showAdWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                scan()
            }

            override fun onAdFailed(message: String?) {
                super.onAdFailed(message)
                onResult(null)
            }
        })
        adLoader.requestAd()
    }

    /**
     * Posted scans still run but return at once while paused is true.
     */
    fun pause() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = true
    }

    /**
     * Clears every post on the handler, including resumeLater lambdas, but leaves both cache sets
     * as they are.
     */
    fun stop() {
        dramaListener?.let {
            AHighEcpmPool.instance.removeOnAdLoadedCallback(it)
        }
        handler.removeCallbacksAndMessages(null)
        paused = false
        busy = false
    }

    /**
     * The callback is registered before loadAll, so caches loaded by that call can trigger scan.
     */
    fun start() {
        if (dramaListener == null) {
            dramaListener = { _: AHighEcpmDramaA ->
                scan()
            }
        }
        dramaListener?.let {
            AHighEcpmPool.instance.addOnAdLoadedCallback(it)
        }
        busy = false
        rescheduleScan()
        AHighEcpmPool.instance.loadAll()
    }

    /**
     * Returns true either by taking the head pending cache or because some pool cache passes the
     * eligibility check, which does not queue it.
     */
    fun pollReadyCache(): Boolean {
        val validFromPool = AHighEcpmPool.instance.collectValidCaches()

        // Pruning is skipped when the pool is empty, so stale pending entries can still be polled
        // here.
        if (validFromPool.isNotEmpty()) {
            val currentKeysInPool = validFromPool.map { it.cacheKey }.toSet()
            val toRemove = TreeSet<ValidCache>()

            for (pendingCache in pendingCaches) {
                if (pendingCache.cacheKey !in currentKeysInPool) {
                    toRemove.add(pendingCache)
                }
            }

            pendingCaches.removeAll(toRemove)
        }

        if (pendingCaches.isNotEmpty()) {
            pendingCaches.pollFirst()
            return true
        }

        if (validFromPool.isNotEmpty()) {
            for (cache in validFromPool) {
                // A null drama info means no cache counts as eligible, and the method returns
                // false.
                val drama = DataCenter.getInstance().getCachedDramaInfo()
                if (drama != null) {
                    val ecpmLevel = cache.ecpm.toString()
                    val eligible = ThresholdChecker.isEligible(
                        drama.highEcpmJudgeList,
                        drama.highEcpmComparePre,
                        ecpmLevel
                    )
                    if (eligible) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * This lambda is not scanRunnable, so a later scan does not cancel it; only stop does.
     */
    fun resumeLater() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = false
        handler.postDelayed({
            scan()
        }, 10_000L)
    }

    // Reports the first unseen valid cache, drops stale pending ones and queues the first eligible cache
    // whose ecpm beats the current best pending one.
    fun scan(isFirstLoad: Boolean = false) {
        // Runs before the flag checks, so a scan that returns early still drops the scheduled
        // runnable.
        handler.removeCallbacks(scanRunnable)
        if (paused) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (busy) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val currentValid = AHighEcpmPool.instance.collectValidCaches()
        var completelyStopped = false

        if (currentValid.isNotEmpty()) {
            for (cache in currentValid) {
                // Only the first unseen cache is reported on each scan.
                if (!isShown(cache.cacheKey)) {
                    onCacheReadyListener?.invoke(cache)
                    break
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentValid

            val toRemove = TreeSet<ValidCache>()

            for (cache in pendingCaches) {
                if (cache.cacheKey !in currentValid.map { it.cacheKey }) {
                    toRemove.add(cache)
                }
            }

            pendingCaches.removeAll(toRemove)

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            for (cache in currentValid) {
                if (!containsPending(cache.cacheKey)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache.ecpm

                    // For example, with a head ecpm of 30, a cache at 50 goes on to the
                    // eligibility check, while one at 20 ends the loop and no later cache is
                    // tried.
                    val highestCache = if (pendingCaches.isNotEmpty()) pendingCaches.first() else null
                    val shouldReplace = if (highestCache != null) {
                        highestCache.ecpm < cache.ecpm
                    } else {
                        true
                    }

                    if (shouldReplace) {
                        val drama = DataCenter.getInstance().getCachedDramaInfo()
                        if (drama != null) {
                            val ecpmLevel = cache.ecpm.toString()
                            val eligible = ThresholdChecker.isEligible(
                                drama.highEcpmJudgeList,
                                drama.highEcpmComparePre,
                                ecpmLevel
                            )
                            if (eligible) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache.ecpm
                                // The earlier head stays in the set; the new cache is added beside
                                // it.
                                pendingCaches.add(cache)
                                shownCaches.add(cache)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
                                validSetListener?.invoke(pendingCaches)
                                busy = true
                                adRetryListener?.invoke(isFirstLoad, cache) {
                                    busy = false
                                    handler.removeCallbacks(scanRunnable)
                                    handler.postDelayed(scanRunnable, 10_000L)
                                }
                                // Skips the final listener call, because the listener was already
                                // invoked with the updated set.
                                completelyStopped = true
                                break
                            }
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        break
                    }
                } else {
                    // Runs once for each cache already pending, so the listener can fire several
                    // times in one scan.
                    validSetListener?.invoke(pendingCaches)
                }
            }
        } else {
            // An empty pool clears pendingCaches but not shownCaches.
            pendingCaches.clear()
        }

        if (!completelyStopped) {
            validSetListener?.invoke(pendingCaches)
        }
    }

    /**
     * scan cancels the runnable first, and the 60 s post is made after it returns.
     */
    private fun rescheduleScan() {
        scan()
        handler.removeCallbacks(scanRunnable)
        handler.postDelayed(scanRunnable, scanDelayMillis)
    }
}
