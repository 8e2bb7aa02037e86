/*
 * Keeps one process-wide ExecutorManager and one shared ManagedExecutor, both created lazily the
 * first time they are requested. Creation uses double-checked locking: on the class for the
 * manager and on a private lock array for the executor. The executor's ThreadPoolExecutor is built
 * only on the first execute call. Its core and maximum sizes come from the CPU count. All pools
 * draw threads from one static factory that numbers them from 1 upward. Callers submit work with
 * execute and can pull back still-queued work with remove; both methods are synchronized on the
 * ManagedExecutor.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorManager {
    /**
     * Volatile is required for the double-checked locking below, so that a thread reading a
     * non-null instance also sees its constructed state.
     */
    private static volatile ExecutorManager instance;
    /**
     * Static, so every ManagedExecutor's pool shares one thread counter and thread numbers never
     * repeat across pools.
     */
    private static final ThreadFactory threadFactory = new ThreadFactoryImpl();
    /**
     * Zero-length array serving only as the monitor that guards creation of the executor.
     */
    private final Byte[] lock;
    private volatile ManagedExecutor executor;

    public static ExecutorManager getInstance() {
        long startMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                // Re-checked inside the lock so that two threads racing past the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        ExecutorManager executorManager = instance;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return executorManager;
    }

    /**
     * Private, so the only way to obtain an instance is getInstance.
     */
    private ExecutorManager() {
        this.lock = new Byte[0];
    }

    private static class ThreadFactoryImpl implements ThreadFactory {
        private final AtomicInteger threadCounter;

        private ThreadFactoryImpl() {
            // Starts at 1, so the first thread created gets suffix 1, the next 2, and so on.
            this.threadCounter = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            long startMillis = System.currentTimeMillis();
            // The thread name is a fixed prefix plus the next counter value, and getAndIncrement
            // is atomic, so concurrent callers never receive the same number.
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.threadCounter.getAndIncrement());
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1699524438467L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    }

    public ManagedExecutor getExecutor() {
        long startMillis = System.currentTimeMillis();
        if (this.executor == null) {
            synchronized (this.lock) {
                if (this.executor == null) {
                    // Pool size scales with the number of CPU cores
                    int cpuCount = DeviceInfoUtil.getCpuCount();
                    // For example, 4 cores give 5 core threads, at most 9 threads, and a 30000 ms
                    // (30 s) keep-alive for idle threads above the core count.
                    this.executor = new ManagedExecutor(cpuCount + 1, (cpuCount * 2) + 1, 30000L);
                }
            }
        }
        ManagedExecutor managedExecutor = this.executor;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return managedExecutor;
    }

    public static class ManagedExecutor {
        private int corePoolSize;
        private long keepAliveTime;
        private int maximumPoolSize;
        /**
         * Stays null until the first execute; volatile so that remove sees the pool once it is
         * assigned.
         */
        private volatile ThreadPoolExecutor pool;

        ManagedExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized so that the lazy pool creation happens once per instance. Queueing follows
         * the standard ThreadPoolExecutor order: core threads first, then up to 128 queued tasks,
         * then extra threads up to the maximum, and only after that are the oldest tasks dropped.
         */
        public synchronized void execute(Runnable runnable) {
            long startMillis = System.currentTimeMillis();
            if (this.pool == null) {
                // Bounded queue; when full, the oldest queued task is dropped
                this.pool = new ThreadPoolExecutor(this.corePoolSize, this.maximumPoolSize, this.keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(128), ExecutorManager.threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            this.pool.execute(runnable);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1699524438467L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable runnable) {
            long startMillis = System.currentTimeMillis();
            // Does nothing if the runnable is null or no pool exists yet. Only tasks still waiting
            // in the queue can be removed; running tasks are unaffected.
            if (runnable != null && this.pool != null && !this.pool.isShutdown() && !this.pool.isTerminated()) {
                this.pool.remove(runnable);
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1699524438467L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
