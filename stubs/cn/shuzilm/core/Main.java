/* Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core), not served by any registry. No Shuzilm service is
   reachable here, so getQueryID answers its listener with an empty (invalid) id. */
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Main {
    static String appKey;
    static final Map<String, String> config = new HashMap<>();

    public static void init(Context context, String key) { appKey = key; }
    public static void setConfig(String key, String value) { config.put(key, value); }

    public static void getQueryID(Context context, String channel, String message, int flag, Listener listener) {
        if (listener != null) listener.handler("");
    }

    public interface Listener { void handler(String id); }
}
