/*
 * Cache folder paths under the app's cache directory.
 */
package com.telmeno.core.base.common.config;

import com.telmeno.core.adcore.core.AdConfigHolder;

import java.io.File;

// Cache folders of the SDK.
public final class CacheConfig {
    /**
     * Resolved once, when the class is first used, so AdConfigHolder must already have a context
     * at that point.
     */
    public static final String IMAGE_CACHE_DIR = new File(AdConfigHolder.getContext().getCacheDir(), "image_cache").getPath();
}
