/*
 * Holds one process-wide pool of four ad wrappers, created together with the lazily built single
 * instance. Load events from every wrapper are passed on to each registered listener. All four
 * wrappers share one callback that walks loadedCallbacks at call time, so a listener added later
 * still hears later loads. loadAll starts a request on each wrapper. collectValidCaches gathers
 * each unit's cached ads from the ad service into one sorted set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.cache.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

/**
 * 单例层面缓存管理下,存着已加载的广告
 */
class AHighEcpmPool private constructor() {
    companion object {
        private val INSTANCE: AHighEcpmPool by lazy {
            AHighEcpmPool()
        }

        val instance: AHighEcpmPool
            get() = INSTANCE
    }

    private val dramaList: MutableList<AHighEcpmDramaA> = ArrayList()

    private val loadedCallbacks: MutableList<(loader: AHighEcpmDramaA) -> Unit> = ArrayList()

    /**
     * Property initializers run in declaration order, so this must stay above the init block. If
     * it moved below, the wrappers would be handed null.
     */
    private val onAdLoadedCallback: ((loader: AHighEcpmDramaA) -> Unit) =
        {
            loadedCallbacks.forEach { callback ->
                callback.invoke(it)
            }
        }

    init {
        // Each of the four wrappers gets the same fan-out callback.
        dramaList.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        dramaList.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        dramaList.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        dramaList.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
    }

    fun loadAll() {
        dramaList.forEach {
            it.loadAd()
        }
    }

    /**
     * Removal matches by equality, so the caller must pass the same lambda reference it added. A
     * fresh lambda literal removes nothing.
     */
    fun removeOnAdLoadedCallback(ad2Load: (loader: AHighEcpmDramaA) -> Unit) {
        loadedCallbacks.remove(ad2Load)
    }

    /**
     * Duplicates are not checked, so a callback added twice runs twice for each load.
     */
    fun addOnAdLoadedCallback(ad2Load: (loader: AHighEcpmDramaA) -> Unit) {
        loadedCallbacks.add(ad2Load)
    }

    fun collectValidCaches(): Set<ValidCache> {
        // sortedSetOf builds a TreeSet, which orders entries by ValidCache's natural ordering.
        // Entries that compare equal across units collapse into one.
        val validCacheList = sortedSetOf<ValidCache>()
        dramaList.forEach {
            val list = ComponentManager.getInstance().getAdService().getValidCaches(it.adUnitId, 6)
            if (!list.isEmpty()) {
                validCacheList.addAll(list)
            }
        }
        return validCacheList
    }
}
