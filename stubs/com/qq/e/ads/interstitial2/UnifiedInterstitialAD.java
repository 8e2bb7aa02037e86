/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: interstitial / full-screen ad. A show reports open and exposure
   (and video start), then on the main looper video complete and close. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener l) { this(activity, posId, l, null, null); }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener l, Map<String, String> params, String token) {
        super(posId, token);
        listener = l;
    }

    public void setVideoOption(VideoOption o) { videoOption = o; }
    public void setMediaListener(UnifiedInterstitialMediaListener l) { mediaListener = l; }
    public void loadAD() { loadAd(() -> { listener.onADReceive(); listener.onVideoCached(); listener.onRenderSuccess(); }, listener::onNoAD); }
    public void loadFullScreenAD() { loadAD(); }
    public void showFullScreenAD(Activity activity) { show(activity); }

    public void show(Activity activity) {
        if (!loaded) return;
        UnifiedInterstitialMediaListener m = mediaListener;
        listener.onADOpened();
        listener.onADExposure();
        if (m != null) { m.onVideoInit(); m.onVideoReady(15_000L); m.onVideoStart(); }
        MAIN.post(() -> { if (m != null) m.onVideoComplete(); listener.onADClosed(); });
    }

    public void destroy() { loaded = false; }
}
