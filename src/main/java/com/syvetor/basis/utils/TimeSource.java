/*
 * Single shared source of wall-clock time, read fresh on each call as milliseconds since the
 * epoch.
 */
package com.syvetor.basis.utils;

/** The current time. */
public final class TimeSource {
    private static final TimeSource INSTANCE = new TimeSource();

    private TimeSource() {
    }

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
