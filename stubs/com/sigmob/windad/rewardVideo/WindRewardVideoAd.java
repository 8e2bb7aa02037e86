/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: reward video. A show reports play start, then on the main looper play end, the reward and close. */
package com.sigmob.windad.rewardVideo;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;
    String bid;

    public WindRewardVideoAd(WindRewardAdRequest request) { this.request = request; }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener l) { listener = l; }
    public boolean isReady() { return ready; }
    public void loadAd(String bid) { this.bid = bid; loadAd(); }

    public void loadAd() {
        request.answer(id -> { ready = true; if (listener != null) { listener.onRewardAdPreLoadSuccess(id); listener.onRewardAdLoadSuccess(id); } },
                (e, id) -> { if (listener != null) listener.onRewardAdLoadError(e, id); });
    }

    public void show(HashMap<String, String> options) {
        WindRewardVideoAdListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        String id = request.getPlacementId();
        l.onRewardAdPlayStart(id);
        WindRewardAdRequest.MAIN.post(() -> { l.onRewardAdPlayEnd(id); l.onRewardAdRewarded(new WindRewardInfo(true), id); l.onRewardAdClosed(id); });
    }

    public void destroy() { ready = false; listener = null; }
}
