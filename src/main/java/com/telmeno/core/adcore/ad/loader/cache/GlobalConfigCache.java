/*
 * Loads the global config lazily: the first get that has a context parses the stored JSON, and
 * later gets return the field. A set replaces the field, writes its JSON and saves its source-id
 * map through AdCache.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.core.AdConfigHolder;

// The ad core's global config from the server, kept in memory and in preferences.
public final class GlobalConfigCache {
    private static final String PREFS = "adcore_global_config";
    private static GlobalConfigBean config;

    private GlobalConfigCache() {
    }

    public static synchronized GlobalConfigBean getGlobalConfig() {
        // While nothing is stored or no context exists, each call tries the preferences again.
        if (config == null) {
            Context context = AdConfigHolder.getContext();
            String json = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", null);
            if (json != null) config = JSON.parseObject(json, GlobalConfigBean.class);
        }
        return config;
    }

    public static synchronized void setGlobalConfig(GlobalConfigBean bean) {
        config = bean;
        Context context = AdConfigHolder.getContext();
        if (context != null) context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("config", JSON.toJSONString(bean)).apply();
        // Only a non-null source map is copied to AdCache, so setting a config without one keeps
        // the stored source ids.
        if (bean != null && bean.adSourceIdConfigs != null) AdCache.saveConfigs(bean.adSourceIdConfigs);
    }
}
