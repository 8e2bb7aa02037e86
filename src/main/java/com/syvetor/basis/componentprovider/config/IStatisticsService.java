package com.syvetor.basis.componentprovider.config;

import org.json.JSONObject;

/** Sends an analytics event. */
public interface IStatisticsService {
    void track(String event, JSONObject properties);
}
