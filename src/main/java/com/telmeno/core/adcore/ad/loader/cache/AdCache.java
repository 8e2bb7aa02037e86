/*
 * Keeps ad configs in one private preferences file: each position's config as JSON under the
 * position id, and the map of source ids as JSON under a fixed key. Every call first fetches the
 * preferences through AdConfigHolder's context, so with no context reads give null or an empty map
 * and writes are dropped. A concurrent set records the positions asked from the server during this
 * process.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdConfigHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// Stored ad configs: the last config of each position and the ids of each ad source.
public final class AdCache {
    private static final String PREFS = "adcore_position_configs";
    private static final String KEY_SOURCES = "source_id_configs";
    /**
     * Lives only in memory, so it starts empty in each process; markRequested adds to it, and
     * nothing in this class reads or clears it.
     */
    private static final Set<String> REQUESTED = ConcurrentHashMap.newKeySet();

    private AdCache() {
    }

    private static SharedPreferences prefs() {
        Context context = AdConfigHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stores can be used. */
    public static boolean isReady() {
        return prefs() != null;
    }

    /** The position was asked from the server in this run. */
    public static void markRequested(String positionId) {
        if (positionId != null) REQUESTED.add(positionId);
    }

    public static PositionConfigBean getConfig(String positionId) {
        SharedPreferences prefs = prefs();
        // A null position id skips the lookup, so the result is null rather than an exception.
        String json = prefs != null && positionId != null ? prefs.getString(positionId, null) : null;
        return json != null ? JSON.parseObject(json, PositionConfigBean.class) : null;
    }

    public static void saveConfig(String positionId, PositionConfigBean config) {
        SharedPreferences prefs = prefs();
        if (prefs != null && positionId != null) prefs.edit().putString(positionId, JSON.toJSONString(config)).apply();
    }

    public static Map<String, AdSourceIDConfig> getConfigs() {
        SharedPreferences prefs = prefs();
        String json = prefs != null ? prefs.getString(KEY_SOURCES, null) : null;
        Map<String, AdSourceIDConfig> map = json != null ? JSON.parseObject(json, new TypeReference<Map<String, AdSourceIDConfig>>() {
        }) : null;
        // Gives a new empty map when nothing is stored or the parse yields null, so callers need
        // no null check.
        return map != null ? map : new HashMap<>();
    }

    public static void saveConfigs(Map<String, AdSourceIDConfig> configs) {
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putString(KEY_SOURCES, JSON.toJSONString(configs)).apply();
    }
}
