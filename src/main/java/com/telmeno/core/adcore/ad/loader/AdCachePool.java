/*
 * Process-wide singleton holding two independent collections. The first holds ValidCache records,
 * which loaders of this package add and remove and which are searched by ad id and type. The
 * second is a set of opaque entries that other code can add and test for membership. Both are
 * concurrent collections.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

// Pool of cached ads: the valid caches by ad id, and the cache entries handed in by ValidCacheManager.
public final class AdCachePool {
    private static final AdCachePool INSTANCE = new AdCachePool();
    private final List<ValidCache> caches = new CopyOnWriteArrayList<>();
    private final Set<Object> entries = ConcurrentHashMap.newKeySet();

    public static AdCachePool getInstance() {
        return INSTANCE;
    }

    public boolean isCached(Object entry) {
        return entries.contains(entry);
    }

    public void addCache(Object entry) {
        if (entry != null) entries.add(entry);
    }

    void put(ValidCache cache) {
        caches.add(cache);
    }

    void remove(AdLoader loader) {
        // The copy-on-write list iterates over a snapshot, so removing inside the loop does not
        // throw; every record of this loader is removed.
        for (ValidCache c : caches) if (c.loader == loader) caches.remove(c);
    }

    List<ValidCache> find(String adId, int adType) {
        List<ValidCache> list = new ArrayList<>();
        for (ValidCache c : caches) {
            // A negative adType matches any type, and records whose loader has already shown are
            // left out; find("a1", -1) returns all unshown records for "a1".
            if (c.adId != null && c.adId.equals(adId) && (adType < 0 || c.adType == adType) && !c.loader.isShow()) list.add(c);
        }
        return list;
    }
}
