/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: a loaded template ad view (plain FrameLayout); render() reports success, being on screen reports exposure. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD owner;
    private final LiteAbstractAD ad;

    NativeExpressADView(Context context, NativeExpressAD owner, LiteAbstractAD ad) {
        super(context);
        this.owner = owner;
        this.ad = ad;
        setOnClickListener(v -> owner.listener.onADClicked(this));
    }

    public void render() {
        owner.listener.onRenderSuccess(this);
        LiteAbstractAD.onShown(this, () -> owner.listener.onADExposure(this));
    }

    public AdData getBoundData() { return new AdData(ad.getECPM()); }
    public Map<String, Object> getExtraInfo() { return ad.getExtraInfo(); }
    public void sendWinNotification(int price) { ad.sendWinNotification(price); }
    public void sendLossNotification(int price, int reason, String winnerId) { ad.sendLossNotification(price, reason, winnerId); }
    public void destroy() { removeAllViews(); }
}
