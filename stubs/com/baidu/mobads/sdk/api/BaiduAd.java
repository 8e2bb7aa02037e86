/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: what every ad holds: position id, app sid, price
   (BaiduNativeManager.setECPM, 0 unless a test sets it) and bidding results. Loads answer on the main looper. */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

abstract class BaiduAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static int ecpm;
    final String posId;
    String appSid;
    RequestParameters params;
    final int price = ecpm;
    String won;
    Map<String, Object> lost;

    BaiduAd(String posId) { this.posId = posId; }

    public String getECPMLevel() { return String.valueOf(price); }
    public void biddingSuccess(String price) { won = price; }
    public void biddingFail(String reason, Map<String, Object> info) { lost = info; }
    public void setAppSid(String sid) { appSid = sid; }
    public void setRequestParameters(RequestParameters p) { params = p; }

    boolean noPosId() { return TextUtils.isEmpty(posId); }

    static void onShown(View view, Runnable r) {
        if (view.isAttachedToWindow()) { r.run(); return; }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); r.run(); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }
}
