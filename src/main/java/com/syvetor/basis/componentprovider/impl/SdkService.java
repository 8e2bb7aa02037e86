/*
 * Stores the ActivityConfig that MainService and SensorMainBusinessService read, and starts the ad
 * SDK. preInit only stores the config, so the main activity can be tracked before the SDK starts.
 * init starts the SDK only if setEnabled(application, true) ran before it.
 */
package com.syvetor.basis.componentprovider.impl;

import android.app.Application;

import com.syvetor.basis.BasisBuildConfig;
import com.syvetor.basis.componentprovider.cache.bean.ActivityConfig;
import com.syvetor.basis.componentprovider.cache.bean.SdkInitInfo;
import com.syvetor.basis.componentprovider.config.ISdkService;
import com.syvetor.syhsdk.AdSdkManager;
import com.telmeno.core.adcore.core.AdConfig;

import unnamed.ConfigKeys;

/** Starts the ad SDK ({@link AdSdkManager}) once it is enabled (after privacy consent). */
public class SdkService implements ISdkService {
    /**
     * The fields are volatile, so values set on one thread are seen by readers on others.
     */
    private volatile boolean enabled;
    private volatile ActivityConfig config;
    private volatile String testDeviceId;

    @Override
    public void setEnabled(Application application, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void preInit(Application application, ActivityConfig config) {
        this.config = config;
    }

    @Override
    public void init(Application application, ActivityConfig config) {
        // Stored before the enabled check, so getActivityConfig works even while the SDK stays
        // off.
        this.config = config;
        if (!enabled) {
            return;
        }
        SdkInitInfo info = new SdkInitInfo();
        info.productId = ConfigKeys.PRODUCT_ID;
        info.appKey = ConfigKeys.PRODUCT_KEY;
        info.appSecret = ConfigKeys.PRODUCT_SECRET;
        // createSdk returns the SDK's AdConfig; both its activity class and its launch activity
        // class are set to the main activity class.
        AdConfig params = AdSdkManager.getInstance().createSdk(info);
        params.setActivityClass(config.mainActivityClass);
        params.setLaunchActivityClass(config.mainActivityClass);
    }

    /** The device that gets test ads (debug builds). */
    @Override
    public void setTestDeviceId(String deviceId) {
        testDeviceId = deviceId;
    }

    @Override
    public ActivityConfig getActivityConfig() {
        return config;
    }

    @Override
    public int getSDKVersionCode() {
        return BasisBuildConfig.versionCode;
    }

    /** "major.minor.patch" of the version code (MMmmpp00). */
    @Override
    public String getSDKVersionName() {
        int v = BasisBuildConfig.versionCode;
        // Example: versionCode 1020300 gives 1020300/1000000 = 1, 10203 % 100... more precisely
        // 102 % 100 = 2 and 10203 % 100 = 3, so the result is "1.2.3".
        return (v / 1000000) + "." + (v / 10000 % 100) + "." + (v / 100 % 100);
    }
}
