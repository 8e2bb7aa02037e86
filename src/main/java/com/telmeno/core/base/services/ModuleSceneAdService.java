/*
 * Answers the ad module's queries from shared holders. The application, debug flag, app id and
 * WeChat callback come from AdConfigHolder, and the environment and device id come from NetConfig.
 * Events go to SensorsDataManager. Only the two flags and the event filter list are kept here,
 * written through the setters.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.syvetor.basis.net.NetConfig;
import com.telmeno.core.CoreConstants;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.sensorsdata.SensorsDataManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// The ad module's IModuleSceneAdService: answers from AdConfigHolder, NetConfig and the switches set at start.
public class ModuleSceneAdService implements IModuleSceneAdService {
    /**
     * volatile, so a flag set on one thread is seen by readers on other threads without locking.
     */
    private volatile boolean disableAndroidId;
    private volatile boolean onlyPreInit;
    /**
     * Guarded by this object's lock; both list methods are synchronized.
     */
    private final List<String> filterUploadEvents = new ArrayList<>();

    public void setDisableAndroidId(boolean disable) {
        disableAndroidId = disable;
    }

    public void setOnlyPreInit(boolean onlyPreInit) {
        this.onlyPreInit = onlyPreInit;
    }

    public synchronized void setFilterUploadEventList(List<String> events) {
        filterUploadEvents.clear();
        // The list is copied in, so later changes to the caller's list have no effect; null
        // empties it.
        if (events != null) filterUploadEvents.addAll(events);
    }

    @Override
    public Application getApplication() {
        return AdConfigHolder.getApplication();
    }

    @Override
    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    @Override
    public boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    @Override
    public boolean isDebug() {
        return AdConfigHolder.isDebug();
    }

    @Override
    public String getPrdId() {
        return AdConfigHolder.getConfig().getAppId();
    }

    @Override
    public int getSDKVersionCode() {
        return CoreConstants.coreVersionId;
    }

    @Override
    public String getSDKVersionName() {
        // The name is only the numeric version code as text; code 42 gives "42".
        return String.valueOf(CoreConstants.coreVersionId);
    }

    @Override
    public int getNetMode() {
        // 1 for the test environment, 0 for production.
        return NetConfig.isTestEnv() ? 1 : 0;
    }

    @Override
    public synchronized List<String> getFilterUploadEventList() {
        // Returns a copy, so callers can read or change it without holding the lock.
        return new ArrayList<>(filterUploadEvents);
    }

    @Override
    public String getMidInfoDeviceId() {
        return NetConfig.getDeviceId(getApplication());
    }

    @Override
    public IWxCallback getWxLoginCallback() {
        return AdConfigHolder.getWxCallback();
    }

    @Override
    public void trackEvent(String eventName, JSONObject properties) {
        SensorsDataManager.getInstance().track(eventName, properties);
    }
}
