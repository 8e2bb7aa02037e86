/*
 * Gives one shared entry point for ad cache work. Checking and adding entries go to the
 * AdCachePool singleton, and lookup by ad id and type goes to ValidCacheQuery. The manager is a
 * lazily built singleton, and each method times its delegated call, printing the time only past a
 * fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.AdCachePool;
import com.telmeno.core.adcore.ad.loader.ValidCacheQuery;

import java.util.ArrayList;
import java.util.List;

public class ValidCacheManager {
    private final List<CacheEntry<ValidCache>> cacheList = new ArrayList<>();

    public static ValidCacheManager getInstance() {
        long startTime1 = System.currentTimeMillis();
        ValidCacheManager validCacheManager = SingletonHolder.INSTANCE;
        long endTime1 = System.currentTimeMillis() - startTime1;
        if (endTime1 > 1699524438197L) {
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return validCacheManager;
    }

    public boolean isCached(CacheEntry<ValidCache> cacheEntry) {
        long startTime1 = System.currentTimeMillis();
        // The answer comes from AdCachePool's state, the same pool addCache writes to.
        boolean z = AdCachePool.getInstance().isCached(cacheEntry);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if (endTime1 > 1699524438197L) {
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * adId is marked non-null; the list is returned as ValidCacheQuery gives it, with no filtering
     * here.
     */
    public List<ValidCache> queryCaches(@NonNull String adId, int adType) {
        long startTime1 = System.currentTimeMillis();
        List<ValidCache> list = ValidCacheQuery.query(adId, adType);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if (endTime1 > 1699524438197L) {
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public void addCache(CacheEntry<ValidCache> cacheEntry) {
        long startTime1 = System.currentTimeMillis();
        // Stored in AdCachePool, so a later isCached check with this entry goes to the same pool.
        AdCachePool.getInstance().addCache(cacheEntry);
        long endTime1 = System.currentTimeMillis() - startTime1;
        if (endTime1 > 1699524438197L) {
            System.out.println(endTime1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, which builds INSTANCE once;
     * JVM class initialisation keeps that single build consistent across threads.
     */
    private static final class SingletonHolder {
        private static final ValidCacheManager INSTANCE = new ValidCacheManager();
    }
}
