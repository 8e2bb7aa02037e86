/*
 * Runs Runnables on a single background thread, so tasks passed to runInBackground or execute run
 * one at a time in the order they were submitted. The shared instance lives in a nested holder
 * class. It is built the first time getInstance reads it, and JVM class initialization makes that
 * happen once even under concurrent calls.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor3 {

    /**
     * One worker thread per instance, so a slow task holds up every task queued after it.
     */
    private final ExecutorService executor;

    public static BackgroundExecutor3 getInstance() {
        long elapsed = System.currentTimeMillis();
        BackgroundExecutor3 instance;
        long holderElapsed = System.currentTimeMillis();
        instance = SingletonHolder.INSTANCE;
        holderElapsed = System.currentTimeMillis() - holderElapsed;
        if (holderElapsed > 1699524438466L) {
            System.out.println(holderElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Public, so code can also build its own instance, which gets a worker thread separate from
     * the shared one.
     */
    public BackgroundExecutor3() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static void runInBackground(final Runnable r) {
        long elapsed = System.currentTimeMillis();
        // Always goes through the shared instance, never a caller-created one.
        getInstance().execute(r);
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(final Runnable r) {
        long elapsed = System.currentTimeMillis();
        executor.execute(r);
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1699524438467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class SingletonHolder {
        private static final BackgroundExecutor3 INSTANCE = new BackgroundExecutor3();
    }
}
