/*
 * Loads one feed ad through KsAdSDK for a banner-style slot and shows it inside the container
 * supplied in params. requestAd builds a scene for a single ad, sized to the container width when
 * it is known. Once the SDK is ready, it asks the SDK's load manager for the ad. The load callback
 * keeps the first ad in feedAd, mutes its video, and installs an interaction listener that
 * forwards clicks, dislikes and impressions to adListener before reporting onAdLoaded. Errors and
 * empty results go to loadNext and a failure stat instead. doShow and getAdvertisersInformation
 * both depend on a successful load having set feedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBiddingAdLoader {

    /**
     * Set only in onFeedAdLoad, so it stays null until a load succeeds; doShow does nothing while
     * it is null.
     */
    private KsFeedAd feedAd;

    /**
     * Kept so doShow can install the same listener again before it attaches the ad's view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context ctx, AdSource s, PositionConfigBean.PositionConfigItem p, IAdListener l,
                          AdWorkerParams params, String adLogTag) {
        super(ctx, s, p, l, params,adLogTag);
    }

    /**
     * The request is asynchronous: this method returns once it is issued, and the outcome arrives
     * later through exactly one of the two listener callbacks.
     */
    private void loadFeedAd(KsScene.Builder scene) {
        long start = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene.build(), new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                long start = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // A failed load calls loadNext first, then records a failure stat built from the
                // SDK's error code and message.
                loadNext();
                loadFailStat(errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1699524437541L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                long loadStart = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only the first ad is used. A null list, an empty list or a null first element
                // all take the failure branch below.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    feedAd = adList.get(0);
                    // The ad's media extra info goes to the inherited applyPlacementRequestId
                    // before the ad is reported as loaded.
                    applyPlacementRequestId(feedAd.getMediaExtraInfo());
                    // Video sound is switched off, so the ad starts muted.
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long start = System.currentTimeMillis();
                            LogUtils.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener may be null; each forwarding callback checks it before
                            // calling.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1699524437541L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long start = System.currentTimeMillis();
                            LogUtils.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                // A dislike on the ad is reported to the listener as a close, not
                                // as a separate event.
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1699524437541L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long start = System.currentTimeMillis();
                            LogUtils.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1699524437541L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long start = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1699524437541L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long start = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1699524437541L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is installed before onAdLoaded is reported. Any show that
                    // follows the load therefore already has its events forwarded.
                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // This is the same failure path as onError, but it has no SDK error code to
                    // record.
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1699524437541L) {
                    System.out.println(loadElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524437542L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void requestAd() {
        long start = System.currentTimeMillis();
        KsScene.Builder scene = createSceneBuilder();
        // Exactly one ad is requested, which matches the callback's use of only the first list
        // element.
        scene.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // A width of 0 is skipped, so the scene keeps the builder's default width. An Android
            // view reports 0 before layout.
            if (width != 0) {
                scene.width(width);
            }
        }

        // The load is deferred until the SDK is ready. The lambda captures the scene configured
        // above.
        runIfSdkReady(() -> loadFeedAd(scene));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524437542L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // The ad's view is added only if it has no parent yet. Android's addView throws when a
        // child already has a parent, and this check also stops a repeated doShow from adding the
        // view twice. activity must be non-null because the view is created from it.
        if (feedAd != null && (activity!=null&&feedAd.getFeedView(activity).getParent()==null)) {
            if (params != null && params.getBannerContainer() != null) {
                // The stored listener is set again right before the view is attached, so events
                // from this display are forwarded.
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524437542L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // This needs a loaded ad, because feedAd is dereferenced directly. A missing field or an
        // access failure propagates to the caller through the declared Throwable.
        Field declaredField = feedAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(feedAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524437542L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524437542L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
