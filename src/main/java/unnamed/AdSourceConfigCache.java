/*
 * Holds a process-wide map of ad source ID configurations, loaded from AdCache, behind a lazily
 * created singleton. init creates the instance if needed and replaces its map with
 * AdCache.getConfigs(); reset clears the current map and then goes through reload, which calls
 * init. getInstance throws IllegalStateException until init has run once, and the lookups fall
 * back to an empty map or null when no map is present. Each method times itself and prints the
 * elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Deprecated
    public static void init(Context context) {
        long begin = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        // Replaces the map reference instead of merging, so keys absent from AdCache disappear
        // after a reload.
        instance.configs = AdCache.getConfigs();
        LogUtils.debugMessage(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long cost = (System.currentTimeMillis() - begin);
        // Prints only when the elapsed time exceeds this fixed bound; below it nothing is logged.
        if (cost > 1699524438060L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long begin = System.currentTimeMillis();
        // When no instance exists yet, the clear is skipped and reload creates one through init.
        if (instance != null) {
            instance.configs.clear();
        }
        reload();
        long cost = (System.currentTimeMillis() - begin);
        if (cost > 1699524438060L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reload() {
        long begin = System.currentTimeMillis();
        init(null);
        long cost = (System.currentTimeMillis() - begin);
        if (cost > 1699524438060L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long begin = System.currentTimeMillis();
        // When configs is null, callers get a fresh empty map that is not stored, so anything
        // added to it is lost.
        if (configs == null) {
            Map<String, AdSourceIDConfig> temp = new HashMap<>();
            long cost = (System.currentTimeMillis() - begin);
            if (cost > 1699524438060L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp;
        }
        long cost = (System.currentTimeMillis() - begin);
        if (cost > 1699524438060L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    public AdSourceIDConfig getConfig(String key) {
        long begin = System.currentTimeMillis();
        if (configs == null) {
            long cost = (System.currentTimeMillis() - begin);
            if (cost > 1699524438060L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A missing key returns null here; a key mapped to null also ends up returning null below,
        // so callers cannot tell the two apart.
        if (!configs.containsKey(key)) {
            long cost = (System.currentTimeMillis() - begin);
            if (cost > 1699524438060L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig adSourceIDConfig = configs.get(key);
        long cost = (System.currentTimeMillis() - begin);
        if (cost > 1699524438060L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceIDConfig;
    }

    /**
     * Private, so instances come only from init; a new instance starts with an empty map until
     * init replaces it.
     */
    private AdSourceConfigCache() {
        configs = new HashMap<>();
    }

    private static AdSourceConfigCache instance;
    private Map<String, AdSourceIDConfig> configs;

    public static AdSourceConfigCache getInstance() {
        long begin = System.currentTimeMillis();
        // Never creates the instance; init, reload or reset must have run first, otherwise the
        // else branch throws.
        if (instance != null) {
            long cost = (System.currentTimeMillis() - begin);
            if (cost > 1699524438060L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        } else {
            IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = (System.currentTimeMillis() - begin);
            if (cost > 1699524438060L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalStateException;
        }
    }
}
