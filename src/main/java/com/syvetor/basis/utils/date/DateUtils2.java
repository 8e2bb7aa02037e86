package com.syvetor.basis.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Formats dates by {@link DateStyle} and counts days between "yyyy-MM-dd" dates. */
public final class DateUtils2 {
    private DateUtils2() {
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /** Days from {@code to} to {@code from} (both "yyyy-MM-dd"), -1 when one cannot be read. */
    public static int daysBetween(String from, String to) {
        SimpleDateFormat f = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long diff = f.parse(from).getTime() - f.parse(to).getTime();
            return (int) TimeUnit.MILLISECONDS.toDays(Math.abs(diff));
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
