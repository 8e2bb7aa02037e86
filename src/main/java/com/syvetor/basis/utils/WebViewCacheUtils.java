package com.syvetor.basis.utils;

import android.app.Application;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.net.NetConfig;

import org.json.JSONObject;

/** The Sensors Data calls of the app: start, user id, properties and the WebView bridge. */
public final class WebViewCacheUtils {
    private WebViewCacheUtils() {
    }

    /** Starts Sensors Data; its receiver lives on the NetConfig host. */
    public static void init(Application application) {
        SensorsDataAPI.startWithConfigOptions(application, new SAConfigOptions(NetConfig.getHost(application)));
    }

    public static void configure(WebView webView) {
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
    }

    public static void setUserId(String userId) {
        SensorsDataAPI.sharedInstance().login(userId);
    }

    public static void clear() {
        SensorsDataAPI.sharedInstance().logout();
    }

    /** Super properties (sent with every event) when {@code superProperties}, else user profile properties. */
    public static void putProperties(JSONObject properties, boolean superProperties) {
        if (superProperties) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } else {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }
    }

    /** User profile properties; {@code once} keeps a value already set. */
    public static void saveJsonObject(JSONObject properties, boolean once) {
        if (once) {
            SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        } else {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }
    }
}
