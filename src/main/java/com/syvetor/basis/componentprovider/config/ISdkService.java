package com.syvetor.basis.componentprovider.config;

import android.app.Application;

import com.syvetor.basis.componentprovider.cache.bean.ActivityConfig;

/** The ad SDK: pre-start before privacy consent, full start after it. */
public interface ISdkService {
    void setEnabled(Application application, boolean enabled);

    void preInit(Application application, ActivityConfig config);

    void init(Application application, ActivityConfig config);

    void setTestDeviceId(String deviceId);

    ActivityConfig getActivityConfig();

    int getSDKVersionCode();

    String getSDKVersionName();
}
