/*
 * Compares and formats millisecond timestamps in the device's default time zone and locale.
 */
package com.syvetor.basis.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Day comparisons and time formatting on millisecond timestamps. */
public final class DateUtil {
    private DateUtil() {
    }

    public static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        // Year and day-of-year must both match, so 31 December and 1 January of the next year
        // count as different days.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatTime(long time) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /** Whole calendar days from {@code from} to {@code to}. */
    public static long daysBetween(long from, long to) {
        // Both ends are moved to local midnight and the difference is rounded, so a 23- or 25-hour
        // day across a daylight-saving change still counts as one. For example, 23:59 to 00:01 the
        // next day gives 1, and a to earlier than from gives a negative count.
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
