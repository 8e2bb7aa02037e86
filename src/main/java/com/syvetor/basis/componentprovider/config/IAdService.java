package com.syvetor.basis.componentprovider.config;

import com.syvetor.basis.componentprovider.cache.bean.CacheConfig;
import com.syvetor.basis.componentprovider.cache.bean.ValidCache;

import java.util.List;

/** Ads: a request per position, and the loaded ads kept in the cache. */
public interface IAdService {
    RewardRequest createAdWorker(CacheConfig config);

    /** Cached, not yet shown ads of a position and ad type. */
    List<ValidCache> getValidCaches(String positionId, int adType);
}
