/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: a loaded reward video. A show reports start, then (on the main looper) end, the reward and dismiss. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends KsAdBase {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene) { super(scene); }

    public boolean isAdEnable() { return true; }
    public void setRewardAdInteractionListener(RewardAdInteractionListener l) { listener = l; }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        l.onVideoPlayStart();
        MAIN.post(() -> { l.onVideoPlayEnd(); l.onRewardVerify(); l.onPageDismiss(); });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoSkipToEnd(long playDuration);
        void onVideoPlayStart();
        void onRewardVerify();
        void onRewardStepVerify(int taskType, int currentTaskStatus);
        void onExtraRewardVerify(int extraRewardType);
    }
}
