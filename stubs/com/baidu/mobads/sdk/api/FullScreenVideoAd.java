/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: full-screen video. load() answers on the main looper; show() reports
   the show, then on the main looper completion and close. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends BaiduAd {
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener l, boolean useSurfaceView) { super(posId); listener = l; }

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
        MAIN.post(() -> { listener.playCompletion(); listener.onAdClose(1f); });
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();
        void onAdFailed(String msg);
        void onAdShow();
        void onAdClick();
        void onAdClose(float playProgress);
        void onAdSkip(float playProgress);
        void playCompletion();
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}
