package com.syvetor.basis.componentprovider.impl;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.config.ILaunchService;
import com.syvetor.basis.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequester;

/** Counts app starts (event "app_open") and sends the install source to the server once. */
public class LaunchService implements ILaunchService {
    @Override
    public void openApp() {
        long count = DeviceUtils.increaseCount();
        JSONObject props = new JSONObject();
        try {
            props.put("count", count);
        } catch (JSONException ignored) {
        }
        ComponentManager.getInstance().getStatisticsService().track("app_open", props);
    }

    @Override
    public void reportSource() {
        String source = ComponentManager.getInstance().getChannelService().getSourceId();
        try {
            ApiRequester.getInstance().postWithParam(source,
                    response -> DeviceUtils.getInstance().setSourceReported(true), error -> { });
        } catch (Exception ignored) {
            // not sent: tried again at the next start
        }
    }
}
