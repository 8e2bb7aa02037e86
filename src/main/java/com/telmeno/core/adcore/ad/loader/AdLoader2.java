/*
 * Keeps each source's registered module result in an in-process concurrent map, and writes its
 * version to private SharedPreferences so a later run can read it back. register fills both
 * stores. getLoadResult and getLatestResult read the map, while getCachedResult reads only the
 * stored preferences. Preference reads and writes happen only when AdConfigHolder has a context.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdConfigHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Registry of the ad source modules: the version each one runs now and the one stored by the last run.
public final class AdLoader2 {
    private static final String PREFS = "adcore_source_versions";
    /**
     * Keyed by result.name; registering the same name again replaces the earlier entry.
     */
    private static final Map<String, AdLoadResult> LATEST = new ConcurrentHashMap<>();

    private AdLoader2() {
    }

    /** Records the module a source runs with, and stores it for the next run. */
    public static void register(AdLoadResult result) {
        LATEST.put(result.name, result);
        SharedPreferences prefs = prefs();
        // apply() writes asynchronously. With no context the write is skipped, and the version
        // lives only in memory for this process.
        if (prefs != null) prefs.edit().putInt(result.name, result.version).apply();
    }

    public static AdLoadResult getLoadResult(String name) {
        // A null name returns null before the lookup, since ConcurrentHashMap rejects null keys.
        return name == null ? null : LATEST.get(name);
    }

    public static AdLoadResult getLatestResult(String name) {
        AdLoadResult result = getLoadResult(name);
        // An unregistered name gets a placeholder with version 0, priority 0 and an empty
        // description, so the result is never null.
        return result != null ? result : new AdLoadResult(name, name, 0, 0, "");
    }

    public static AdLoadResult getCachedResult(String name) {
        SharedPreferences prefs = prefs();
        // Returns null with no context, a null name or nothing stored. Only the version is
        // persisted, so the rebuilt result has priority 0 and an empty description.
        if (prefs == null || name == null || !prefs.contains(name)) return null;
        return new AdLoadResult(name, name, prefs.getInt(name, 0), 0, "");
    }

    private static SharedPreferences prefs() {
        Context context = AdConfigHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class AdLoadResult {
        public final String name;
        public final String value;
        private final int version;
        private final int priority;
        private final String description;

        public AdLoadResult(String name, String value, int version, int priority, String description) {
            this.name = name;
            this.value = value;
            this.version = version;
            this.priority = priority;
            this.description = description;
        }

        public int getVersion() {
            return version;
        }

        public int getPriority() {
            return priority;
        }

        public String getDescription() {
            return description;
        }
    }
}
