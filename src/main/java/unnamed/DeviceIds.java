package unnamed;

import android.content.Context;

/** Device ids (same lookups as DeviceInfoUtil, which honours the "disable Android id" switch). */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static String getAndroidId(Context context) {
        return DeviceInfoUtil.getAndroidId(context);
    }
}
