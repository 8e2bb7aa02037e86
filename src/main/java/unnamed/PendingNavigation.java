/*
 * Process-wide holder for one pending navigation request, a menu id paired with a NavigationTarget
 * class, and one NavigationCallback. Producers store values with setPending and setCallback.
 * Consumers read them with takePending and takeCallback, which return the stored value and clear
 * it, so each is handed out at most once and a second take returns null. A new set overwrites any
 * value not yet taken. Only instance creation is locked; the fields themselves are not.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.NavigationTarget;

import java.io.PrintStream;

public class PendingNavigation {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile PendingNavigation instance;

    private Pair<String, Class<? extends NavigationTarget>> pending;
    private NavigationCallback callback;

    /**
     * Creates the instance on the first call. If construction throws, the error is rethrown and
     * instance stays null for a later retry.
     */
    public static PendingNavigation getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PendingNavigation.class) {
                try {
                    if (instance == null) {
                        instance = new PendingNavigation();
                    }
                } catch (Throwable e) {
                    long failedTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (failedTimeMillis > 1699524438210L) {
                        PrintStream printStream = System.out;
                        printStream.println(failedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        PendingNavigation pendingNavigation = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438210L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingNavigation;
    }

    public void setPending(String menuId, Class<? extends NavigationTarget> target) {
        long currentTimeMillis = System.currentTimeMillis();
        // Replaces any earlier request that was never taken.
        pending = new Pair<>(menuId, target);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438210L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends NavigationTarget>> takePending() {
        long currentTimeMillis = System.currentTimeMillis();
        // Read then clear: the caller owns the returned pair, and the holder is left empty.
        Pair<String, Class<? extends NavigationTarget>> p = pending;
        pending = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438210L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return p;
    }

    public void setCallback(NavigationCallback cb) {
        long currentTimeMillis = System.currentTimeMillis();
        this.callback = cb;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438210L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public NavigationCallback takeCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same take-once rule as takePending, applied to the callback.
        NavigationCallback cb = callback;
        callback = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438210L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cb;
    }
}
