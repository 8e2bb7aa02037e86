package com.telmeno.core.statistics.support;

import org.json.JSONObject;

// Sees statistics events before upload; true when it handled (consumed) the event.
public interface StatisticsListener {
    boolean intercept(String eventName, JSONObject properties);
}
