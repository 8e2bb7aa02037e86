/*
 * Global-config getters go through global(), which substitutes an empty bean when none is cached,
 * so they give null strings and false rather than throwing. Network type and sensor range ask the
 * system services of AdConfigHolder's context on each call, and the Xiaomi check only tests
 * whether one class can be loaded.
 */
package com.telmeno.core.adcore.ad.loader.config;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;
import com.telmeno.core.adcore.core.AdConfigHolder;

// Network facts for bidding requests and statistics: ip and switches from the global config, network type, device sensors.
public final class NetworkInfoProvider {
    private static final NetworkInfoProvider INSTANCE = new NetworkInfoProvider();

    public static NetworkInfoProvider getInstance() {
        return INSTANCE;
    }

    private static GlobalConfigBean global() {
        GlobalConfigBean c = GlobalConfigCache.getGlobalConfig();
        // The substitute bean is not stored, so a config set later is picked up on the next call.
        return c != null ? c : new GlobalConfigBean();
    }

    public String getIp() {
        return global().ip;
    }

    public String getProviderId() {
        return global().providerId;
    }

    public boolean useCustomBidding() {
        return global().customBidding;
    }

    public boolean isPriceNoticeDisabled() {
        return global().priceNoticeDisabled;
    }

    public boolean isCsjPrimeEnabled() {
        return global().csjPrimeEnabled;
    }

    public boolean isDirectRequestEnabled() {
        return global().directRequestEnabled;
    }

    public String getHandShakeCookie() {
        return global().handShakeCookie;
    }

    public String getNetworkType() {
        Context context = AdConfigHolder.getContext();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // No context, no service, no active network, or a network that is not connected all report
        // none.
        if (info == null || !info.isConnected()) return "none";
        // Every connected type other than wifi, such as ethernet, counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** Xiaomi push is in the app. */
    public static boolean isMipush() {
        try {
            // Loading the class by name only tests whether it is present; ClassNotFoundException
            // gives false.
            Class.forName("com.xiaomi.mipush.sdk.MiPushClient");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Range of the proximity sensor, null without one. */
    public static Double getSensorDistance() {
        Context context = AdConfigHolder.getContext();
        SensorManager sm = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm != null ? sm.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;
        // The float range is widened to a boxed Double; null means there is no context, no service
        // or no proximity sensor.
        return sensor != null ? (double) sensor.getMaximumRange() : null;
    }
}
