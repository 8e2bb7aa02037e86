package com.syvetor.basis.componentprovider.config;

import java.util.Map;

/** The app config kept by {@link CachedConfigStore}: thresholds and named switches. */
public class CachedConfig extends ThresholdConfig {
    public Map<String, Boolean> switches;
}
