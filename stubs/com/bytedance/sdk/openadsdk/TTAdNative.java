/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: ad loader.
   Each load answers on the main looper: one loaded ad per request, or onError when the slot has no code id. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int NO_CODE_ID = 40006;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    final Context context;

    TTAdNative(Context context) { this.context = context; }

    interface Loaded { void run(AdSlot slot); }

    private static void answer(AdSlot slot, ErrorListener l, Loaded loaded) {
        MAIN.post(() -> {
            if (slot == null || TextUtils.isEmpty(slot.codeId)) l.onError(NO_CODE_ID, "no code id");
            else loaded.run(slot);
        });
    }

    private static <T> List<T> many(AdSlot s, java.util.function.Supplier<T> make) {
        List<T> list = new ArrayList<>();
        // Always exactly adCount ads, at least one, here; the SDK may return fewer than requested
        // or fail for lack of fill.
        for (int i = 0; i < Math.max(1, s.adCount); i++) list.add(make.get());
        return list;
    }

    private void express(AdSlot slot, NativeExpressAdListener l) {
        answer(slot, l, s -> l.onNativeExpressAdLoad(many(s, () -> new TTNativeExpressAd(context, s))));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) { express(slot, l); }
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener l) { express(slot, l); }
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener l) { express(slot, l); }
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) { express(slot, l); }

    public void loadNativeAd(AdSlot slot, NativeAdListener l) {
        answer(slot, l, s -> l.onNativeAdLoad(many(s, () -> new TTNativeAd(context, s))));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener l) {
        answer(slot, l, s -> l.onFeedAdLoad(many(s, () -> new TTFeedAd(context, s))));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener l) {
        answer(slot, l, s -> l.onDrawFeedAdLoad(many(s, () -> new TTDrawFeedAd(context, s))));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        answer(slot, l, s -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(s);
            l.onFullScreenVideoAdLoad(ad);
            // Cached is reported together with the load here, while the SDK reports it only after
            // the video has downloaded.
            l.onFullScreenVideoCached();
            l.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        answer(slot, l, s -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(s);
            l.onRewardVideoAdLoad(ad);
            l.onRewardVideoCached();
            l.onRewardVideoCached(ad);
        });
    }

    /**
     * timeoutMs is ignored in this stub and onSplashRenderFail is never called; the SDK fails the
     * load when it exceeds the timeout.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeoutMs) {
        MAIN.post(() -> {
            if (slot == null || TextUtils.isEmpty(slot.codeId)) {
                l.onSplashLoadFail(new CSJAdError(NO_CODE_ID, "no code id"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            l.onSplashLoadSuccess();
            l.onSplashRenderSuccess(ad);
        });
    }

    public interface ErrorListener { void onError(int code, String message); }

    public interface NativeExpressAdListener extends ErrorListener { void onNativeExpressAdLoad(List<TTNativeExpressAd> ads); }
    public interface NativeAdListener extends ErrorListener { void onNativeAdLoad(List<TTNativeAd> ads); }
    public interface FeedAdListener extends ErrorListener { void onFeedAdLoad(List<TTFeedAd> ads); }
    public interface DrawFeedAdListener extends ErrorListener { void onDrawFeedAdLoad(List<TTDrawFeedAd> ads); }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
