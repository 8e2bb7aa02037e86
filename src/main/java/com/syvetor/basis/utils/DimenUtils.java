package com.syvetor.basis.utils;

/** dp to px and the screen height (see {@link DisplayUtils}). */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dp(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    public static int screenHeight() {
        return DisplayUtils.screenHeight();
    }
}
