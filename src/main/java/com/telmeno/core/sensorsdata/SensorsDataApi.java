/*
 * Forwards events and profile properties to the shared Sensors Analytics SDK instance through one
 * process-wide singleton.
 */
package com.telmeno.core.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

// Sends events and profile properties to Sensors Analytics.
public final class SensorsDataApi {
    private static final SensorsDataApi INSTANCE = new SensorsDataApi();

    public static SensorsDataApi getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the profile methods, any exception from the SDK propagates to the caller.
     */
    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * Success here means only that the SDK call returned without throwing; onSuc receives the same
     * properties object that was passed in, because no server reply exists.
     */
    public void profileSet(JSONObject properties, Response.Listener<JSONObject> onSuc, Response.ErrorListener onFail) {
        try {
            SensorsDataAPI.sharedInstance().profileSet(properties);
            if (onSuc != null) onSuc.onResponse(properties);
        } catch (Exception e) {
            // The exception is wrapped in a VolleyError so that callers can pass the same Volley
            // listeners they use for network requests.
            if (onFail != null) onFail.onErrorResponse(new VolleyError(e));
        }
    }

    public void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> onSuc, Response.ErrorListener onFail) {
        try {
            SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            if (onSuc != null) onSuc.onResponse(properties);
        } catch (Exception e) {
            if (onFail != null) onFail.onErrorResponse(new VolleyError(e));
        }
    }
}
