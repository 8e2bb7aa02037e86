/*
 * Fetches the config JSON from the server and stores its data object as text in CachedConfigStore.
 * Reads come from the store, so they see the last stored config, not a request still in flight.
 */
package com.syvetor.basis.componentprovider.impl;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.config.CachedConfig;
import com.syvetor.basis.componentprovider.config.CachedConfigStore;
import com.syvetor.basis.componentprovider.config.IConfigService;
import com.syvetor.basis.net.NetConfig;

import org.json.JSONObject;

import unnamed.ApiRequester;

/** Fetches the app config from the server into {@link CachedConfigStore} and reads it. */
public class ConfigService implements IConfigService {
    private static final String KEY_DATA = "data";

    @Override
    public void preload() {
        try {
            ApiRequester.getInstance().postBasic(response -> {
                JSONObject data = response.optJSONObject(KEY_DATA);
                if (data != null) {
                    // Only a response with a data object replaces the stored config. A missing
                    // data field, a request error or a thrown exception leaves the previous config
                    // in place.
                    CachedConfigStore.saveConfig(data.toString());
                }
            }, error -> { });
        } catch (Exception ignored) {
            // the stored config stays
        }
    }

    @Override
    public CachedConfig getAppConfig() {
        return CachedConfigStore.loadConfig();
    }

    @Override
    public boolean isSwitchOn(String key) {
        CachedConfig config = getAppConfig();
        // A missing config, switch map or key, or a null value, all count as off; only a stored
        // true is on.
        return config != null && config.switches != null && Boolean.TRUE.equals(config.switches.get(key));
    }

    @Override
    public boolean isCaseNumberEnabled() {
        return !TextUtils.isEmpty(NetConfig.setting("app.case.number", "CASE_NUMBER"));
    }
}
