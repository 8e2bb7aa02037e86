/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: what every loaded ad holds: position id, price, bidding results.
   Loads answer on the main looper; a request without position id answers onNoAD. */
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String posId;
    protected final String token;
    protected int ecpm;
    protected boolean loaded;
    protected int winPrice, lossPrice;

    protected LiteAbstractAD(String posId, String token) { this.posId = posId; this.token = token; }

    public int getECPM() { return ecpm; }
    public String getECPMLevel() { return String.valueOf(ecpm); }
    public Map<String, Object> getExtraInfo() { Map<String, Object> m = new HashMap<>(); m.put("request_id", posId); return m; }
    public void sendWinNotification(int price) { winPrice = price; }
    public void sendLossNotification(int price, int reason, String winnerId) { lossPrice = price; }

    /** Posts the answer of a load: onLoaded, or noAd when there is no position id. */
    public void loadAd(Runnable onLoaded, java.util.function.Consumer<AdError> noAd) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(posId)) { noAd.accept(new AdError(4001, "no position id")); return; }
            ecpm = GDTAdSdk.getECPM();
            loaded = true;
            onLoaded.run();
        });
    }

    /** Runs r once the view is attached to a window (the ad is on screen). */
    public static void onShown(View view, Runnable r) {
        if (view.isAttachedToWindow()) { r.run(); return; }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); r.run(); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }
}
