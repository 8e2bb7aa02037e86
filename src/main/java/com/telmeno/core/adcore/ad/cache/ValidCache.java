package com.telmeno.core.adcore.ad.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

// A loaded, not yet shown ad kept for later use, with its ecpm.
public class ValidCache {
    public final String adId;
    public final int adType;
    public final double ecpm;
    public final AdLoader loader;

    public ValidCache(String adId, int adType, double ecpm, AdLoader loader) {
        this.adId = adId;
        this.adType = adType;
        this.ecpm = ecpm;
        this.loader = loader;
    }
}
