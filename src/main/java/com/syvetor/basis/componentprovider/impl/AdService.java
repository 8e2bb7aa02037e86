/*
 * Creates one RewardRequest per config. Also converts the ad core's cache query results into this
 * package's ValidCache, giving an empty list when the query finds nothing.
 */
package com.syvetor.basis.componentprovider.impl;

import com.syvetor.basis.componentprovider.cache.bean.CacheConfig;
import com.syvetor.basis.componentprovider.cache.bean.ValidCache;
import com.syvetor.basis.componentprovider.config.IAdService;
import com.syvetor.basis.componentprovider.config.RewardRequest;
import com.telmeno.core.adcore.ad.loader.ValidCacheQuery;

import java.util.ArrayList;
import java.util.List;

/** Ad requests on the ad core; the cached ads from its cache pool. */
public class AdService implements IAdService {
    @Override
    public RewardRequest createAdWorker(CacheConfig config) {
        return new RewardRequest(config);
    }

    @Override
    public List<ValidCache> getValidCaches(String positionId, int adType) {
        List<com.telmeno.core.adcore.ad.cache.ValidCache> found = ValidCacheQuery.query(positionId, adType);
        List<ValidCache> result = new ArrayList<>();
        if (found != null) {
            for (com.telmeno.core.adcore.ad.cache.ValidCache c : found) {
                // The key joins the ad id and the loader's identity hash, so ad id 12 with hash 77
                // gives 12_77 and two ads with one id stay distinct. Every entry's validCount is
                // the size of the whole result.
                result.add(new ValidCache(c.adId + "_" + System.identityHashCode(c.loader), c.ecpm, found.size()));
            }
        }
        return result;
    }
}
