/*
 * Periodically starts ad tasks and sends a statistics report: first five minutes after scheduling,
 * then every twenty-five minutes. scheduleTimer picks the mechanism. It uses a java.util.Timer
 * when both the app's target SDK and the running platform are Android 12 (S) or later. Otherwise
 * it uses an AlarmScheduler from PrefsRegistry under alarm id 4. Both paths call reportData, which
 * starts every ad task, reports an empty JSON payload through AdStatisticsReporter and logs a
 * timestamped line. The timer and scheduler live in static fields, so calling scheduleTimer again
 * replaces the earlier schedule rather than adding a second one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 定时器类
 * 用于周期性地上报数据和统计信息
 */
public class NetworkTimer {

    // 定时器实例
    private static Timer timer;
    
    // 定时任务的初始延迟时间（毫秒）
    private static final int DELAY_MS = 60 * 1000 * 5;
    
    // 定时任务执行周期（毫秒）
    private static final int PERIOD_MS = 60 * 1000 * 25;

    // 日志标签
    private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    
    // 闹钟调度器，用于支持较低Android版本的定时任务
    private static AlarmScheduler scheduler;

    /**
     * 启动定时器
     * 初始化并启动定时任务，周期性地执行数据上报操作
     */
    public static void scheduleTimer() {
        long startTime = System.currentTimeMillis();
        // The start of scheduling is logged with a timestamp before either mechanism is set up.
        String timestamp = getTimestamp();
        String logMessage = timestamp + StringDecoder.decode(new byte[] {}, new byte[] {});
        logMessage(logMessage);

        // 判断Android版本，选择不同的定时任务实现方式
        if (AdConfigHolder.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12及以上版本使用Timer
            if (timer != null) {
                // Cancelling the old Timer discards its pending task and ends its thread, so a
                // repeated call restarts the countdown instead of running two schedules at once.
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // 调度定时任务，延迟DELAY_MS后执行，之后每PERIOD_MS执行一次
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long innerStartTime = System.currentTimeMillis();
                    reportData();
                    long innerConsumption = System.currentTimeMillis() - innerStartTime;
                    if (innerConsumption > 1699524438272L) {
                        System.out.println(innerConsumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }

                }
            }, DELAY_MS, PERIOD_MS);
        } else {
            // 较低版本Android使用AlarmScheduler
            if (scheduler != null) {
                // Cancelling id 4 before rescheduling leaves a single repeating alarm. It must
                // stay the same id that scheduleRepeating uses below.
                scheduler.cancel(4);
            } else {
                // 获取定时调度器
                scheduler = PrefsRegistry.getInstance(AdConfigHolder.getApplication()).getStore(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // 调度重复的闹钟任务
            scheduler.scheduleRepeating(4, DELAY_MS, PERIOD_MS, true, new AlarmScheduler.AlarmCallback() {
                @Override
                public void onAlarm(int alarmId) {
                    long innerStartTime = System.currentTimeMillis();
                    reportData();
                    long innerConsumption = System.currentTimeMillis() - innerStartTime;
                    if (innerConsumption > 1699524438272L) {
                        System.out.println(innerConsumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long consumption = endTime - startTime;
        if (consumption > 1699524438272L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * 获取当前时间戳
     * @return 格式化的时间字符串
     */
    public static String getTimestamp() {
        // A new SimpleDateFormat is built on each call. The class is not thread-safe, so a local
        // instance avoids sharing one between the Timer thread and other callers.
        long startTime = System.currentTimeMillis();
        Date date = new Date();
        // 定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // 格式化当前时间为指定格式的字符串
        String endValue = sdf.format(date);
        long endTime = System.currentTimeMillis();
        long consumption = endTime - startTime;
        if (consumption > 1699524438272L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return endValue;
    }


    /**
     * 执行数据上报操作
     * 启动广告任务，上报统计数据
     */
    protected static void reportData() {
        long startTime = System.currentTimeMillis();
        Application application = AdConfigHolder.getApplication();

        // Without an application, the ad tasks and the statistics report are skipped, but the
        // timestamped log line below is still written.
        if (application != null) {
            // 启动所有广告任务
            AdTaskManager adTaskManager = AdTaskManager.getInstance();
            adTaskManager.startAll();

            // 上报统计数据
            JSONObject statData = new JSONObject();
            // statData is a new, empty JSONObject, so the report carries nothing beyond the
            // decoded first argument.
            AdStatisticsReporter.reportPayload(StringDecoder.decode(new byte[] {}, new byte[] {}), statData);

            checkTiming(application);

        }

        String timestamp = getTimestamp();
        String logMessage = timestamp + StringDecoder.decode(new byte[] {}, new byte[] {});
        logMessage(logMessage);
        long endTime = System.currentTimeMillis();
        long consumption = endTime - startTime;
        if (consumption > 1699524438272L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 记录日志信息
     * 根据调试模式和日志开关决定是否输出日志
     * @param message 要记录的日志消息
     */
    private static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        // 如果启用了调试模式，使用Android系统日志
        if (AdConfigHolder.isDebugEnabled()) {
            Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), message);
        }

        // A null log switch counts as off.
        boolean shouldLog = AdConfigHolder.getLogSwitch() != null
                ? AdConfigHolder.getLogSwitch().isEnabled() : false;
        if (shouldLog) {
            // 使用自定义日志工具
            LogUtils.forTag(logTag).appendLine(message);
        }
        long endTime = System.currentTimeMillis();
        long consumption = endTime - startTime;
        if (consumption > 1699524438272L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 时间检查，当前不执行任何操作
     * @param context 应用上下文
     */
    private static void checkTiming(Context context) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long consumption = endTime - startTime;
        if (consumption > 1699524438272L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

}
