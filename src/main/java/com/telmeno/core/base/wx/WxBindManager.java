package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdConfigHolder;

import org.json.JSONObject;

// Binds a WeChat user to the signed-in account on the server.
public final class WxBindManager {
    private static final String BIND_PATH = "api/user/bindWx";
    private static final WxBindManager INSTANCE = new WxBindManager();

    public interface Callback {
        void onResult(WxBindResult result);
    }

    public static WxBindManager getInstance() {
        return INSTANCE;
    }

    public void bindWx(WxUserInfo userInfo, Callback callback) {
        WxApiRequest request = new WxApiRequest(AdConfigHolder.getContext());
        JSONObject body;
        try {
            body = new JSONObject(JSON.toJSONString(userInfo));
        } catch (Exception e) {
            body = new JSONObject();
        }
        request.requestBuilder().setUrl(com.telmeno.core.base.net.UrlUtils.buildUrl(com.telmeno.core.base.net.UrlUtils.getHost(), null, BIND_PATH)).setJson(body).setMethod(1)
                .setSuccessListener(response -> {
                    WxBindResult result = new WxBindResult();
                    result.setSuccess(true);
                    result.setData(response == null ? null : response.toString());
                    callback.onResult(result);
                })
                .setErrorListener(error -> {
                    WxBindResult result = new WxBindResult();
                    result.setCode(-1);
                    result.setMsg(error.getMessage());
                    callback.onResult(result);
                })
                .build().request();
    }
}
