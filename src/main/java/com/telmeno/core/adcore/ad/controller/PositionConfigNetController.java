/*
 * Fetches ad position data from five server paths, each by POST through the private post helper.
 * requestPositionConfig builds a body from a PositionRequest and parses the answer with fastjson
 * into a PositionConfigBean for its listener. Three other calls send an empty body and hand back
 * the raw JSON. requestGlobalConfig stores its own result in GlobalConfigCache.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.base.net.ApiJsonRequest;
import com.telmeno.core.base.net.BaseNetworkController;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LogUtils;

// Server calls for ad position configs, product-id mappings, high-ecpm pools and preload configs.
public class PositionConfigNetController extends BaseNetworkController {
    private static final String PATH_POSITION = "/api/ad/position/config";
    private static final String PATH_PROD_IDS = "/api/ad/position/prodIds";
    private static final String PATH_HIGH_ECPM = "/api/ad/position/highEcpm";
    private static final String PATH_PRELOAD = "/api/ad/position/preload";
    private static final String PATH_GLOBAL = "/api/ad/global/config";

    public PositionConfigNetController(Context context) {
        super(context);
    }

    protected String getFunName() {
        return "adcore";
    }

    public void requestPositionConfig(PositionRequest request, Response.Listener<PositionConfigBean> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // Null ids or null bid data leave their keys out of the body. A failed put stops the
            // puts after it, but the partial body is still sent.
            body.put("positionId", request.getPositionId());
            body.put("productId", request.getProductId());
            if (request.getBidData() != null) body.put("bidData", new JSONArray(request.getBidData()));
        } catch (Exception ignored) {
        }
        // The listener is called only on success and must not be null at that point.
        post(PATH_POSITION, body, response -> listener.onResponse(JSON.parseObject(response.toString(), PositionConfigBean.class)), errorListener);
    }

    public void requestProdIdMappings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Empty body: this call and the two after it send no parameters and parse nothing.
        post(PATH_PROD_IDS, new JSONObject(), listener, errorListener);
    }

    public void requestHighEcpmConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(PATH_HIGH_ECPM, new JSONObject(), listener, errorListener);
    }

    public void requestPreLoadConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(PATH_PRELOAD, new JSONObject(), listener, errorListener);
    }

    /** The ad core's global config; kept by GlobalConfigCache. */
    public void requestGlobalConfig() {
        // On success the parsed bean replaces what GlobalConfigCache holds. On failure only a
        // warning is logged and the cache is not touched here.
        post(PATH_GLOBAL, new JSONObject(),
                response -> GlobalConfigCache.setGlobalConfig(JSON.parseObject(response.toString(), GlobalConfigBean.class)),
                error -> LogUtils.warn("PositionConfigNet", "global config not loaded: " + error));
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // In Volley, setMethod(1) means POST; this is the same builder chain as in
        // AdRequestClient.
        ApiJsonRequest request = (ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).setUrl(getUrl(path))
                .setBody(body).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build();
        request.execute();
    }
}
