/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: splash. load() answers on the main looper; show() puts a plain view in
   the container and reports present, then on the main looper the dismissal. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAd extends BaiduAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private boolean ready;

    public SplashAd(Context context, String posId, RequestParameters p, SplashInteractionListener l) {
        super(posId);
        this.context = context; this.listener = l; this.params = p;
    }

    public void load() {
        MAIN.post(() -> {
            if (noPosId()) { listener.onAdFailed("no position id"); return; }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!ready) return;
        ready = false;
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        listener.onAdPresent();
        MAIN.post(listener::onAdDismissed);
    }

    public void destroy() { ready = false; }
}
