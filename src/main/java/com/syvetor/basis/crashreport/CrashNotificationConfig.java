/*
 * Shared constants for the crash notification; CrashReportDialog cancels the notification by
 * notificationId.
 */
package com.syvetor.basis.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashNotificationConfig {
    public static final String notificationTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int notificationId = 1008;
}
