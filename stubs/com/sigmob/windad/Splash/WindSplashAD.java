/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: splash. show() puts a plain view in the container and reports the show, then on the main looper the close. */
package com.sigmob.windad.Splash;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    String bid;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener l) { this.request = request; this.listener = l; }

    public boolean isReady() { return ready; }
    public void loadAd(String bid) { this.bid = bid; loadAd(); }
    public void loadAd() { request.answer(id -> { ready = true; listener.onSplashAdLoadSuccess(id); }, listener::onSplashAdLoadFail); }

    public void show(ViewGroup container) {
        if (!ready) return;
        ready = false;
        String id = request.getPlacementId();
        FrameLayout view = new FrameLayout(container.getContext());
        view.setOnClickListener(v -> listener.onSplashAdClick(id));
        container.addView(view);
        listener.onSplashAdShow(id);
        WindSplashAdRequest.MAIN.post(() -> listener.onSplashAdClose(id));
    }

    public void destroy() { ready = false; }
}
