/*
 * Persists a single JSONObject as a string under one decoded key, in a PrefsStore whose name is
 * also decoded and which is built from the context held by AdConfigHolder. saveJson serializes
 * with toString and loadJson parses that text back, so the two methods must agree on the same key.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes a JSONObject in a string preference store
 */
public class JsonConfigStore {
    private final PrefsStore store;

    public JsonConfigStore() {
        // AdConfigHolder must already hold a context when this constructor runs, because the store
        // is created eagerly here.
        store = new PrefsStore(AdConfigHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns an empty object when nothing is stored and the parsed object on success. Returns
     * null if the stored text is not valid JSON, so callers must handle null.
     */
    public JSONObject loadJson() {
        long l = System.currentTimeMillis();
        String jsonStr = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = null;
        if (TextUtils.isEmpty(jsonStr)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438287l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void saveJson(JSONObject json) {
        long l = System.currentTimeMillis();
        // Overwrites the whole stored value. The json argument must not be null, because toString
        // is called on it.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438287l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
