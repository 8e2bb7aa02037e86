/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: reward video. load() answers on the main looper; show() reports the
   show, then on the main looper completion, the reward and close. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends BaiduAd {
    private final RewardVideoAdListener listener;
    private boolean ready;
    String userId, extraInfo;
    int downloadPolicy;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener l, boolean useSurfaceView) { super(posId); listener = l; }

    public void setUserId(String id) { userId = id; }
    public void setExtraInfo(String info) { extraInfo = info; }
    public void setDownloadAppConfirmPolicy(int policy) { downloadPolicy = policy; }

    public void load() {
        MAIN.post(() -> {
            if (noPosId()) { listener.onAdFailed("no position id"); return; }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!ready) return;
        ready = false;
        listener.onAdShow();
        MAIN.post(() -> { listener.playCompletion(); listener.onRewardVerify(true); listener.onAdClose(1f); });
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();
        void onAdFailed(String msg);
        void onAdShow();
        void onAdClick();
        void onAdClose(float playProgress);
        void onAdSkip(float playProgress);
        void onRewardVerify(boolean verified);
        void playCompletion();
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}
