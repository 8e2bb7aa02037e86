package com.telmeno.core.debug.check;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.AdLoader2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.LogUtils;

/** A link of the debug key check: finds a key, stores it, and on failure stores the default and hands on to the next link. */
public abstract class KeyProvider {
    private static final Map<String, String> KEYS = new ConcurrentHashMap<>();
    private final KeyProvider next;
    private Context context;

    KeyProvider(KeyProvider next) {
        this.next = next;
    }

    abstract String getPrimaryKey();

    String getFallbackKey() {
        return getPrimaryKey();
    }

    String getDefaultKey() {
        return "";
    }

    /** Runs the check ({@link #start(Context)} keeps the context for the rest of the chain). */
    public abstract void load(Context context);

    public void start(Context context) {
        this.context = context;
        load(context);
    }

    void handleFailure(String key) {
        storeKey(key, getDefaultKey());
        if (next != null) next.start(context);
    }

    AdLoader2.AdLoadResult loadAdResult(String name) {
        AdLoader2.AdLoadResult result = AdLoader2.getLoadResult(name);
        return result != null ? result : AdLoader2.getCachedResult(name);
    }

    void storeKey(String key, String value) {
        if (key != null) KEYS.put(key, value == null ? "" : value);
    }

    void logKey(String key) {
        LogUtils.info(null, "debug key " + key + " = " + KEYS.get(key));
    }

    public static String getKey(String key) {
        return key == null ? null : KEYS.get(key);
    }
}
