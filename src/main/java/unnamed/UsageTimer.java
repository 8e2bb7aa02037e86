/*
 * Accumulates app usage time in chunks of at most one minute and persists the running total to app
 * preferences. start records an uptime stamp and schedules run on a private HandlerThread one
 * minute later. stop credits the elapsed part if it is under a minute, and run credits a full
 * minute and restarts. For example, stop called 150 s after start adds 60000, 60000 and then 30000
 * ms, 150000 in total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

/**
 * 使用时长记录
 */
public class UsageTimer implements TimerControl, Runnable {
    private static final int MAX_INTERVAL_MS = 1 * 60 * 1000;
    private static final String TOTAL_DURATION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Uptime at the last start, or 0 when no interval is open; stop and getTotalDuration both
     * treat 0 as idle.
     */
    private long lastStartTime;
    private long totalDuration;
    private TimerHandler handler;

    /**
     * Created lazily through Holder, whose class initialisation the JVM performs once.
     */
    public static UsageTimer getInstance() {
        return Holder.INSTANCE;
    }

    private UsageTimer() {
        totalDuration = PreferenceStore.getAppPrefs(AppContext.get()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new TimerHandler(thread.getLooper());
    }

    /**
     * 累加时间间隔并保存
     */
    private void addDuration(long durationMs) {
        PreferenceStore prefs = PreferenceStore.getAppPrefs(AppContext.get());
        totalDuration += durationMs;
        prefs.putLong(TOTAL_DURATION_KEY, totalDuration);
        prefs.commit2();
    }

    /**
     * Adds the still-open interval to the stored total without saving it.
     */
    public long getTotalDuration() {
        long duration = 0;
        if (lastStartTime != 0) {
            duration = SystemClock.uptimeMillis() - lastStartTime;
        }
        return PreferenceStore.getAppPrefs(AppContext.get()).getLong(TOTAL_DURATION_KEY, 0) + duration;
    }

    @Override
    public void start() {
        lastStartTime = SystemClock.uptimeMillis();
        // Removing first keeps at most one pending run, so repeated start calls do not stack
        // timers.
        handler.removeCallbacks(this);
        handler.postDelayed(this, MAX_INTERVAL_MS);
    }

    @Override
    public void onPause() {
        stop();
    }

    /**
     * 结束本次使用时间记录
     */
    @Override
    public void stop() {
        if (lastStartTime != 0) {
            long duration = SystemClock.uptimeMillis() - lastStartTime;
            lastStartTime = 0;
            if (duration < MAX_INTERVAL_MS) {
                addDuration(duration);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void run() {
        // Clearing the stamp before crediting means this minute is added once here; start then
        // opens a fresh interval.
        lastStartTime = 0;
        addDuration(MAX_INTERVAL_MS);
        //继续监控
        start();
    }

    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private static class Holder {
        private static final UsageTimer INSTANCE = new UsageTimer();
    }
}
