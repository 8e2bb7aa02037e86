/*
 * Loads and shows one interstitial ad through the Kuaishou SDK load manager, as one loader in a
 * chain that moves on with loadNext when a request fails. doLoad passes requestAd to
 * runIfSdkReady. requestAd keeps the first returned ad and attaches an interaction listener that
 * forwards clicks, shows, page dismissal and skips to the shared adListener. An error or an empty
 * result calls loadNext and records a load failure. doShow needs a successful load and an
 * Activity, and getAdvertisersInformation reads the loaded ad's first AdInfo by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdapter extends KsBiddingAdLoader {


    /**
     * Set only in onInterstitialAdLoad, so it stays null until a load succeeds. doShow checks for
     * null, but getAdvertisersInformation dereferences it directly and throws NullPointerException
     * if called first.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Kept as a field so doShow can attach the same listener instance that the load step built.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * All arguments go straight to the superclass; this class does no setup of its own, and both
     * fields stay null here.
     */
    public KsInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adWorkerListener, adWorkerParams, requestId);
    }



    /**
     * Does not call requestAd directly; it hands it to runIfSdkReady as a method reference, so
     * that helper decides whether the request is issued.
     */
    @Override
    protected void doLoad(){
        long startTime = System.currentTimeMillis();
        runIfSdkReady(this::requestAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void requestAd() {
        long startTime = System.currentTimeMillis();
        // The call returns at once; every result arrives later through one of the three callbacks
        // of this anonymous listener.
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int n, String s) {
                long startTime = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + n
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The next loader is started before the failure is recorded; the recorded reason
                // joins the numeric code and the SDK message.
                loadNext();
                loadFailStat(n + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437549L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                long loadStartTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list is handled like onError: move to the next loader, record a
                // failure and return without touching either field.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long emptyElapsed = System.currentTimeMillis() - loadStartTime;
                    if (emptyElapsed > 1699524437549L) {
                        System.out.println(emptyElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is used; with a list of three ads, the other two are dropped.
                interstitialAd = list.get(0);
                // Passes the ad's media extra info to applyPlacementRequestId before any load
                // success is reported.
                applyPlacementRequestId(interstitialAd.getMediaExtraInfo());
                // A new listener is built on each successful load and replaces any earlier one
                // held in interactionListener.
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437549L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437549L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437549L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437549L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437549L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437549L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int n, int n1) {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + n + StringDecoder.decode(new byte[]{}, new byte[]{}) + n1);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437549L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437549L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                // The listener is attached before onAdLoaded is reported, so the caller cannot
                // show the ad before its callbacks are wired.
                interstitialAd.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1699524437549L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int n) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + n);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437549L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A missing ad or Activity makes the call return silently, with no callback to adListener.
        if (interstitialAd == null || activity == null){
            long skippedElapsed = System.currentTimeMillis() - startTime;
            if (skippedElapsed > 1699524437550L) {
                System.out.println(skippedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A fresh default config is built for each show, so settings from an earlier show do not
        // carry over.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
        // Attaches the listener built during load again, right before the show.
        interstitialAd.setAdInteractionListener(interactionListener);
        // 0 keeps the SDK default, 1 mutes the video
        if (mutedConfig != 0){
            // With mutedConfig 1 sound is disabled; any other non-zero value, for example 2, turns
            // sound on, and 0 skips the call entirely.
            playConfig.setVideoSoundEnable(!(mutedConfig == 1));
        }
        // Shows the ad from the given Activity; the show and close events then reach adListener
        // through interactionListener.
        interstitialAd.showInterstitialAd(activity, playConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object object = null;
        // The ad template is held in a private SDK field, read it by reflection
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private, so access must be opened before get can read it.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        // Returns null when the template is null or its list is empty; otherwise only the first
        // AdInfo is returned.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            AdInfo adInfo = adTemplate.adInfoList.get(0);
            object = adInfo;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


}
