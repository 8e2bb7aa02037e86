/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: a loaded interstitial. A show reports show and start, then (on the main looper) end and close. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsAdBase {
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) { super(scene); }

    public void setAdInteractionListener(AdInteractionListener l) { listener = l; }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        if (l == null) return;
        l.onAdShow();
        l.onVideoPlayStart();
        MAIN.post(() -> { l.onVideoPlayEnd(); l.onAdClosed(); l.onPageDismiss(); });
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }
}
