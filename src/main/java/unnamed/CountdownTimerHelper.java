/*
 * Wraps an Android CountDownTimer that runs for five seconds and notifies a listener every 500 ms
 * until it finishes or is cancelled. Instances come only from startCountdown, whose private
 * constructor creates and starts the timer at once, so the timer is running by the time the helper
 * is returned.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountdownTimerHelper {
    /**
     * 5 seconds is 5000 ms, which at the 500 ms interval gives on the order of ten ticks.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    /**
     * 启动定时器，每隔 500ms 触发一次回调
     */
    private CountdownTimerHelper(CountdownTickListener listener) {
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // The listener always receives 0 rather than millisUntilFinished, so it cannot
                // tell how much time remains.
                listener.onTick(0);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438213L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438213L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static CountdownTimerHelper startCountdown(CountdownTickListener listener) {
        long startTime = System.currentTimeMillis();
        CountdownTimerHelper helper = new CountdownTimerHelper(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return helper;
    }

    /**
     * 取消定时器
     */
    public void cancel() {
        long startTime = System.currentTimeMillis();
        if (timer != null) {
            timer.cancel();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
