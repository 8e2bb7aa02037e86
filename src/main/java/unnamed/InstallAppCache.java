/*
 * Keeps one lazily created InstallAppCache plus static maps keyed by package name, which every
 * caller shares whichever instance it holds; cacheAppData fills appDataCache. Each public method
 * reads the clock before and after its work and prints the elapsed milliseconds with a decoded
 * suffix when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile InstallAppCache instance;
    /**
     * ConcurrentHashMap rejects null keys and values, which the guard in cacheAppData keeps out.
     */
    private static Map<String, InstallAppData> appDataCache = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> pendingAppData = new ConcurrentHashMap<>();

    private InstallAppCache() {

    }

    public static InstallAppCache getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (InstallAppCache.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (instance == null)
                    instance = new InstallAppCache();
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1699524438207l) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void reportTiming(String startTimestamp) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1699524438207l) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAppTiming(InstallAppData installAppData) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1699524438207l) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cacheAppData(String packageName, InstallAppData installAppData) {
        long start = System.currentTimeMillis();
        // An empty or null package name or null data is silently dropped; a repeated package name
        // replaces the earlier entry.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            appDataCache.put(packageName, installAppData);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1699524438207l) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
