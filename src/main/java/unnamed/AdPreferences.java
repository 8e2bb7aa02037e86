/*
 * Provides a single ActivateStore that keeps a privacy flag in memory and keeps string sets and
 * strings in PreferenceStore. Session preferences hold the set that saveAll writes and
 * removeAndCount subtracts. App preferences hold the set used by addValue and containsValue, the
 * string read by getStoredValue, and the time written by saveCurrentTime. Each write calls
 * commitInBackground after putting the value.
 */
package unnamed;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.basis.utils.date.DateUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdPreferences implements ActivateStore {

    /**
     * Held only in this map and never written to PreferenceStore, so the flags exist only for the
     * life of this instance.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    /**
     * Falls back to the default both for an absent key and for a key mapped to null; returning a
     * null Boolean would throw when it is unboxed to boolean.
     */
    private boolean getFlag(String key, boolean defaultValue) {
        if (!flags.containsKey(key)) {
            return defaultValue;
        } else if (flags.get(key) == null) {
            return defaultValue;
        } else {
            return flags.get(key);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates exactly one instance even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final AdPreferences INSTANCE = new AdPreferences();
    }

    public static AdPreferences getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AdPreferences() {

    }

    @Override
    public void setPrivacyAccepted(boolean accepted) {
        flags.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), accepted);
    }

    /**
     * Reports true until setPrivacyAccepted stores a value.
     */
    @Override
    public boolean isPrivacyAccepted() {
        return getFlag(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }

    /**
     * Mutates the caller's set in place. For example, with set {a, b, c} and {b} stored in session
     * preferences, the set becomes {a, c} and 2 is returned. A null set returns 0.
     */
    @Override
    public int removeAndCount(Set<String> set) {

        Set<String> excludedSet = PreferenceStore.getSessionPrefs(AppContext.getContext())
                .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (set != null) {
            set.removeAll(excludedSet);
            return set.size();
        }
        return 0;
    }

    /**
     * Returns "" when nothing has been stored under the key.
     */
    @Override
    public String getStoredValue() {
        PreferenceStore preferenceStore = PreferenceStore.getAppPrefs(AppContext.getContext());
        return preferenceStore.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
    }

    /**
     * A read-modify-write: reads the stored set, adds the value, then writes the whole set back
     * under the key.
     */
    @Override
    public void addValue(String value) {
        PreferenceStore preferenceStore = PreferenceStore.getAppPrefs(AppContext.getContext());
        Set<String> valuesSet = preferenceStore.getStringSet(StringDecoder.decode(new byte[]{},
                new byte[]{}), new HashSet<>());
        valuesSet.add(value);
        preferenceStore.putStringSet(StringDecoder.decode(new byte[]{},
                new byte[]{}), valuesSet);
        preferenceStore.commitInBackground();
    }

    @Override
    public void saveAll(Set<String> set) {
        // A null set leaves the stored set unchanged.
        if (set == null) return;

        PreferenceStore preferenceStore = PreferenceStore.getSessionPrefs(AppContext.getContext());
        // Replaces the whole stored session set with the given one; removeAndCount later reads
        // this set.
        preferenceStore.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        preferenceStore.commitInBackground();
    }

    @Override
    public void saveCurrentTime() {
        PreferenceStore preferenceStore = PreferenceStore.getAppPrefs(AppContext.getContext());
        // Stores the time from TimeSource, not the system clock, as a formatted string in
        // DateStyle.YYYY_MM_DD_HH_MM_SS.
        preferenceStore.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), DateUtils2.format(new Date(com.syvetor.basis.utils.TimeSource.getInstance().getTime()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        preferenceStore.commitInBackground();
    }

    @Override
    public boolean containsValue(String value) {
        // A missing key yields an empty set, so the result is false.
        return PreferenceStore.getAppPrefs(AppContext.getContext()).getStringSet(StringDecoder.decode(new byte[]{},
                new byte[]{}), new HashSet<>()).contains(value);
    }

}
