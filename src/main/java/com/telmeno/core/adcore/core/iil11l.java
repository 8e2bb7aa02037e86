package com.telmeno.core.adcore.core;

import android.content.Context;

import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONObject;

// Renamed face of the ad core: its context and its statistics events.
public final class iil11l {
    private iil11l() {
    }

    public static Context iIliIli1() {
        return AdConfigHolder.getContext();
    }

    /** Sends a statistics event. */
    public static void I1ll1li(String eventName, JSONObject properties) {
        StatisticsManager.getInstance(iIliIli1()).dispatchEvent(eventName, properties);
    }
}
