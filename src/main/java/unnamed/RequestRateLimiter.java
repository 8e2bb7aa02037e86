/*
 * Caps how many events of one module may be pending or recently completed within a sliding time
 * window. A click adds a key built from win price and product id to a pending set, and a later
 * push with the same key moves it into a queue of elapsed-realtime timestamps. reportAdEvent drops
 * timestamps older than the window, then returns 6 when pending keys plus queued timestamps reach
 * the maximum, otherwise 0. Nothing is tracked until setLimits is called with two positive values,
 * and events for any other module are ignored.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestRateLimiter implements AdEventReporter {
    /**
     * Raw set of keys from clicks not yet matched by a push. Because it is a set, repeated clicks
     * with the same key count only once.
     */
    private Set pendingKeys;
    /**
     * Filled only by offer with SystemClock.elapsedRealtime values, so entries are in ascending
     * order with the oldest at the head. Eviction can therefore stop at the first entry that is
     * still inside the window.
     */
    private LinkedList<Long> timestamps; // 存储时间戳队列的双端链表
    private int windowSeconds; // 时间窗口大小（单位：s）
    private int maxCount;      // 最大允许的数量
    private boolean enabled;   // 是否启用监控

    public RequestRateLimiter() {
        this.windowSeconds = 0;
        this.maxCount = 0;
        this.pendingKeys = new HashSet();
        this.timestamps = new LinkedList<Long>();
        this.enabled = false;
    }

    /**
     * New limits take effect immediately. Checking is enabled only when both values are positive,
     * so setLimits(60, 0) turns it off. Keys and timestamps already collected are kept rather than
     * cleared.
     */
    public void setLimits(int windowSeconds, int maxCount) {
        long l = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        enabled = windowSeconds > 0 && maxCount > 0;
        ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{-44, -114, -78, -45, -91, -100}, new byte[]{}) : StringDecoder.decode(new byte[]{-44, -73, -127, -33, -94, -98}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438062l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The key is winPrice, then a decoded separator, then productId. Click and push must pass
     * identical strings for the push to find the pending key.
     */
    private String buildKey(String winPrice, String productId) {
        long l = System.currentTimeMillis();
        String res = winPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + productId;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438062l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    private void evictExpired() {
        long l = System.currentTimeMillis();
        Long timestamp = timestamps.peekFirst();
        while (timestamp != null) {
            // With a 60 second window, a stamp 59,999 ms old stops the loop, while one 60,000 ms
            // old is removed. windowSeconds * 1000 is computed in int arithmetic, so it stays
            // exact only for windows up to 2,147,483 seconds.
            if (SystemClock.elapsedRealtime() - timestamp < windowSeconds * 1000) {
                // 时间戳未过期，无需继续处理
                break;
            }

            // 过期的时间戳，移除队列头部元素
            timestamps.poll();
            timestamp = timestamps.peekFirst();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438062l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportPushEvent(String winPrice, String productId, String module, int type, String reason) {
        long l = System.currentTimeMillis();
        if (!enabled) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438062l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(module)) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438062l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // remove returns true only when a matching click was pending. A push without a prior
        // click, or a second push for the same key, records no timestamp.
        boolean suc = pendingKeys.remove(buildKey(winPrice, productId));
        if (suc) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438062l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportClickEvent(String winPrice, String productId, String module) {
        long l = System.currentTimeMillis();
        if (!enabled) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438062l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(module)) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438062l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        pendingKeys.add(buildKey(winPrice, productId));
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438062l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int reportAdEvent(String ads, String module, String extra, boolean useless, boolean cached) {
        long l = System.currentTimeMillis();
        if (!enabled) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438062l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(module)) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438062l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Useless events return 0 before eviction runs, so they neither count toward nor change
        // the window.
        if (useless) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438062l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        evictExpired();
        // Example: with maxCount 5, three unexpired timestamps plus two pending keys give 5, which
        // reaches the limit, so the call returns 6. With a total of 4, the call logs and returns
        // 0. This method never adds to either collection; it only checks the current count.
        int currentCount = timestamps.size() + pendingKeys.size();
        StringBuffer msgBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msgBuffer.append(ads);
        msgBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msgBuffer.append(timestamps.size());
        msgBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msgBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msgBuffer.append(pendingKeys.size());
        msgBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (currentCount >= maxCount) {
            msgBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), msgBuffer.toString());
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1699524438062l) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }

        ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), msgBuffer.toString());
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438062l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
