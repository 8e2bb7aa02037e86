/*
 * Reads and writes strings in MMKV's default store, which it looks up on every call, so MMKV must
 * be initialised first.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/** String settings kept in the default MMKV store. */
public class PreferenceUtils {
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    /**
     * Protected so that a subclass can share the same store.
     */
    protected PreferenceUtils() {
    }

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String def) {
        return MMKV.defaultMMKV().decodeString(key, def);
    }

    public void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
