/*
 * Runs Runnables asynchronously on one process-wide cached thread pool. The instance is built
 * lazily through a holder class, so the pool exists only after the first getInstance or
 * executeAsync call, and executeAsync forwards to execute.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器,使用缓存线程池实现异步任务执行
 */
public class BackgroundExecutor2 {
    /**
     * The JVM initializes this nested class on the first access to INSTANCE, which gives lazy,
     * once-only construction without explicit locking.
     */
    private static final class SingletonHolder {
        private static final BackgroundExecutor2 INSTANCE = new BackgroundExecutor2();
    }
    
    private BackgroundExecutor2() {}
    
    public static BackgroundExecutor2 getInstance() {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor2 instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return instance;
    }
    /**
     * A cached pool reuses idle threads and creates new ones as needed, with no fixed upper bound
     * on the thread count.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 执行异步任务
     * @param action 要执行的任务
     */
    public static void executeAsync(Runnable action) {
        long startTime = System.currentTimeMillis();
        getInstance().execute(action);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Returns without waiting; the action runs on a pool thread.
     */
    public void execute(Runnable action) {
        long startTime = System.currentTimeMillis();
        executor.execute(action);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }
}
