package com.syvetor.basis.componentprovider.impl;

import android.app.Activity;

import com.syvetor.basis.componentprovider.config.ISyhInnerBuyService;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.utils.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StateListener;

/** Places the order on the server (service "pay", function "order"); the server's answer decides. */
public class InnerBuyService implements ISyhInnerBuyService {
    @Override
    public void pay(Activity activity, PayParams params, int payMode,
                    StateListener<JSONObject> onSuccess, StateListener<JSONObject> onFailure) {
        try {
            JSONObject body = NetConfig.buildBaseParams(NetConfig.getParamJsonObject(AppContext.getContext()));
            body.put("order", params.toJson());
            body.put("payMode", payMode);
            NetRequest.post(NetConfig.buildUrl("order", "pay", NetConfig.isTestEnv()), body, response -> {
                JSONObject data = response.optJSONObject("data");
                onSuccess.onResult(data != null ? data : response);
            }, error -> onFailure.onResult(message(error.getMessage())));
        } catch (JSONException e) {
            onFailure.onResult(message(e.getMessage()));
        }
    }

    private static JSONObject message(String text) {
        JSONObject json = new JSONObject();
        try {
            json.put("message", text);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
