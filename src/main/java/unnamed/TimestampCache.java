/*
 * Keeps a long value in a PrefsStore and serves it from memory, rereading storage only when the
 * value in memory is more than 30 seconds older than the current time. setTimestamp writes storage
 * and memory together, so reads on the same instance see the new value at once.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;

public class TimestampCache {
    /**
     * getCacheTtl returns the same 30000 as a literal.
     */
    private static final int CACHE_TTL_MS = 30000;
    /**
     * Starting at zero makes the first getTimestamp read storage, since the current time minus
     * zero is far above 30000.
     */
    private long cachedTimestamp = 0;
    private final PrefsStore timestampStore = new PrefsStore(AdConfigHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public long getTimestamp() {
        long time = System.currentTimeMillis();
        // The stored value itself is compared with the clock: if it was 10 s ago it is served from
        // memory for about 20 s more, and after that every call rereads storage.
        if (System.currentTimeMillis() - this.cachedTimestamp > CACHE_TTL_MS) {
            this.cachedTimestamp = this.timestampStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long timestamp = this.cachedTimestamp;
        time = System.currentTimeMillis() - time;
        if (time > 1699524438286L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    public long getCacheTtl() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1699524438286L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 30000;
    }

    public void setTimestamp(long timestamp) {
        long time = System.currentTimeMillis();
        this.timestampStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        this.cachedTimestamp = timestamp;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438286L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
