package com.telmeno.core.base.log;

// Log areas that can be switched on; the tag is the area's name.
public enum LogConfigE {
    AD_LOAD, AD_SOURCE, USER_TAG, AD_STAT_UPLOAD_TAG, AD_STATIST_LOG, RECORD_AD_SHOW_COUNT, HIGH_ECPM, NET_REQUEST,
    INNER_SENSORS_DATA, WIND_CONTROL, BEHAVIOR, PUSH, AD_LOADER_INTERCEPT;

    public String getTag() {
        return name();
    }
}
