/*
 * Forwards a Runnable to MainWorkerHandler, either with a delay or at once, through four static
 * wrappers. Each wrapper measures the time its forwarding call takes with
 * System.currentTimeMillis. It prints that time with a decoded suffix only when the time exceeds a
 * fixed limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class HandlerUtils {
    /**
     * Hands the runnable and the delay unchanged to MainWorkerHandler.postToWorkerDelayed, with no
     * check here for a null runnable or a negative delay.
     */
    public static void postDelayed(Runnable runnable, long delay){
        long currentTimeMillis = System.currentTimeMillis();
        MainWorkerHandler.postToWorkerDelayed(runnable, delay);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524444191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Delegates to MainWorkerHandler.postToMainDelayed, so callers of this method get main-side
     * delayed posting.
     */
    public static void postDelayedBackground(Runnable runnable, long delay){
        long currentTimeMillis = System.currentTimeMillis();
        MainWorkerHandler.postToMainDelayed(runnable, delay);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524444191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Delegates to MainWorkerHandler.runOnMain, with no delay.
     */
    public static void postBackground(Runnable runnable){
        long currentTimeMillis = System.currentTimeMillis();
        MainWorkerHandler.runOnMain(runnable);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524444191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Delegates to MainWorkerHandler.executeNow, with no delay.
     */
    public static void postMain(Runnable runnable){
        long currentTimeMillis = System.currentTimeMillis();
        MainWorkerHandler.executeNow(runnable);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524444191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
