/*
 * Persists one configuration JSON string in an MMKV store obtained from KvStoreProvider, under a
 * fixed store name and key. saveConfig writes the string, readConfigJson reads it back, and
 * loadConfig parses it into a CachedConfig with fastjson.
 */
package com.syvetor.basis.componentprovider.config;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.KvStoreProvider;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public class CachedConfigStore {
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Any exception thrown while parsing the stored text is swallowed and turned into a null
     * return.
     */
    public static CachedConfig loadConfig() {
        String data = readConfigJson();
        try {
            return JSON.parseObject(data, CachedConfig.class);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * When the provider returns no store, the write is silently dropped.
     */
    public static void saveConfig(String json) {
        MMKV store = KvStoreProvider.getInstance().getStore(storeName);
        if (store != null) {
            store.encode(dataKey, json);
        }
    }

    /**
     * Returns the empty string both when the store is unavailable and when nothing has been saved
     * under the key.
     */
    public static String readConfigJson() {
        MMKV store = KvStoreProvider.getInstance().getStore(storeName);
        if (store != null) {
            return store.decodeString(dataKey, "");
        }
        return "";
    }
}
