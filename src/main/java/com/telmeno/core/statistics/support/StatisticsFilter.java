package com.telmeno.core.statistics.support;

import org.json.JSONObject;

// Decides which statistics events are not uploaded.
public interface StatisticsFilter {
    /** @return true: the event is not uploaded */
    boolean shouldFilter(String eventName, JSONObject properties);
}
