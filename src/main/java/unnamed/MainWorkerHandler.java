/*
 * Schedules Runnables on the main thread, on one lazily started background HandlerThread, or
 * through BackgroundExecutor2. The worker and main Handlers are static and created on first use,
 * so all callers in the process share them and the remove methods reach only what was posted
 * through these same handlers. Every public method ignores a null Runnable. Creation of each
 * handler is guarded by the class monitor, which the synchronized static ensureMainHandler also
 * holds.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class MainWorkerHandler {

    /**
     * Bound to workerThread's looper; null until the first delayed worker post.
     */
    private static Handler workerHandler;
    /**
     * Bound to the main looper; created by postToMainDelayed or dispatchToMain, whichever runs
     * first.
     */
    private static Handler mainHandler;

    /**
     * Kept running once started; nothing in this class quits it.
     */
    private static HandlerThread workerThread;

    /**
     * Hands a non-null runnable to BackgroundExecutor2.executeAsync rather than to either Handler
     * held here.
     */
    public static void executeNow(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (null == runnable) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438467L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        BackgroundExecutor2.executeAsync(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the worker thread and binds workerHandler to its looper on the first call; the second
     * null check inside the lock stops two racing callers from starting two threads. Failures
     * while creating the thread are rethrown to the caller.
     */
    private static void ensureWorker() {
        long startTime = System.currentTimeMillis();
        if (null == workerHandler) {
            try {
                synchronized (MainWorkerHandler.class) {
                    if (null == workerHandler) {
                        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        workerThread.start();
                        workerHandler = new Handler(workerThread.getLooper());
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438467L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToWorkerDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        if (null == runnable) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438467L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Must run first, because workerHandler is null until the worker thread exists.
        ensureWorker();
        // The runnable runs on the worker thread after delayMillis; for example, a delay of 2000
        // runs it about two seconds from now.
        workerHandler.postDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels pending posts of this exact Runnable instance on the main handler, and does nothing
     * if that handler was never created, since nothing can have been queued on it. A runnable that
     * is already running is not stopped.
     */
    public static void removeFromMain(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (null != runnable) {
            Handler handler = mainHandler;
            if (null != handler) {
                handler.removeCallbacks(runnable);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        if (null == runnable) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438467L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Creates mainHandler if needed before posting; otherwise the first call would hit a null
        // handler.
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same rule as removeFromMain, for the worker handler: a no-op until ensureWorker has run.
     */
    public static void removeFromWorker(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (null != runnable) {
            Handler handler = workerHandler;
            if (null != handler) {
                handler.removeCallbacks(runnable);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Runs inline when already on the main thread, unless a post is forced.
    public static void dispatchToMain(Runnable runnable, boolean forcePost) {
        long startTime = System.currentTimeMillis();
        if (null == runnable) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438467L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Lazily creates the main handler under the class lock, the same monitor ensureMainHandler
        // synchronizes on.
        if (null == mainHandler) {
            try {
                synchronized (MainWorkerHandler.class) {
                    if (null == mainHandler) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438467L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        // Off the main thread, or with forcePost, the runnable is queued and this returns before
        // it runs; on the main thread without forcePost it runs synchronously and any exception
        // reaches the caller.
        if (Looper.myLooper() != Looper.getMainLooper() || forcePost)
            mainHandler.post(runnable);
        else
            runnable.run();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronized on the class, so it excludes the locked block in dispatchToMain and only one
     * main handler is created.
     */
    private static synchronized void ensureMainHandler() {
        long startTime = System.currentTimeMillis();
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always posts, even on the main thread, so the runnable runs after the current main-thread
     * work returns rather than inside this call.
     */
    public static void runOnMain(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        dispatchToMain(runnable, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
