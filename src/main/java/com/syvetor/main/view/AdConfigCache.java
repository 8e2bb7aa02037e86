/*
 * Keeps a process-wide interval in milliseconds, chosen from a JSON list of rules saved in an MMKV
 * store, plus one integer value kept in the same store. getIntervalMs reads and parses the stored
 * JSON only while no rule has matched. updateConfig applies fresh JSON at once and saves it on a
 * background thread. Both paths go through updateIntervalFromList, which picks the interval from a
 * rule whose codes match the current check digit.
 */
package com.syvetor.main.view;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.KvStoreProvider;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

import unnamed.BackgroundExecutor;
import unnamed.CodeCheckUtils;

public class AdConfigCache {
    public final String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESERVED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHED_VALUE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fallback of 12 seconds, returned whenever no rule has matched.
     */
    private static final int DEFAULT_TIMEOUT_MS = 12 * 1000;

    private final MMKV kvStore;
    /**
     * The value -1 means no rule has matched yet, and getIntervalMs keeps going back to the store
     * while it holds this value.
     */
    private int cachedIntervalMs = -1;
    // Loaded lazily from the store on first read
    private Integer cachedValue = null;

    private AdConfigCache() {
        kvStore = KvStoreProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Holder idiom: the instance and its store are created on the first getInstance call, and
     * class initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final AdConfigCache INSTANCE = new AdConfigCache();
    }

    public static AdConfigCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The break only leaves the inner loop, so every rule is scanned and the last rule with a
     * matching code wins. For example, with two matching rules of 5 and 8 seconds the result is
     * 8000 ms. When nothing matches, the previous value, possibly -1, is kept.
     */
    private void updateIntervalFromList(List<IntervalConfig.Rule> configs) {
        for (IntervalConfig.Rule config : configs) {
            for (String item : config.getCodes()) {
                if (CodeCheckUtils.containsCurrentCheckDigit(item)) {
                    // Seconds become milliseconds in int arithmetic, so values above about 2147483
                    // seconds overflow.
                    this.cachedIntervalMs = config.intervalSeconds * 1000;
                    break;
                }
            }
        }
    }

    public int getIntervalMs() {
        if (cachedIntervalMs == -1) {
            // The empty default makes a missing key skip parsing altogether.
            String cached = kvStore.decodeString(CONFIG_KEY, "");
            if (!TextUtils.isEmpty(cached)) {
                // Malformed JSON is swallowed and leaves -1 in place, so the next call parses the
                // stored string again.
                try {
                    List<IntervalConfig.Rule> configs = JSON.parseArray(cached, IntervalConfig.Rule.class);
                    if (configs != null) {
                        updateIntervalFromList(configs);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        if (cachedIntervalMs == -1) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            return DEFAULT_TIMEOUT_MS;
        } else {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedIntervalMs + StringDecoder.decode(new byte[]{}, new byte[]{});
            return cachedIntervalMs;
        }
    }

    public int getCachedValue() {
        // Read once. A missing key yields -1, which is then held as a non-null Integer, so later
        // calls skip the store.
        if (cachedValue == null) {
            cachedValue = kvStore.decodeInt(CACHED_VALUE_KEY, -1);
        }
        return cachedValue;
    }

    /**
     * Null or empty input is ignored entirely. Otherwise the in-memory interval is updated right
     * away, and the raw string is saved whether or not it parsed.
     */
    public void updateConfig(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            List<IntervalConfig.Rule> configs = JSON.parseArray(json, IntervalConfig.Rule.class);
            if (configs != null) {
                updateIntervalFromList(configs);
            }
        } catch (Exception ignored) {
        }
        // Saving runs off the calling thread; the interval in memory is already updated before
        // this method returns.
        BackgroundExecutor.getInstance().execute(() -> saveConfigJson(json));
    }

    /**
     * Memory and store are written together, so a fresh process reading getCachedValue sees the
     * same value.
     */
    public void setCachedValue(int value) {
        this.cachedValue = value;
        kvStore.encode(CACHED_VALUE_KEY, value);
    }

    /**
     * Storage errors are ignored; the interval already applied in memory stays in effect.
     */
    private void saveConfigJson(String json) {
        try {
            kvStore.encode(CONFIG_KEY, json);
        } catch (Exception ignored) {
        }
    }
}
