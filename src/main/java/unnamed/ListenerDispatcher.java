/*
 * Fans ad events out to a fixed list of two reporters, a request rate limiter and a daily exposure
 * limiter, which the constructor adds in that order. One shared instance is obtained through lazy,
 * double-checked initialization. dispatchBatch pushes configuration to each reporter through its
 * own type-specific setter, while event calls go to every reporter in list order. queryFirstResult
 * stops at the first reporter that returns a positive value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

public class ListenerDispatcher {

    /**
     * volatile makes a fully built dispatcher visible to other threads once the field is assigned;
     * the unlocked first read in getInstance relies on this.
     */
    private static volatile ListenerDispatcher instance;

    /**
     * List order decides precedence in queryFirstResult: the rate limiter is asked before the
     * exposure limiter.
     */
    private ArrayList<AdEventReporter> listeners = new ArrayList<>();

    public ListenerDispatcher(){
        listeners.add(new RequestRateLimiter());
        listeners.add(new DailyExposureLimiter());
    }

    public static ListenerDispatcher getInstance() {
        long startTime = System.currentTimeMillis();
        ListenerDispatcher dispatcher = instance;
        if (dispatcher == null) {
            synchronized (ListenerDispatcher.class) {
                try {
                    // Reading the field again under the lock means a thread that waited while
                    // another built the instance returns that one instead of creating a second.
                    dispatcher = instance;
                    if (dispatcher == null) {
                        instance = dispatcher = new ListenerDispatcher();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1699524438062L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The throwable is rethrown after the timing check, so a failed construction
                    // leaves instance null and a later call tries again.
                    throw e;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438062L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dispatcher;
    }

    public void dispatchBatch( int requestLimit, int maxAdsPerDay, int noAdActivitiesList, List<String> noAdPages) {
        long startTime = System.currentTimeMillis();
        // Reporters of other types are skipped; the limits go only to the rate limiter and the
        // no-ad settings only to the exposure limiter.
        for(AdEventReporter listener : listeners){
            if(listener instanceof RequestRateLimiter){
                ((RequestRateLimiter) listener).setLimits(requestLimit,maxAdsPerDay );
            }
            else if(listener instanceof DailyExposureLimiter){
                ((DailyExposureLimiter) listener).setConfig(noAdActivitiesList,noAdPages);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438062L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchEvent(String key, String type, String value) {
        long startTime = System.currentTimeMillis();
        for(AdEventReporter listener : listeners){
            listener.reportClickEvent(key, type, value);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438062L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logEvent(String tag, String message) {
        long startTime = System.currentTimeMillis();
        // The tag is appended to a fixed decoded prefix before it is passed to LogUtils.info.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438062L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int queryFirstResult(String key, String type, String value, boolean isShown, boolean isClicked) {
        long startTime = System.currentTimeMillis();
        // Returns the first positive result. For example, if the rate limiter returns 0 and the
        // exposure limiter returns 2, the result is 2. If no reporter returns a positive value, 0
        // is returned, so negative results never reach the caller.
        for(AdEventReporter listener : listeners){
            int result = listener.reportAdEvent(key, type, value, isShown, isClicked);
            if(result > 0){
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1699524438062L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438062L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public void dispatchAdEvent(String key, String type, String value, int count, String extra) {
        long startTime = System.currentTimeMillis();
        for(AdEventReporter listener : listeners){
            listener.reportPushEvent(key, type, value, count, extra);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438062L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
