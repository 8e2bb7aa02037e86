package com.syvetor.basis.utils;

/** Same store as {@link PreferenceUtils}. */
public class SpUtils extends PreferenceUtils {
}
