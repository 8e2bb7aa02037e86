/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: splash. showAd puts a plain view in the container and reports present
   and exposure, then on the main looper the last tick and dismissal. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;

public class SplashAD extends LiteAbstractAD {
    private final Context context;
    private final SplashADListener listener;
    final int timeoutMs;

    public SplashAD(Context context, String posId, SplashADListener l, int timeoutMs) { this(context, posId, l, timeoutMs, null); }

    public SplashAD(Context context, String posId, SplashADListener l, int timeoutMs, String token) {
        super(posId, token);
        this.context = context; this.listener = l; this.timeoutMs = timeoutMs;
    }

    public void fetchAdOnly() { loadAd(() -> listener.onADLoaded(System.currentTimeMillis() + 1800_000L), listener::onNoAD); }

    public void showAd(ViewGroup container) {
        if (!loaded) return;
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        MAIN.post(() -> { listener.onADTick(0); listener.onADDismissed(); });
    }
}
