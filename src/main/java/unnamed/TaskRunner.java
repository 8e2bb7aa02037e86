package unnamed;

/** Static task scheduling: main-thread posts, background work and delayed worker tasks. */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void post(Runnable r) {
        MainWorkerHandler.runOnMain(r);
    }

    /** Runs inline when already on the main thread, unless a post is forced. */
    public static void post(Runnable r, boolean forcePost) {
        MainWorkerHandler.dispatchToMain(r, forcePost);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MainWorkerHandler.postToMainDelayed(r, delayMillis);
    }

    public static void postDelayedOnMain(Runnable r, long delayMillis) {
        postDelayed(r, delayMillis);
    }

    public static void execute(Runnable r) {
        MainWorkerHandler.executeNow(r);
    }

    public static void runAsync(Runnable r) {
        execute(r);
    }

    /** Runs on the worker thread after the delay. */
    public static void schedule(Runnable r, long delayMillis) {
        MainWorkerHandler.postToWorkerDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        MainWorkerHandler.removeFromMain(r);
        MainWorkerHandler.removeFromWorker(r);
    }
}
