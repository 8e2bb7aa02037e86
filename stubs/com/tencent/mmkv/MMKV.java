/* Stand-in for MMKV (com.tencent.mmkv): the served AAR needs a native library that a JVM cannot load.
   Keeps each store's values in memory (one map per id); also usable as SharedPreferences and its Editor. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static final Map<String, MMKV> STORES = new ConcurrentHashMap<>();
    private static final String DEFAULT_ID = "mmkv.default";
    private static String rootDir;
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static String initialize(Context context) {
        // Only records the path. No directory is created and nothing is stored there, whereas MMKV
        // also loads its native library and keeps its files under this root.
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV defaultMMKV() { return mmkvWithID(DEFAULT_ID); }

    public static MMKV mmkvWithID(String id) { return STORES.computeIfAbsent(id == null ? DEFAULT_ID : id, k -> new MMKV()); }

    private boolean put(String key, Object value) {
        if (key == null) return false;
        if (value == null) values.remove(key); else values.put(key, value);
        return true;
    }

    private <T> T get(String key, Class<T> type, T def) {
        Object v = key == null ? null : values.get(key);
        return type.isInstance(v) ? type.cast(v) : def;
    }

    private Number num(String key) { return get(key, Number.class, null); }

    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }

    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String def) { return get(key, String.class, def); }
    public int decodeInt(String key) { return decodeInt(key, 0); }
    public int decodeInt(String key, int def) { Number n = num(key); return n == null ? def : n.intValue(); }
    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public long decodeLong(String key, long def) { Number n = num(key); return n == null ? def : n.longValue(); }
    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public boolean decodeBool(String key, boolean def) { return get(key, Boolean.class, def); }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { return new HashMap<>(values); }
    @Override public String getString(String key, String def) { return decodeString(key, def); }
    @SuppressWarnings("unchecked")
    @Override public Set<String> getStringSet(String key, Set<String> def) { Set<?> s = get(key, Set.class, null); return s == null ? def : new HashSet<>((Set<String>) s); }
    @Override public int getInt(String key, int def) { return decodeInt(key, def); }
    @Override public long getLong(String key, long def) { return decodeLong(key, def); }
    @Override public float getFloat(String key, float def) { Number n = num(key); return n == null ? def : n.floatValue(); }
    @Override public boolean getBoolean(String key, boolean def) { return decodeBool(key, def); }
    @Override public boolean contains(String key) { return key != null && values.containsKey(key); }
    @Override public Editor edit() { return this; }
    /**
     * Listeners are silently ignored here. MMKV itself throws UnsupportedOperationException for
     * both register and unregister.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) {}
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) {}

    // SharedPreferences.Editor (writes apply at once)
    @Override public Editor putString(String key, String value) { put(key, value); return this; }
    @Override public Editor putStringSet(String key, Set<String> value) { put(key, value == null ? null : new HashSet<>(value)); return this; }
    @Override public Editor putInt(String key, int value) { put(key, value); return this; }
    @Override public Editor putLong(String key, long value) { put(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { put(key, value); return this; }
    @Override public Editor putBoolean(String key, boolean value) { put(key, value); return this; }
    @Override public Editor remove(String key) { put(key, null); return this; }
    @Override public Editor clear() { values.clear(); return this; }
    /**
     * There is nothing to flush: commit always reports success and apply does nothing, whereas
     * MMKV syncs its file.
     */
    @Override public boolean commit() { return true; }
    @Override public void apply() {}
}
