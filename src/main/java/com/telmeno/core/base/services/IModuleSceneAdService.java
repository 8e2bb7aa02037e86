package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.base.beans.wx.IWxCallback;

import java.util.List;

import org.json.JSONObject;

// What the ad module tells the other modules: the application, its switches and versions, event tracking.
public interface IModuleSceneAdService {
    Application getApplication();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    boolean isDebug();

    /** The product id of the app. */
    String getPrdId();

    int getSDKVersionCode();

    String getSDKVersionName();

    /** 0: production server, else test server. */
    int getNetMode();

    List<String> getFilterUploadEventList();

    String getMidInfoDeviceId();

    IWxCallback getWxLoginCallback();

    void trackEvent(String eventName, JSONObject properties);
}
