/*
 * Reads two switches from the cached global config on each call, so a later setGlobalConfig shows
 * at once; with no config, bidding type is 0 and proto is off.
 */
package com.telmeno.core.adcore.ad.loader.config;

import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;

// Loader switches taken from the global config.
public final class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingType() {
        GlobalConfigBean c = GlobalConfigCache.getGlobalConfig();
        return c != null ? c.biddingType : 0;
    }

    public boolean isProtoEnabled() {
        GlobalConfigBean c = GlobalConfigCache.getGlobalConfig();
        return c != null && c.protoEnabled;
    }
}
