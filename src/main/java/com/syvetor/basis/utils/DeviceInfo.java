package com.syvetor.basis.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/** Device id, maker type and a device summary. */
public final class DeviceInfo {
    private static final String[] MAKERS = {"huawei", "xiaomi", "oppo", "vivo", "meizu", "honor"};

    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getInstance().getDeviceId();
    }

    /** 1..6 for the makers in {@link #MAKERS} (huawei, xiaomi, oppo, vivo, meizu, honor), 0 for others. */
    public static int getType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (int i = 0; i < MAKERS.length; i++) {
            if (maker.contains(MAKERS[i])) {
                return i + 1;
            }
        }
        return 0;
    }

    /** A maker of the home market (their launchers show coloured notification icons). */
    public static boolean isDomestic() {
        return getType() != 0;
    }

    public static String getDeviceData(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", getDeviceId(context));
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
