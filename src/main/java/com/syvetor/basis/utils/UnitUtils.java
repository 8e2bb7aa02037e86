package com.syvetor.basis.utils;

/** dp to px (see {@link DisplayUtils}). */
public final class UnitUtils {
    private UnitUtils() {
    }

    public static int toPx(float dp) {
        return DisplayUtils.dp2px(dp);
    }
}
