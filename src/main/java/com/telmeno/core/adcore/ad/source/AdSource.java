package com.telmeno.core.adcore.ad.source;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.adcore.ad.loader.AdLoader2;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdConfigHolder;

// One ad network: its type, its ids (from the server's source configs) and its init state.
public abstract class AdSource {
    protected final String sourceType;
    protected String appId;
    protected String appKey;
    protected String appSecret;
    protected boolean personalEnabled = true;
    private volatile boolean ready;

    protected AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isReady() {
        return ready;
    }

    /** Sources whose SDK calls back when ready are not initialised up front. */
    public boolean isSupportAsynCallback() {
        return false;
    }

    public void init(Context context, AdConfig config) {
        AdSourceIDConfig ids = AdCache.getConfigs().get(sourceType);
        if (ids != null) {
            appId = ids.appId;
            appKey = ids.appKey;
            appSecret = ids.appSecret;
        }
        ready = onInit(context, config);
        if (ready) AdLoader2.register(new AdLoader2.AdLoadResult(sourceType, appId, 1, 0, getClass().getName()));
    }

    public void init(Application application, Context context) {
        init(context != null ? context : application, AdConfigHolder.getConfig());
    }

    /** Network set-up; true when the source can load ads. */
    protected boolean onInit(Context context, AdConfig config) {
        return appId != null && !appId.isEmpty();
    }

    public void personalEnable(boolean enable) {
        personalEnabled = enable;
    }
}
