/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: self-rendered ad loader: a load answers one ad. */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;
    String bid;

    public WindNativeUnifiedAd(WindNativeAdRequest request) { this.request = request; }

    public void setNativeAdLoadListener(WindNativeAdLoadListener l) { listener = l; }
    public void loadAd(String bid) { this.bid = bid; loadAd(); }

    public void loadAd() {
        // Each successful load answers exactly one ad whose texts are the placement id, and the
        // bid stored by loadAd(String) is never read.
        request.answer(id -> { if (listener != null) listener.onAdLoad(Collections.singletonList(new WindNativeAdData(id)), id); },
                (e, id) -> { if (listener != null) listener.onAdError(e, id); });
    }

    public void destroy() { listener = null; }

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);
        void onAdError(WindAdError error, String placementId);
    }
}
