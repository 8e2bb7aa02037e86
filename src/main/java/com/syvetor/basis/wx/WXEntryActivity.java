/*
 * Hands each incoming intent to the WeChat SDK, takes the SDK's answer, then finishes. A payment
 * answer is parsed into a code and message pair, given once to the pay manager's stored callback,
 * and also posted as a pay result. Any other answer goes to the callback held by AdConfigHolder,
 * and an auth answer is also turned into a login result.
 */
package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ConfigKeys;
import unnamed.WxPayHelper;

/**
 * Receives WeChat's answers, then closes: a payment's answer goes to the waiting {@link WxPayManager} callback (and out as
 * a PayResultEvent), any other answer (a sign-in's auth result) to the waiting IWxCallback of AdConfigHolder.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches to onReq or onResp; false means the SDK did not accept the
        // intent, so the activity closes.
        api = WXAPIFactory.createWXAPI(this, ConfigKeys.SHARE_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Pair<Integer, String> result = WxPayHelper.parseResponse(resp);
            WxPayCallback callback = WxPayManager.getInstance().getCallback();
            // The callback is cleared before it runs, so a repeated answer cannot reach it twice.
            WxPayManager.getInstance().setCallback(null);
            if (callback != null) {
                callback.onResult(result);
            }
            // Posted whether or not a callback was waiting.
            WxPayHelper.postPayResult(result.first, result.second);
        } else {
            IWxCallback callback = AdConfigHolder.getWxCallback();
            if (callback != null) {
                callback.onResp(resp);
                // Only SendAuth answers carry a code, so only they also produce a WxLoginResult,
                // after the plain onResp call.
                if (resp instanceof SendAuth.Resp) {
                    callback.onWxLoginAuthorizeResult(new WxLoginResult(resp.errCode, ((SendAuth.Resp) resp).code, resp.errStr));
                }
            }
        }
        finish();
    }
}
