package com.telmeno.core.base.utils;

// Current time in milliseconds.
public final class TimeUtils {
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
