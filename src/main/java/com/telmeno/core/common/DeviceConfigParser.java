/*
 * Turns org.json objects and JSON strings into DeviceActivateConfig, DeviceActivateInfo and
 * DeviceTagConfig values. parseDeviceConfig and parseActivateInfo both go through fillConfig for
 * the shared fields, and parseActivateInfo then reads its own extra fields onto the same object.
 * Nested objects go to parseExtraConfig and arrays go to parseStringList. Each key comes from
 * StringDecoder.decode at the point of use. When AdConfigHolder.isDebug() is true, each public
 * parser logs its result serialized with fastjson, and every method times itself and prints the
 * elapsed time to standard output only past a fixed threshold.
 */
package com.telmeno.core.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.deviceActivate.ActivateResult;
import com.telmeno.core.deviceActivate.DeviceActivateConfig;
import com.telmeno.core.deviceActivate.DeviceActivateInfo;
import com.telmeno.core.deviceActivate.DeviceTagConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils;

public class DeviceConfigParser {
    /**
     * Writes the shared fields onto a caller-owned config in place and returns nothing, so a null
     * object leaves the constructor defaults untouched. Missing keys fall back to the defaults
     * given here: enabled true, schemaVersion 1, the other flags false, errorCode and activateTime
     * 0, and optString's empty string for text fields.
     */
    private static void fillConfig(DeviceActivateConfig config, JSONObject object) {
        long startTime = System.currentTimeMillis();
        if (object == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438244L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        config.deviceId = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        config.enabled = object.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
        config.errorCode = object.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        config.schemaVersion = object.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
        // A missing or non-object value makes optJSONObject return null, which parseExtraConfig
        // passes through, so activateResult becomes null rather than an empty ActivateResult.
        config.activateResult = parseExtraConfig(object.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.retryable = object.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
        config.appKey = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        config.firstLaunch = object.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
        // Never null, because parseStringList returns an empty list when the array is missing.
        config.activatedChannels = parseStringList(object.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.activateTime = object.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Always returns a non-null DeviceActivateInfo, and with a null object every field keeps its
     * constructor default. Because the info object is passed to fillConfig, it is a
     * DeviceActivateConfig, so it gets the shared fields first and the fields below are added on
     * top.
     */
    public static DeviceActivateInfo parseActivateInfo(JSONObject object) {
        long startTime = System.currentTimeMillis();
        DeviceActivateInfo info = new DeviceActivateInfo();
        if (object != null) {
            fillConfig(info, object);
            info.verbose = object.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
            info.sessionId = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            info.channel = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            info.appVersion = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            info.packageName = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            info.isNewUser = object.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
            info.upgraded = object.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
            // lastUpdateTime is written only when the key is present, so an absent key keeps the
            // value the new object already holds instead of forcing 0.
            if (object.has(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                info.lastUpdateTime = object.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0L);
            }
            info.debugMode = object.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
            info.imei = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            info.oaid = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            info.tags = parseStringList(object.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {})));
            info.region = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            info.userAgent = object.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The log runs after parsing, so the serialized JSON shows the final field values, and it
        // also runs when the input was null.
        boolean debug = AdConfigHolder.isDebug();
        if (debug) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + JSON.toJSONString(info));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return info;
    }

    /**
     * Returns null for a null object. Otherwise it returns a new ActivateResult in which a missing
     * key leaves success false and timestamp 0.
     */
    private static ActivateResult parseExtraConfig(JSONObject object) {
        long startTime = System.currentTimeMillis();
        if (object == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438244L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        ActivateResult result = new ActivateResult();
        result.success = object.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
        result.timestamp = object.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * The null check is left to fillConfig, so a null object still yields a fresh, non-null config
     * holding only constructor defaults.
     */
    public static DeviceActivateConfig parseDeviceConfig(JSONObject object) {
        long startTime = System.currentTimeMillis();
        DeviceActivateConfig config = new DeviceActivateConfig();
        DeviceConfigParser.fillConfig(config, object);
        boolean debug = AdConfigHolder.isDebug();
        if (debug) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + JSON.toJSONString(config));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return config;
    }

    /**
     * Builds a new list on each call, keeping the array order and dropping entries whose optString
     * value is empty. For example, ["a", "", "b"] gives [a, b]. A null or empty array gives an
     * empty list, never null, which lets callers iterate the result without a check.
     */
    private static List<String> parseStringList(JSONArray array) {
        long startTime = System.currentTimeMillis();
        ArrayList<String> list = new ArrayList<String>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); ++i) {
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return list;
    }

    /**
     * Returns null only for null or empty input, and any non-empty string yields a
     * DeviceTagConfig. With malformed JSON the exception is caught, so the three lists keep
     * whatever the DeviceTagConfig constructor set. A valid document that lacks the arrays gets
     * empty lists instead.
     */
    public static DeviceTagConfig parseTagConfig(String json) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(json)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438244L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        DeviceTagConfig tagConfig = new DeviceTagConfig();
        try {
            // Only this constructor can throw JSONException here, because the optJSONArray lookups
            // return null for missing keys and do not throw.
            JSONObject object = new JSONObject(json);
            tagConfig.primaryTags = parseStringList(object.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {})));
            tagConfig.secondaryTags = parseStringList(object.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {})));
            tagConfig.excludedTags = parseStringList(object.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // The debug log runs after a parse failure too, showing the partly filled object.
        boolean debug = AdConfigHolder.isDebug();
        if (debug) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + JSON.toJSONString(tagConfig));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tagConfig;
    }
}
