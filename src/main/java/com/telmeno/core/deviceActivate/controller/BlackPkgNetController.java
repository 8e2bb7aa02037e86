/*
 * Posts the given fraud info as the "blackBox" field to api/device/black-pkg of device-service and
 * passes the answer or error straight to the caller's Volley listeners.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetworkController;

import org.json.JSONException;
import org.json.JSONObject;

// Sends the device's risk (fraud) info so the server can check the device against its blacklist.
public class BlackPkgNetController extends BaseNetworkController {
    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "device-service";
    }

    public void requestBlackPkg(String fraudInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null fraudInfo
            // sends an empty object.
            body.put("blackBox", fraudInfo);
        } catch (JSONException ignored) {
        }
        requestBuilder().url(getUrl("api/device/black-pkg")).json(body).method(1)
                .success(listener).fail(errorListener).build().request();
    }
}
