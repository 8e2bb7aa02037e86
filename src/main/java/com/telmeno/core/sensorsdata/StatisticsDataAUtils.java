/*
 * Helps build statistics properties by merging JSON objects, mapping display size and rotation to
 * the natural orientation, and reading network, device and id values.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import com.syvetor.basis.net.NetConfig;
import com.telmeno.core.adcore.core.AdConfigHolder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NetworkHelper;

// Helpers of the statistics properties: merging JSON properties, screen size by rotation, device and network.
public final class StatisticsDataAUtils {
    /** Copies every property of src into dst (src wins). */
    public static void copyProperties(JSONObject src, JSONObject dst) throws JSONException {
        // A null on either side makes this a no-op instead of an error.
        if (src == null || dst == null) return;
        for (Iterator<String> it = src.keys(); it.hasNext(); ) {
            String key = it.next();
            // An existing key in dst is overwritten; keys that exist only in dst are kept.
            dst.put(key, src.get(key));
        }
    }

    /**
     * A JSONException is swallowed, so dst may stay partly merged: the keys copied before the
     * failure remain.
     */
    public static void mergeProperties(JSONObject src, JSONObject dst) {
        try {
            copyProperties(src, dst);
        } catch (JSONException ignored) {
        }
    }

    public static void mergeJsonObject(JSONObject src, JSONObject dst) {
        mergeProperties(src, dst);
    }

    /**
     * Only the 90 and 270 rotations count as landscape; 0 and 180 both count as portrait.
     */
    private static boolean landscape(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /** The natural-orientation width (the display's width and height swap in landscape). */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Example: rotation ROTATION_90, width 2340, height 1080 gives width 1080, so
        // getScreenSize returns "1080x2340".
        return landscape(rotation) ? height : width;
    }

    public static int getScreenHeight(int rotation, int width, int height) {
        return landscape(rotation) ? width : height;
    }

    /**
     * Decides by rotation alone; width and height are ignored.
     */
    public static String getScreenOrientation(int rotation, int width, int height) {
        return landscape(rotation) ? "landscape" : "portrait";
    }

    public static String getScreenSize(int rotation, int width, int height) {
        return getScreenWidth(rotation, width, height) + "x" + getScreenHeight(rotation, width, height);
    }

    public static String getNetworkStatus() {
        return NetworkHelper.getNetworkTypeName(AdConfigHolder.getContext());
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getStatisticsId() {
        return NetConfig.getDeviceId(AdConfigHolder.getContext());
    }
}
