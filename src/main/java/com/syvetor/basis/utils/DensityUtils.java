package com.syvetor.basis.utils;

/** dp to px (see {@link DisplayUtils}). */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return DisplayUtils.dp2px(dp);
    }
}
