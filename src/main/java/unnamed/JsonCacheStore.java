/*
 * Keeps per-id response strings in a named MMKV store, each under a key made of a decoded prefix
 * plus the id field read from the caller's JSON object. Saving and removing touch only MMKV.
 * Loading reads MMKV first and falls back to the cache preferences when MMKV gives back the
 * default.
 */
package unnamed;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.KvStoreProvider;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * JSON数据缓存处理器
 */
public class JsonCacheStore {

    /**
     * Name of the MMKV instance that all three methods share, so they read and write the same
     * store.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void removeCached(JSONObject jsonObj) {
        // optString gives an empty string when the field is absent, so such a call acts on the
        // bare prefix key.
        String id = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = KvStoreProvider.getInstance().getMmkv(storeName);
        // When the provider hands back no store, the removal is skipped without any signal to the
        // caller.
        if (mmkv != null) {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
        }
    }

    public static boolean saveCached(JSONObject jsonObj) {
        String id = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String response = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = KvStoreProvider.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            return mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + id, response);
        }
        // The caller gets false both when no store is available and when encode itself reports
        // failure.
        return false;
    }

    public static String loadCached(JSONObject jsonObj) {
        String id = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String cachedResponse = "";
        // The caller may supply its own fallback inside the JSON, and that same value doubles as
        // the miss marker checked below.
        String defaultResponse = jsonObj.optString(defaultKey, "");
        MMKV mmkv = KvStoreProvider.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            cachedResponse = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + id, defaultResponse);
        }
        // MMKV中没有缓存时回退到偏好存储
        if (defaultResponse.equals(cachedResponse)) {
            // A stored value that happens to equal the default cannot be told apart from a miss,
            // so it also triggers this lookup.
            return PreferenceStore.getCachePrefs(AppContext.getContext())
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + id, defaultResponse);
        }
        return cachedResponse;
    }
}
