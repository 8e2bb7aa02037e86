/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: interstitial. load() answers on the main looper; show() reports
   exposure, then on the main looper the close. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends BaiduAd {
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String posId) { super(posId); }

    public void setLoadListener(ExpressInterstitialListener l) { listener = l; }
    public boolean isReady() { return ready; }

    public void load() {
        MAIN.post(() -> {
            if (listener == null) return;
            if (noPosId()) { listener.onNoAd(BaiduNativeManager.NO_POS_ID, "no position id"); return; }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show(Activity activity) {
        ExpressInterstitialListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        l.onADExposed();
        MAIN.post(l::onAdClose);
    }
}
