package com.telmeno.core.base.net;

import android.content.Context;

import unnamed.DeviceInfoUtil;

// URL helpers of UrlUtils plus the device's Android id.
public final class NetUtils extends UrlUtils {
    public static String getAndroidId(Context context) {
        return DeviceInfoUtil.getAndroidId(context);
    }
}
