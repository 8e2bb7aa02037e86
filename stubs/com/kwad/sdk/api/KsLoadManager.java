/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: ad and tube loader. Each ad load answers on the main looper: one ad per
   requested ad (adNum), or onError when the scene has no position id. */
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Answers each ad load on the main looper with ads built locally from the scene, one per adNum and
 * at least one, or with error 40003 when the scene is null or its position id is not positive,
 * where the SDK fetches ads over the network.
 */
public class KsLoadManager {
    static final int NO_POS_ID = 40003;

    private static <T> void answer(KsScene s, ErrorListener l, Function<KsScene, T> make, Loaded<T> loaded) {
        KsAdBase.MAIN.post(() -> {
            if (s == null || s.posId <= 0) { l.onError(NO_POS_ID, "no position id"); return; }
            List<T> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, s.adNum); i++) list.add(make.apply(s));
            loaded.run(list);
        });
    }

    interface Loaded<T> { void run(List<T> ads); }

    public String getBidRequestToken(KsScene scene) { return scene == null ? "" : "ks:" + scene.posId; }

    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) { return new KsTubePage(scene, param); }

    public void loadRewardVideoAd(KsScene s, RewardVideoAdListener l) {
        answer(s, l, KsRewardVideoAd::new, ads -> { l.onRewardVideoResult(ads); l.onRewardVideoAdLoad(ads); });
    }

    public void loadFullScreenVideoAd(KsScene s, FullScreenVideoAdListener l) {
        answer(s, l, KsFullScreenVideoAd::new, ads -> { l.onFullScreenVideoResult(ads); l.onFullScreenVideoAdLoad(ads); });
    }

    public void loadInterstitialAd(KsScene s, InterstitialAdListener l) {
        answer(s, l, KsInterstitialAd::new, ads -> { l.onRequestResult(ads.size()); l.onInterstitialAdLoad(ads); });
    }

    public void loadConfigFeedAd(KsScene s, FeedAdListener l) { answer(s, l, KsFeedAd::new, l::onFeedAdLoad); }
    public void loadDrawAd(KsScene s, DrawAdListener l) { answer(s, l, KsDrawAd::new, l::onDrawAdLoad); }
    public void loadNativeAd(KsScene s, NativeAdListener l) { answer(s, l, KsNativeAd::new, l::onNativeAdLoad); }

    public void loadSplashScreenAd(KsScene s, SplashScreenAdListener l) {
        answer(s, l, KsSplashScreenAd::new, ads -> { l.onRequestResult(1); l.onSplashScreenAdLoad(ads.get(0)); });
    }

    public interface ErrorListener { void onError(int code, String msg); }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoResult(List<KsRewardVideoAd> ads);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onRequestResult(int count);
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener extends ErrorListener { void onFeedAdLoad(List<KsFeedAd> ads); }
    public interface DrawAdListener extends ErrorListener { void onDrawAdLoad(List<KsDrawAd> ads); }
    public interface NativeAdListener extends ErrorListener { void onNativeAdLoad(List<KsNativeAd> ads); }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int count);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
