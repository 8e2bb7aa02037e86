/*
 * Posts the order to the server. In WeChat mode it then starts payment through WxPayHelper with
 * the order data. Each path ends in onSuccess or onFailure, and every failure carries a JSON
 * object with a message field.
 */
package com.syvetor.basis.componentprovider.impl;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.config.ISyhInnerBuyService;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.utils.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StateListener;
import unnamed.WxPayHelper;
import unnamed.WxPayRequest;

/**
 * Places the order on the server (service "pay", function "order"), then pays it: WeChat through {@link WxPayHelper}
 * (WeChat's answer decides; without WeChat: unpaid), Alipay answers unpaid (no Alipay app here). Success only when paid.
 */
public class InnerBuyService implements ISyhInnerBuyService {
    private static final String UNPAID = "unpaid";

    @Override
    public void pay(Activity activity, PayParams params, int payMode,
                    StateListener<JSONObject> onSuccess, StateListener<JSONObject> onFailure) {
        try {
            JSONObject body = NetConfig.buildBaseParams(NetConfig.getParamJsonObject(AppContext.getContext()));
            body.put("order", params.toJson());
            body.put("payMode", payMode);
            NetRequest.post(NetConfig.buildUrl("order", "pay", NetConfig.isTestEnv()), body, response -> {
                JSONObject data = response.optJSONObject("data");
                // The order is the response's data object when present, or else the whole
                // response; on success this same object goes to onSuccess.
                JSONObject order = data != null ? data : response;
                // Any mode other than PAY_MODE_WECHAT ends in failure with the message unpaid,
                // after the order was already created on the server.
                if (payMode != PAY_MODE_WECHAT) {
                    onFailure.onResult(message(UNPAID));
                    return;
                }
                WxPayHelper.startPay(activity, JSON.parseObject(order.toString(), WxPayRequest.class), result -> {
                    // A result code of 0 means paid; any other code reports the helper's text as
                    // the message.
                    if (result.first == 0) onSuccess.onResult(order);
                    else onFailure.onResult(message(result.second));
                });
            }, error -> onFailure.onResult(message(error.getMessage())));
        } catch (JSONException e) {
            onFailure.onResult(message(e.getMessage()));
        }
    }

    /**
     * A null text leaves the object without a message field, because JSONObject.put with a null
     * value removes the key.
     */
    private static JSONObject message(String text) {
        JSONObject json = new JSONObject();
        try {
            json.put("message", text);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
