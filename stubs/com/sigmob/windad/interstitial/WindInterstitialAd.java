/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: interstitial. A show reports play start, then on the main looper play end and close. */
package com.sigmob.windad.interstitial;

import java.util.HashMap;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;
    String bid;

    public WindInterstitialAd(WindInterstitialAdRequest request) { this.request = request; }

    public void setWindInterstitialAdListener(WindInterstitialAdListener l) { listener = l; }
    public boolean isReady() { return ready; }
    public void loadAd(String bid) { this.bid = bid; loadAd(); }

    public void loadAd() {
        request.answer(id -> { ready = true; if (listener != null) { listener.onInterstitialAdPreLoadSuccess(id); listener.onInterstitialAdLoadSuccess(id); } },
                (e, id) -> { if (listener != null) listener.onInterstitialAdLoadError(e, id); });
    }

    public void show(HashMap<String, String> options) {
        WindInterstitialAdListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        String id = request.getPlacementId();
        l.onInterstitialAdPlayStart(id);
        WindInterstitialAdRequest.MAIN.post(() -> { l.onInterstitialAdPlayEnd(id); l.onInterstitialAdClosed(id); });
    }

    public void destroy() { ready = false; listener = null; }
}
