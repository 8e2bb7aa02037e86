/*
 * Collects start-up values by name in a builder, keeps them as one ordered map and derives the
 * AdConfig fields from it. build() makes the params, installs them through AdConfigHolder.init
 * when an Application was given, and registers a statistics class when one was given, in that
 * order. Afterwards AdConfigHolder.getConfigValue reads raw entries back through get, which asks
 * supplier entries each time.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.statistics.third_party.StatisticsUploader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

// Ad core start-up parameters built by AdSdkManager; building installs them in AdConfigHolder.
public class AdSdkParams extends AdConfig {
    /**
     * The builder's own map, not a copy, so setters called on the builder after build change what
     * get returns, but not the fields already derived in the constructor.
     */
    private final Map<String, Object> values;

    private AdSdkParams(Map<String, Object> values) {
        this.values = values;
        int slot = 1;
        // String values fill source key slots 1 to 37 in insertion order, skipping suppliers,
        // applications and classes; for example productId("p"), application(app), channel("c")
        // give slot 1 "p" and slot 2 "c". String values past slot 37 are dropped.
        for (Object v : values.values()) {
            if (v instanceof String && slot < sourceKeys.length) sourceKeys[slot++] = (String) v;
        }
        // These also accept non-string values through String.valueOf, so a numeric productId of 5
        // gives appId "5" while taking no source key slot.
        appId = string("productId");
        appKey = string("appKey");
        wxAppId = string("shareAppId");
        channelCode = string("channel");
    }

    private String string(String key) {
        Object v = values.get(key);
        // Null only when the entry is absent or was given as null.
        return v != null ? String.valueOf(v) : null;
    }

    /** The value given for a builder entry; suppliers are asked each time. */
    public Object get(String key) {
        Object v = values.get(key);
        // Supplier entries are called on every get, so the value can change between calls.
        return v instanceof Supplier ? ((Supplier<?>) v).get() : v;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        /**
         * Setting a key again replaces its value but keeps its first position in the map, and so
         * the order used for source key slots.
         */
        private Builder set(String key, Object v) {
            values.put(key, v);
            return this;
        }

        public Builder productId(Object v) { return set("productId", v); }
        public Builder environment(Object v) { return set("environment", v); }
        public Builder productKey(Object v) { return set("productKey", v); }
        public Builder productSecret(Object v) { return set("productSecret", v); }
        public Builder l1llll(Object v) { return set("l1llll", v); }
        public Builder Iii1Iii(Object v) { return set("Iii1Iii", v); }
        public Builder mediaAppKey(Object v) { return set("mediaAppKey", v); }
        public Builder I1l1l(Object v) { return set("I1l1l", v); }
        public Builder platformAppId(Object v) { return set("platformAppId", v); }
        public Builder channel(Object v) { return set("channel", v); }
        public Builder platformAppKey(Object v) { return set("platformAppKey", v); }
        public Builder platformAppSecret(Object v) { return set("platformAppSecret", v); }
        public Builder productCode(Object v) { return set("productCode", v); }
        public Builder i1l111II(Object v) { return set("i1l111II", v); }
        public Builder i1il1li(Object v) { return set("i1il1li", v); }
        /**
         * userId and commonParams take suppliers, evaluated only when get is called rather than at
         * build time.
         */
        public Builder userId(Supplier<?> v) { return set("userId", v); }
        public Builder shareAppId(Object v) { return set("shareAppId", v); }
        public Builder shareAppSecret(Object v) { return set("shareAppSecret", v); }
        public Builder statisticsKey(Object v) { return set("statisticsKey", v); }
        public Builder commonParams(Supplier<?> v) { return set("commonParams", v); }
        public Builder iiIIiI1iii(Object v) { return set("iiIIiI1iii", v); }
        public Builder I11i1II(Object v) { return set("I11i1II", v); }
        public Builder lilIii(Object v) { return set("lilIii", v); }
        public Builder feedAppId(Object v) { return set("feedAppId", v); }
        public Builder feedAppKey(Object v) { return set("feedAppKey", v); }
        public Builder splashAppId(Object v) { return set("splashAppId", v); }
        public Builder splashAppKey(Object v) { return set("splashAppKey", v); }
        public Builder videoAppId(Object v) { return set("videoAppId", v); }
        public Builder videoAppKey(Object v) { return set("videoAppKey", v); }
        public Builder bannerAppId(Object v) { return set("bannerAppId", v); }
        public Builder bannerAppKey(Object v) { return set("bannerAppKey", v); }
        public Builder rewardAppId(Object v) { return set("rewardAppId", v); }
        public Builder rewardAppKey(Object v) { return set("rewardAppKey", v); }
        public Builder interstitialAppId(Object v) { return set("interstitialAppId", v); }
        public Builder interstitialAppKey(Object v) { return set("interstitialAppKey", v); }
        public Builder nativeAppId(Object v) { return set("nativeAppId", v); }
        public Builder nativeAppKey(Object v) { return set("nativeAppKey", v); }
        public Builder contentAppId(Object v) { return set("contentAppId", v); }
        public Builder contentAppKey(Object v) { return set("contentAppKey", v); }
        public Builder I1ilIi11l1(Object v) { return set("I1ilIi11l1", v); }
        public Builder extraAppId(Object v) { return set("extraAppId", v); }
        public Builder l11i(Object v) { return set("l11i", v); }
        public Builder appKey(Object v) { return set("appKey", v); }
        public Builder i1liiIi(Object v) { return set("i1liiIi", v); }
        /**
         * Takes any object, yet build installs the ad core only when it is an Application.
         */
        public Builder application(Object v) { return set("application", v); }
        public Builder IliII1Ii1l(Object v) { return set("IliII1Ii1l", v); }
        public Builder statisticsClass(Object v) { return set("statisticsClass", v); }
        public Builder environmentCheckInfo(Object v) { return set("environmentCheckInfo", v); }
        public Builder environmentAbnormal(Object v) { return set("environmentAbnormal", v); }
        public Builder ilIlI11i(Object v) { return set("ilIlI11i", v); }
        public Builder environmentCheckResult(Object v) { return set("environmentCheckResult", v); }
        public Builder activationHandler(Object v) { return set("activationHandler", v); }
        public Builder appSecret(Object v) { return set("appSecret", v); }
        public Builder channelName(Object v) { return set("channelName", v); }
        public Builder brandName(Object v) { return set("brandName", v); }
        public Builder channelList(Object v) { return set("channelList", v); }
        public Builder logConfigs(Object v) { return set("logConfigs", v); }

        /**
         * Each call makes new params from the same map and, with an application entry, runs
         * AdConfigHolder.init again.
         */
        public AdSdkParams build() {
            AdSdkParams params = new AdSdkParams(values);
            Object app = values.get("application");
            // Without an Application entry nothing is installed, and AdConfigHolder keeps whatever
            // config it had.
            if (app instanceof Application) AdConfigHolder.init((Application) app, params);
            Object statistics = values.get("statisticsClass");
            // Registered after init; the class is passed on unchecked as a subclass of
            // IThirdPartyStatistics.
            if (statistics instanceof Class) StatisticsUploader.getInstance().register((Class<? extends IThirdPartyStatistics>) statistics);
            return params;
        }
    }
}
