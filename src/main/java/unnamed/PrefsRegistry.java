/*
 * Keeps one process-wide registry that hands out AlarmScheduler objects keyed by name, creating
 * each on first request and reusing it after that. Each one is built on the stored context with a
 * name made of the package name, a fixed suffix and the key, so one key maps to one scheduler per
 * process. getInstance is the only way to reach the registry, so it runs before any getStore call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class PrefsRegistry {
    private static final String fileNameSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static PrefsRegistry instance = null;
    private Context appContext;
    private HashMap<String, AlarmScheduler> stores = new HashMap<>();

    private PrefsRegistry(Context context) {
        // Falls back to the given context when getApplicationContext returns null, so appContext
        // is not null for a non-null argument.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        this.appContext = applicationContext;
    }

    public static PrefsRegistry getInstance(Context context) {
        long time = System.currentTimeMillis();
        // The first caller's context sets appContext; later calls ignore their argument.
        if (instance == null) {
            instance = new PrefsRegistry(context);
        }
        PrefsRegistry registry = instance;
        long currentTimeMillis = System.currentTimeMillis() - time;
        if (currentTimeMillis > 1699524438272L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return registry;
    }

    public AlarmScheduler getStore(String str) {
        long time = System.currentTimeMillis();
        // A null or empty key returns null without touching the map.
        if (TextUtils.isEmpty(str)) {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1699524438272L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AlarmScheduler store;
        // Lookup and insert happen under one lock on the map, so two threads asking for the same
        // new key get the same AlarmScheduler.
        synchronized (this.stores) {
            try {
                store = this.stores.get(str);
                if (store == null) {
                    store = new AlarmScheduler(this.appContext, this.appContext.getPackageName() + fileNameSuffix + str);
                    this.stores.put(str, store);
                }
            } catch (Throwable th) {
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1699524438272L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438272L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }
}
