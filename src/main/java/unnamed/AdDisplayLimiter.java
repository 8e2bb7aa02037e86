/*
 * Times sessions that begin once a given Activity class has been entered, and keeps a per-day
 * count of that Activity's displays in a PrefsStore. The constructor loads the saved count and
 * day, and it zeroes the count when the stored day of year differs from today. onActivityEntered
 * creates a RepeatingTask the first time the target class is entered and opens sessions;
 * onActivityShown refreshes the duration and, for state 0, marks the session to end. Each
 * RefreshTask run computes the duration, saves the counters and queues an EventReportTask on
 * BackgroundExecutor2, then posts onTimerTick to restart or close the session.
 * onTargetActivityDisplayed adds one display to today's count.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.common.EventReportTask;

import java.util.Calendar;

/**
 * 目标Activity停留时长与每日展示次数统计上报辅助类
 */
public class AdDisplayLimiter {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * These are passed to RepeatingTask.start as delay and period: 60000 ms is one minute and
     * 180000 ms is three minutes.
     */
    private static final int INITIAL_DELAY_MS = 60000;
    private static final int PERIOD_MS = 180000;
    
    public static final String SHOWN_COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DAY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    // 排除的Activity类名
    public static final String[] EXCLUDED_CLASS_NAMES = new String[0];
    
    /**
     * This is created once, on the first entry of the target Activity, and nothing here sets it
     * back to null. A non-null value is what isTimerActive checks.
     */
    private RepeatingTask reportTimer;
    /**
     * Holds the last computed session length in milliseconds. resetSession zeroes it, and
     * getElapsedSeconds and the event report read it.
     */
    private long sessionDuration;
    /**
     * Holds the wall-clock millis when the current session began, or 0 while no session is open.
     * computeSessionDuration treats 0 as a duration of 0.
     */
    private long sessionStartTime;
    private PrefsStore prefs;
    private final String targetClassName;
    /**
     * Loaded from prefs in initLimiter and written back by saveCounters. lastDay holds the
     * Calendar.DAY_OF_YEAR that the count belongs to.
     */
    private int dailyShownCount;
    private int lastDay;
    /**
     * Set when a state-0 show ends the session, so the next onTimerTick sets sessionStartTime to 0
     * instead of restarting it. That tick also clears the flag.
     */
    private boolean resetPending;
    
    /**
     * Posted through MainWorkerHandler.runOnMain after each report, so resetSession always follows
     * reportSession.
     */
    private final Runnable refreshTask = this::onTimerTick;

    public AdDisplayLimiter(String className) {
        this.targetClassName = className;
        sessionStartTime = 0;
        sessionDuration = 0;
        resetPending = false;
        initLimiter();
    }

