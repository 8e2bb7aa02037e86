package com.telmeno.core.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// WeChat's answer activity: hands the answer (and a sign-in's auth result) to the waiting IWxCallback, then closes.
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            api = WXAPIFactory.createWXAPI(this, AdConfigHolder.getConfig().getWxAppId(), false);
            if (!api.handleIntent(intent, this)) finish();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        IWxCallback callback = AdConfigHolder.getWxCallback();
        if (callback != null) {
            callback.onResp(resp);
            if (resp instanceof SendAuth.Resp) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(resp.errCode, ((SendAuth.Resp) resp).code, resp.errStr));
            }
        }
        finish();
    }
}
