/*
 * Wraps one of three named SharedPreferences files and batches writes: put and remove calls
 * collect on a lazily created editor, and commit2 or commitInBackground flushes them and drops the
 * editor, so the next write starts a new batch. Reads go straight to the preferences and do not
 * see changes that have not been committed. Each factory call builds a new instance with its own
 * editor, so batches on two instances of the same file are independent of each other.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/** A SharedPreferences file with a pending editor: put* collect, commit2/commitInBackground write. */
public class PreferenceStore {
    private static final String APP_PREFS = "basis_app_prefs";
    private static final String SESSION_PREFS = "basis_session_prefs";
    private static final String CACHE_PREFS = "basis_cache_prefs";

    private final SharedPreferences prefs;
    /**
     * Null when no batch is open; edit() sets it, and both commit methods clear it.
     */
    private SharedPreferences.Editor editor;

    private PreferenceStore(Context context, String name) {
        // Uses the application context, so the store does not keep a reference to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getAppPrefs(Context context) {
        return new PreferenceStore(context, APP_PREFS);
    }

    public static PreferenceStore getSessionPrefs(Context context) {
        return new PreferenceStore(context, SESSION_PREFS);
    }

    public static PreferenceStore getCachePrefs(Context context) {
        return new PreferenceStore(context, CACHE_PREFS);
    }

    /** Empties the session store (values that live for one run of the app; the start calls this). */
    public static void clearAllPrefs() {
        // Works without an instance through AppContext, and commits synchronously, so the session
        // file is empty on disk before the call returns.
        AppContext.getContext().getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        return prefs.getStringSet(key, def);
    }

    public PreferenceStore putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public PreferenceStore putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public PreferenceStore putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public PreferenceStore putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public PreferenceStore putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value);
        return this;
    }

    public PreferenceStore remove(String key) {
        edit().remove(key);
        return this;
    }

    /** Writes the pending changes now. */
    public boolean commit2() {
        // With nothing pending it reports success without writing. The editor is dropped even when
        // commit fails, so failed changes are not kept for a later attempt.
        boolean ok = editor == null || editor.commit();
        editor = null;
        return ok;
    }

    /** Writes the pending changes in the background. */
    public void commitInBackground() {
        if (editor != null) {
            // apply returns at once, and its outcome is not reported to the caller.
            editor.apply();
            editor = null;
        }
    }
}
