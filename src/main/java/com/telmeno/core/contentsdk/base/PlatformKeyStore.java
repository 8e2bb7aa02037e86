/*
 * Keeps per-platform credentials (app key, secure key, partner and app id) in memory and persists
 * them as JSON in an MMKV store. The single instance, created lazily by getInstance, loads the
 * stored JSON into a map on construction; update replaces the map and writes it back. Each getter
 * looks up the entry under platform and type joined together and falls back to the caller's
 * default when the entry or its field is missing or empty. The four short methods at the end
 * forward to those getters.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentPlatform;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.telmeno.core.contentsdk.base.model.ContentPlatformType;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Map;

import unnamed.MmkvFactory;

public final class PlatformKeyStore {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile PlatformKeyStore instance;
    /**
     * Opened when the instance is constructed, under a decoded storage id.
     */
    private final MMKV storage = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Keyed by platform + type joined with no separator, so "ab" + "c" and "a" + "bc" map to the
     * same entry; the getters treat a null map as empty.
     */
    private Map<String, ContentPlatformKey> platformKeys;

    private PlatformKeyStore() {
        // Reads the saved JSON under a decoded key, using a decoded default when nothing is
        // stored.
        String string = this.storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Gson's TypeToken is used only to capture the generic Map type; the parsing itself is
        // done by fastjson.
        Type type = new TypeToken<Map<String, ContentPlatformKey>>() {
        }.getType();
        this.platformKeys = (Map) JSON.parseObject(string, type);
    }

    /**
     * If the constructor throws, the error is rethrown and instance stays null, so the next call
     * tries construction again.
     */
    public static PlatformKeyStore getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PlatformKeyStore.class) {
                try {
                    if (instance == null) {
                        instance = new PlatformKeyStore();
                    }
                } catch (Throwable e) {
                    long currentTimeMillis = System.currentTimeMillis() - startTime;
                    if (currentTimeMillis > 1699524444171L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        // The volatile field is read once into a local so the value returned is the one checked
        // above.
        PlatformKeyStore platformKeyStore = instance;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444171L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformKeyStore;
    }

    /**
     * For example platform "x" and type "y" look up key "xy"; a missing entry or a null or empty
     * appKey returns defaultValue.
     */
    public String getAppKey(@ContentPlatform String platform, @ContentPlatformType String type, String defaultValue) {
        long startTime = System.currentTimeMillis();
        Map<String, ContentPlatformKey> map = this.platformKeys;
        ContentPlatformKey contentPlatformKey = map == null ? null : map.get(platform + type);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appKey)) {
            String appKey = contentPlatformKey.appKey;
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1699524444171L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appKey;
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444171L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }

    /**
     * Same lookup as getAppKey but returns appSecureKey, falling back to defaultValue when it is
     * null or empty.
     */
    public String getAppSecureKey(@ContentPlatform String platform, @ContentPlatformType String type, String defaultValue) {
        long startTime = System.currentTimeMillis();
        Map<String, ContentPlatformKey> map = this.platformKeys;
        ContentPlatformKey contentPlatformKey = map == null ? null : map.get(platform + type);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appSecureKey)) {
            String appSecureKey = contentPlatformKey.appSecureKey;
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1699524444171L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appSecureKey;
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444171L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }

    /**
     * Same lookup as getAppKey but returns appPartner, falling back to defaultValue when it is
     * null or empty.
     */
    public String getAppPartner(@ContentPlatform String platform, @ContentPlatformType String type, String defaultValue) {
        long startTime = System.currentTimeMillis();
        Map<String, ContentPlatformKey> map = this.platformKeys;
        ContentPlatformKey contentPlatformKey = map == null ? null : map.get(platform + type);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appPartner)) {
            String appPartner = contentPlatformKey.appPartner;
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1699524444171L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appPartner;
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444171L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }

    /**
     * Same lookup as getAppKey but returns appId, falling back to defaultValue when it is null or
     * empty.
     */
    public String getAppId(@ContentPlatform String platform, @ContentPlatformType String type, String defaultValue) {
        long startTime = System.currentTimeMillis();
        Map<String, ContentPlatformKey> map = this.platformKeys;
        ContentPlatformKey contentPlatformKey = map == null ? null : map.get(platform + type);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appId)) {
            String appId = contentPlatformKey.appId;
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1699524444171L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appId;
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444171L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }

    /**
     * The caller's map is kept by reference, so later changes to it show up in lookups but reach
     * storage only on the next update call.
     */
    public void update(Map<String, ContentPlatformKey> map) {
        long startTime = System.currentTimeMillis();
        this.platformKeys = map;
        // Persisting right after the in-memory swap means a new instance created later, for
        // example after a process restart, loads this same map.
        this.storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(map));
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1699524444171L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwarding aliases: readValue returns the app key, fetchValue the secure key, queryValue the
     * app id and lookupValue the partner, all with the same defaulting rules.
     */
    public String readValue(String platform, String type, String defaultValue) { return getAppKey(platform, type, defaultValue); }
    public String fetchValue(String platform, String type, String defaultValue) { return getAppSecureKey(platform, type, defaultValue); }
    public String queryValue(String platform, String type, String defaultValue) { return getAppId(platform, type, defaultValue); }
    public String lookupValue(String platform, String type, String defaultValue) { return getAppPartner(platform, type, defaultValue); }
}
