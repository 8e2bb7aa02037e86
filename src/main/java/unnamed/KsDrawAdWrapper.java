/*
 * Loads one draw-style video ad through the KsAdSDK load manager and, when shown, adds its view to
 * the banner container from the worker params. loadAd hands the request to runIfSdkReady, and the
 * result arrives later in a callback. On success the first ad is kept in drawAd, and an
 * interaction listener that forwards clicks and shows to adListener is attached before onAdLoaded
 * is signalled. On an error or an empty result the loader moves to the next source with loadNext
 * and records a failure stat. doShow and getAdvertisersInformation both read drawAd, so they rely
 * on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Draw-ad loader built on KsBiddingAdLoader, whose loadAd, doShow and getAdvertisersInformation
 * hooks it fills in.
 */
public class KsDrawAdWrapper  extends KsBiddingAdLoader {

    /**
     * First ad from the latest successful load. It stays null until onDrawAdLoad gets a usable
     * list, and an empty or failed load leaves any earlier value in place.
     */
    private KsDrawAd drawAd;
    /**
     * Kept as a field so doShow can attach the same listener again just before it inserts the ad
     * view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;


    /**
     * Passes every argument unchanged to the superclass. Both fields stay null until a load
     * succeeds.
     */
    public KsDrawAdWrapper(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams,String adId) {
        super(ctx, adSource, positionConfigItem, iAdListener, adWorkerParams,adId);
    }






    /**
     * Sends an asynchronous request built from createSceneBuilder, so this method returns before
     * drawAd is set. All later state changes happen in the listener callbacks.
     */
    private void requestDrawAd() {
        long currentTimeMillis = System.currentTimeMillis();

        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();

                // Logs the SDK error code and message together in one error line.
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // A failed request hands control to the next source. The same code and message,
                // joined into one string, then go to loadFailStat.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437544L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                long loadStartTime = System.currentTimeMillis();

                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null list, an empty list and a list whose first entry is null are all treated
                // as a failure. For example, a two-element list with a null first entry fails even
                // if the second entry is valid. The early return keeps drawAd and the listener
                // from being touched.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - loadStartTime;
                    if (elapsed > 1699524437544L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is used, and any further ads in the list are ignored.
                drawAd = list.get(0);

                // Hands the ad's media extra info to the superclass's applyPlacementRequestId
                // before anyone is told the ad loaded.
                applyPlacementRequestId(drawAd.getMediaExtraInfo());


                // Only onAdClicked and onAdShow reach adListener. The video play, pause, resume,
                // end and error callbacks are only logged.
                interactionListener = new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long currentTimeMillis = System.currentTimeMillis();

                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // adListener can be null, so every forward is guarded, and a missing
                        // listener just drops the event.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1699524437544L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();

                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1699524437544L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long currentTimeMillis = System.currentTimeMillis();

                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1699524437544L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError() {
                        long currentTimeMillis = System.currentTimeMillis();

                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1699524437544L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayPause() {
                        long currentTimeMillis = System.currentTimeMillis();

                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1699524437544L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayResume() {
                        long currentTimeMillis = System.currentTimeMillis();

                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1699524437544L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long currentTimeMillis = System.currentTimeMillis();

                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1699524437544L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };


                // The listener is attached before onAdLoaded fires, so it is already in place by
                // the time callers learn the ad is ready.
                drawAd.setAdInteractionListener(interactionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1699524437544L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // elapsed-time guard; its threshold is far beyond any real run time
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();

        // The request is never sent directly. runIfSdkReady in the superclass decides when
        // requestDrawAd runs.
        runIfSdkReady(this::requestDrawAd);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        // With no loaded ad or a null activity, the method does nothing and raises no error or
        // callback.
        if(drawAd != null && activity != null){
            // The parent check stops the view from being added a second time. Android's
            // ViewGroup.addView throws IllegalStateException for a child that already has a
            // parent.
            if(drawAd.getDrawView(activity).getParent() == null) {

                // Showing requires params and a non-null banner container. Without them the ad is
                // never placed, and the call ends silently.
                if(params != null && params.getBannerContainer() != null) {
                    // The stored listener is set again right before insertion, so event forwarding
                    // does not depend on whatever listener was set on the ad before.
                    drawAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(drawAd.getDrawView(activity));
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long filePosition = System.currentTimeMillis();

        // Reads a declared field of the ad's runtime class by name through reflection. A missing
        // field raises NoSuchFieldException, which passes out through the throws clause. drawAd
        // must be non-null here, so this needs a prior successful load.
        Field templateField = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        templateField.setAccessible(true);
        // Field.get returns Object, so the value is cast to AdTemplate. A field of another type
        // would throw ClassCastException.
        AdTemplate adTemplate = (AdTemplate) templateField.get(drawAd);
        AdInfo adInfo = null;
        // Returns the first AdInfo of the template, or null when the template is null or its
        // adInfoList is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);

        }
        long elapsed = System.currentTimeMillis() - filePosition;
        if (elapsed > 1699524437545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
