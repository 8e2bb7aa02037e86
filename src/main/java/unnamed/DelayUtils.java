package unnamed;

import android.os.Looper;

/** Main-thread and worker-thread scheduling helpers (backed by MainWorkerHandler). */
public final class DelayUtils {
    private DelayUtils() {
    }

    /** Runs inline on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable r) {
        MainWorkerHandler.dispatchToMain(r, false);
    }

    public static void runOnUiThread(Runnable r, long delayMillis) {
        MainWorkerHandler.postToMainDelayed(r, delayMillis);
    }

    public static void runOnMain(Runnable r) {
        runOnUiThread(r);
    }

    public static void runOnMainThread(Runnable r) {
        runOnUiThread(r);
    }

    /** Always posts to the main thread. */
    public static void post(Runnable r) {
        MainWorkerHandler.dispatchToMain(r, true);
    }

    public static void post(Runnable r, boolean forcePost) {
        MainWorkerHandler.dispatchToMain(r, forcePost);
    }

    public static void doAfterTime(Runnable r) {
        post(r);
    }

    public static void postDelayed(Runnable r) {
        post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MainWorkerHandler.postToMainDelayed(r, delayMillis);
    }

    public static void runDelayed(Runnable r, long delayMillis) {
        postDelayed(r, delayMillis);
    }

    public static void runDelayedLater(Runnable r, long delayMillis) {
        postDelayed(r, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable r, long delayMillis) {
        postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        MainWorkerHandler.removeFromMain(r);
    }

    public static void cancel(Runnable r) {
        removeCallbacks(r);
    }

    /** Runs on a background thread. */
    public static void execute(Runnable r) {
        MainWorkerHandler.executeNow(r);
    }

    public static void runInBackground(Runnable r) {
        execute(r);
    }

    /** Runs inline when already off the main thread, unless a new task is forced. */
    public static void runInWorkThread(Runnable r, boolean force) {
        if (force || Looper.myLooper() == Looper.getMainLooper()) {
            execute(r);
        } else if (r != null) {
            r.run();
        }
    }
}
