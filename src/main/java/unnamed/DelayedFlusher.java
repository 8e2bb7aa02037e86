/*
 * Batches statistics into a StatEventHandler queue and drains it after a 15-second delay posted on
 * a Handler. The constructor sends a clean-up, requests an upload and arms the first timer. report
 * queues a stat, calls sendUpload with BATCH_SIZE and arms the timer. The scheduled flag keeps at
 * most one delayed run pending. run clears the flag and asks the queue for an immediate upload.
 * The queue receives this object as its listener.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class DelayedFlusher implements EventSink, Runnable, UploadListener {
    /**
     * Passed to sendUpload on every report.
     */
    private static final int BATCH_SIZE = 20;
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

    private final StatEventHandler queue;
    private Handler handler;
    /**
     * True from the moment a delayed run is posted until run starts. Volatile so a write on one
     * thread is seen by the others.
     */
    private volatile boolean scheduled;

    public DelayedFlusher(StatConfig statConfig) {
        queue = new StatEventHandler(statConfig, this);
        handler = StatUtils.createDefaultHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clean-up is sent before the first upload request, then the timer is armed so whatever
        // remains is drained 15 seconds later.
        queue.sendCleanUp();
        queue.sendUpload(1);
        scheduleUpload(1);
    }

    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        queue.sendUploadNow();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438382L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void scheduleUpload(int eventCount) {
        long currentTimeMillis = System.currentTimeMillis();
        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCount);
        // Repeated calls while a run is pending merge into one run. For example, reports at 0 s
        // and 5 s both lead to a single run at 15 s.
        if (scheduled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1699524438382L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        scheduled = true;
        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCount);
        // Posts this object's run with a delay of 15000 ms, the FLUSH_DELAY_MS value.
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1699524438382L) {
            PrintStream printStream2 = System.out;
            printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueue(JSONObject batch) {
        long currentTimeMillis = System.currentTimeMillis();
        queue.sendBatch(batch);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438382L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts only when a run is pending. Afterwards scheduled stays true and handler is null, so
     * scheduleUpload returns early from then on and never posts again.
     */
    public void cancelScheduled() {
        long currentTimeMillis = System.currentTimeMillis();
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438382L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(String key, JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        // The stat is queued before the upload request and the timer, so both see it.
        queue.sendStat(key, json);
        queue.sendUpload(BATCH_SIZE);
        scheduleUpload(3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438382L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cleared before uploading, so a report that arrives during the upload can arm a new
        // timer.
        scheduled = false;
        queue.sendUploadNow();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438382L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
