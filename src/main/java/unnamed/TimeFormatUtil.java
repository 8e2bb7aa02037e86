/*
 * Formats times for display. formatTimeAgo picks a wording by how long ago a timestamp was: under
 * a minute, whole minutes, whole hours, or a full date. formatDuration splits milliseconds into
 * hours, minutes and seconds, and padTwoDigits pads each part to two digits.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式化工具类
 */
public class TimeFormatUtil {

    /**
     * These work out to 60,000, 3,600,000 and 86,400,000 ms, and each is built from the one
     * before.
     */
    public static final long MILLIS_PER_MINUTE = 60 * 1000L;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * 按距当前时间的长短格式化时间戳
     * @param timestamp 时间戳
     * @return 格式化后的字符串
     */
    public static String formatTimeAgo(long timestamp) {
        long start = System.currentTimeMillis();
        // A timestamp in the future gives a negative diff, which lands in the under-a-minute
        // branch.
        long diff = System.currentTimeMillis() - timestamp;

        if (diff < MILLIS_PER_MINUTE) {
            String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524437909L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (diff < MILLIS_PER_HOUR) {
            // Truncates rather than rounds. For example, a diff of 150,000 ms gives 2 minutes.
            int minute = (int) (diff / 1000 / 60);
            String result = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), minute);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524437909L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (diff < MILLIS_PER_DAY) {
            // A diff of 5,399,999 ms gives 1 hour, and 7,200,000 ms gives 2.
            int hour = (int) (diff / 1000 / 60 / 60);
            String result = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), hour);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524437909L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // A new SimpleDateFormat is built on each call with the default locale, so separate
            // calls share no formatter state.
            String result = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).format(timestamp);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524437909L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 格式化时长（时、分、秒）
     * @param millis 毫秒数
     * @return 格式化后的时间字符串
     */
    public static String formatDuration(long millis) {
        long start = System.currentTimeMillis();
        // Zero and negative durations all get the same fixed string, so the splitting below only
        // ever sees positive values.
        if (millis <= 0) {
            String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524437909L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Hours are not capped at 24. For example, 3,725,000 ms gives 1, 2, 5, and 90,000,000
            // ms gives 25 hours.
            int hours = (int) (millis / MILLIS_PER_HOUR);
            int minutes = (int) ((millis % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
            int seconds = (int) ((millis % MILLIS_PER_MINUTE) / 1000);

            String result = String.format(Locale.CHINA, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524437909L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 格式化单个时间分量
     * @param num 数字
     * @return 格式化后的字符串
     */
    public static String padTwoDigits(int num) {
        long start = System.currentTimeMillis();
        // Any value below 10, including a negative one, goes through the format pattern. Values of
        // 10 or more are printed as plain digits, such as 25 giving "25".
        String result = num < 10 ? String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), num) : Integer.toString(num);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524437909L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
