/*
 * Declares a cache of AdLoader objects on top of ICacheOperate. Loaders are looked up, stored,
 * removed and counted by a string id or label, and some calls take an optional fallback loader and
 * a flag for adding it when absent.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends ICacheOperate {

    public static final String cacheTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String sid);


    void remove(String cacheId);

    AdLoader[] getLoaders(String label, @Nullable AdLoader adLoader, boolean addIfAbsent);

    AdLoader find(String cacheId);

    AdLoader getOrPutLoader(String cacheId, @Nullable AdLoader createIfNoAbsent, boolean addIfAbsent);

    boolean isValid(String label, boolean fill);

    void putLoader(String label, AdLoader adLoader);

    int getCount(String activeCacheLabel, boolean hasLoadTime);

    void cacheLoader(String cacheId, AdLoader createIfNoAbsent);

}
