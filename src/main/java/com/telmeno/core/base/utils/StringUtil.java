package com.telmeno.core.base.utils;

// String helpers.
public class StringUtil {
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
