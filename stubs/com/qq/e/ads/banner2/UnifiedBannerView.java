/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: a banner: a plain FrameLayout that reports exposure once on screen. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;

import java.util.Map;

/**
 * Shows no banner content: loadAD reports receipt on the main looper and exposure once the view is
 * attached, and setRefresh only stores its value.
 */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final LiteAbstractAD ad;
    int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener l) { this(activity, posId, l, null, null); }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener l, Map<String, String> params, String token) {
        super(activity);
        listener = l;
        ad = new LiteAbstractAD(posId, token) {};
        setOnClickListener(v -> listener.onADClicked());
    }

    public void loadAD() {
        ad.loadAd(() -> { listener.onADReceive(); LiteAbstractAD.onShown(this, listener::onADExposure); }, listener::onNoAD);
    }

    public void setRefresh(int seconds) { refreshSeconds = seconds; }
    public int getECPM() { return ad.getECPM(); }
    public String getECPMLevel() { return ad.getECPMLevel(); }
    public Map<String, Object> getExtraInfo() { return ad.getExtraInfo(); }
    public void sendWinNotification(int price) { ad.sendWinNotification(price); }
    public void sendLossNotification(int price, int reason, String winnerId) { ad.sendLossNotification(price, reason, winnerId); }
    public void destroy() { removeAllViews(); }
}
