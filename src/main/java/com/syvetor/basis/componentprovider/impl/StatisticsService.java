/*
 * Forwards each event name and its properties unchanged to the shared SensorsDataAPI instance.
 */
package com.syvetor.basis.componentprovider.impl;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.config.IStatisticsService;

import org.json.JSONObject;

/** Events go to Sensors Data. */
public class StatisticsService implements IStatisticsService {
    @Override
    public void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
