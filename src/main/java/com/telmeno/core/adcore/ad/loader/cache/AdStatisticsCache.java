/*
 * One process-wide instance holds the latest statistics bean put for each placement id, and a
 * later put for the same id replaces the earlier bean.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Statistics of the last ad shown for each placement.
public final class AdStatisticsCache {
    private static final AdStatisticsCache INSTANCE = new AdStatisticsCache();
    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    public static AdStatisticsCache getInstance() {
        return INSTANCE;
    }

    public StatisticsAdBean getStatisticsBean(String placementId) {
        return placementId == null ? null : beans.get(placementId);
    }

    public void putStatisticsBean(String placementId, StatisticsAdBean bean) {
        // A null id or bean is ignored, since ConcurrentHashMap rejects null keys and values.
        if (placementId != null && bean != null) beans.put(placementId, bean);
    }
}
