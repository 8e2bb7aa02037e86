package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.cache.ValidCacheComparator;

import java.util.Collections;
import java.util.List;

// Looks up the valid caches of an ad id, best ecpm first.
public final class ValidCacheQuery {
    private ValidCacheQuery() {
    }

    @SuppressWarnings("unchecked")
    public static List<ValidCache> query(String adId, int adType) {
        List<ValidCache> list = AdCachePool.getInstance().find(adId, adType);
        Collections.sort(list, new ValidCacheComparator());
        return list;
    }
}
