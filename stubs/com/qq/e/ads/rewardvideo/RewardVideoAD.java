/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: reward video. A show reports show and exposure, then on the main
   looper video complete, the reward and close. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    private boolean shown;
    ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener l) { this(context, posId, l, true, null); }
    public RewardVideoAD(Context context, String posId, RewardVideoADListener l, boolean volumeOn) { this(context, posId, l, volumeOn, null); }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener l, boolean volumeOn, String token) {
        super(posId, token);
        listener = l;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions o) { options = o; }
    public void loadAD() { loadAd(() -> { listener.onADLoad(); listener.onVideoCached(); }, listener::onError); }
    public boolean hasShown() { return shown; }

    public void showAD() {
        if (!loaded || shown) return;
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        MAIN.post(() -> {
            listener.onVideoComplete();
            Map<String, Object> info = new HashMap<>();
            if (options != null) info.put("transId", options.userId + ":" + posId);
            listener.onReward(info);
            listener.onADClose();
        });
    }
}
