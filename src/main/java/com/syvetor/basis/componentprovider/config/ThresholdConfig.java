package com.syvetor.basis.componentprovider.config;

/** Price threshold data of the cached config: check time and the recent prices (joined). */
public class ThresholdConfig {
    public long currentTime;
    public String recentValues;
}
