/*
 * Posts ad request reports and generic ad events to two server paths through one shared post
 * helper built on ApiJsonRequest.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.ApiJsonRequest;
import com.telmeno.core.base.net.BaseNetworkController;

import org.json.JSONObject;

import unnamed.LogUtils;

// Server calls of AdEventReporter: the ad request report and generic ad events.
public class AdRequestClient extends BaseNetworkController {
    private static final String PATH_REQUEST = "/api/ad/request/report";
    private static final String PATH_EVENT = "/api/ad/event/report";

    public AdRequestClient(Context context) {
        super(context);
    }

    protected String getFunName() {
        return "adcore";
    }

    /**
     * The caller's listeners get the server's answer; nothing is handled here.
     */
    public void sendRequest(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(PATH_REQUEST, data, listener, errorListener);
    }

    public void reportEvent(String eventType, JSONObject eventData) {
        JSONObject body = new JSONObject();
        // A failed put is ignored and the body is sent with whatever was put. A null eventData
        // leaves its key out, because org.json's put with a null value removes the key.
        try {
            body.put("eventType", eventType);
            body.put("eventData", eventData);
        } catch (Exception ignored) {
        }
        // The outcome is only logged; the caller is not told.
        post(PATH_EVENT, body, r -> LogUtils.debugMessage("AdRequestClient", eventType + " reported"),
                e -> LogUtils.warn("AdRequestClient", eventType + " not reported: " + e));
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // In Volley, setMethod(1) means POST.
        ApiJsonRequest request = (ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).setUrl(getUrl(path))
                .setBody(body).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build();
        request.execute();
    }
}
