/*
 * Forwards runnables to a Dispatcher whose class comes from the AdConfigHolder config. The
 * dispatcher is created on first use and its result is returned; the answer is false when the
 * runnable is null or no dispatcher is available.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;

public class AsyncTaskDispatcher {
    /**
     * Kept after the first successful creation and reused by every later call.
     */
    private static Dispatcher<Runnable> dispatcher = null;

    public static boolean execute(Runnable r) {
        long start = System.currentTimeMillis();
        long end = 0;
        if (r == null) {
            end = System.currentTimeMillis();
            if (end - start > 1699524438203L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // 首次使用时根据配置的类创建分发器
        if (dispatcher == null && AdConfigHolder.getConfig() != null && AdConfigHolder.getConfig().getDispatcherClass() != null) {
            try {
                // newInstance needs an accessible no-argument constructor. Any exception,
                // including a class that is not a Dispatcher, is swallowed and leaves the field
                // null, so the next call tries again.
                dispatcher = (Dispatcher<Runnable>) AdConfigHolder.getConfig().getDispatcherClass().newInstance();
            } catch (Exception e) {
            }
        }

        if (dispatcher != null) {
            boolean boolean1 = dispatcher.execute(r);
            end = System.currentTimeMillis();
            if (end - start > 1699524438203L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return boolean1;
        } else {
            end = System.currentTimeMillis();
            if (end - start > 1699524438203L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

}