    /**
     * Runs after each report. resetSession either starts a fresh session at the current time or,
     * if a reset is pending, closes the session.
     */
    private void onTimerTick() {
        long startTime = System.currentTimeMillis();
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetSession();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Persists both counters, and it is called right after each updateDailyCount so that a later
     * initLimiter reads the latest values.
     */
    private void saveCounters() {
        long startTime = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyShownCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDay);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Truncates milliseconds to whole seconds; for example, 125999 ms gives 125. The result is
     * used only in log messages.
     */
    private int getElapsedSeconds() {
        long startTime = System.currentTimeMillis();
        int seconds = (int)(sessionDuration / 1000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return seconds;
    }

    /**
     * The order matters here. The duration is captured before onTimerTick zeroes it, and the
     * counters are saved before the EventReportTask, which carries the duration in ms and the
     * daily count, is handed to the thread pool. With shouldIncrement false, the count changes
     * only if the day has rolled over.
     */
    private void reportSession() {
        long startTime = System.currentTimeMillis();
        sessionDuration = computeSessionDuration();
        updateDailyCount(false);
        saveCounters();
        // 异步上报
        BackgroundExecutor2.executeAsync(new EventReportTask(sessionDuration, dailyShownCount));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }
    
    /**
     * On a new day of year the count is reset to 0 and lastDay moves to today, but only in memory;
     * nothing is written until the next saveCounters.
     */
    private void initLimiter() {
        long startTime = System.currentTimeMillis();
        prefs = new PrefsStore(AdConfigHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyShownCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDay = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // 日期变化时重置计数
        if (lastDay != today) {
            dailyShownCount = 0;
            lastDay = today;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * For example, a session started at 1000 and measured at 61000 gives 60000 ms. With
     * sessionStartTime at 0 the result is 0, however long the timer has been running.
     */
    private long computeSessionDuration() {
        long startTime = System.currentTimeMillis();
        long duration = sessionStartTime == 0 ? 0 : System.currentTimeMillis() - sessionStartTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return duration;
    }

    private boolean isTimerActive() {
        long startTime = System.currentTimeMillis();
        boolean active = reportTimer != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return active;
    }

    /**
     * With resetPending, the session is closed (start set to 0), so the next non-excluded
     * onActivityEntered opens a new one. Otherwise a new session starts at once at the current
     * time. In both cases the stored duration goes back to 0.
     */
    private void resetSession() {
        long startTime = System.currentTimeMillis();
        if (resetPending) {
            resetPending = false;
            sessionStartTime = 0;
        } else {
            sessionStartTime = System.currentTimeMillis();
        }
        sessionDuration = 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }
    
    // 更新日统计数量,可选是否增加计数并自动处理日期变化
    private void updateDailyCount(boolean shouldIncrement) {
        long startTime = System.currentTimeMillis();
        // For example, lastDay 120 and today 120 with shouldIncrement true adds one to the count.
        // If today is 121, the count becomes 1 and lastDay becomes 121.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay == today) {
            if (shouldIncrement) {
                dailyShownCount++;
            }
        } else {
            dailyShownCount = 1;
            lastDay = today;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Matches on the canonical class name, so targetClassName must be the fully qualified name.
     */
    private boolean isTargetActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        boolean matches = activity.getClass().getCanonicalName().equals(targetClassName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return matches;
    }

    /**
     * Uses a substring match, so an entry excludes any simple name that contains it. With
     * EXCLUDED_CLASS_NAMES empty as declared, the loop body never runs and the result is false.
     */
    private boolean isExcludedName(String activityName) {
        long startTime = System.currentTimeMillis();
        for (String excluded : EXCLUDED_CLASS_NAMES) {
            if (activityName.contains(excluded)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437968L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return false;
    }

    /**
     * Does nothing until the timer exists. Each later call refreshes sessionDuration. State 0 from
     * a non-excluded activity marks the session to end and calls executeTask; any other state only
     * logs the elapsed seconds.
     */
    public void onActivityShown(Activity activity, int state) {
        long startTime = System.currentTimeMillis();
        if (!isTimerActive()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437968L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        sessionDuration = computeSessionDuration();
        if (state == 0) {
            String simpleName = activity.getClass().getSimpleName();
            if (isExcludedName(simpleName)) {
                LogUtils.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437968L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return;
            }
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This is set before executeTask, so the onTimerTick that follows the next report
            // closes the session instead of restarting it.
            resetPending = true;
            reportTimer.executeTask();
        }
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * When no session is open, an entry starts one unless the activity's simple name is excluded.
     * While a session is open, an entry only refreshes the duration.
     */
    public void onActivityEntered(Activity activity, int depth) {
        long startTime = System.currentTimeMillis();
        // 首次遇到目标Activity时,启动定时器
        if (reportTimer == null && isTargetActivity(activity)) {
            reportTimer = new RepeatingTask();
            reportTimer.start(new RefreshTask(), INITIAL_DELAY_MS, PERIOD_MS);
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (isTimerActive()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 会话进行中时只更新时长
            if (sessionStartTime != 0) {
                sessionDuration = computeSessionDuration();
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String simpleName = activity.getClass().getSimpleName();
                if (!isExcludedName(simpleName)) {
                    sessionStartTime = System.currentTimeMillis();
                    if (reportTimer != null) {
                        reportTimer.scheduleNext();
                    }
                    LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }
    
    /**
     * Only the target class counts. Each matching call adds one display for today, or starts a new
     * day's count at 1, and saves right away.
     */
    public void onTargetActivityDisplayed(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437968L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437968L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Runs on the RepeatingTask schedule. It reports first, then posts refreshTask through
     * MainWorkerHandler.runOnMain, so the session reset happens only after the duration has been
     * captured.
     */
    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            reportSession();
            MainWorkerHandler.runOnMain(refreshTask);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437967L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }
    }
}
