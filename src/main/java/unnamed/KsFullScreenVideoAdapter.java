/*
 * Loads one full-screen video ad through KsAdSDK's load manager, then shows it in portrait and
 * forwards the SDK's playback callbacks to the adListener given at construction. startLoad hands
 * requestAd to runIfSdkReady. On a successful load, the first ad is stored in fullScreenVideoAd
 * and onAdLoaded is reported; errors and empty results call loadNext and then loadFailStat. doShow
 * and getAdvertisersInformation both read the stored ad, so they are only useful after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KsBiddingAdLoader {

    /**
     * First ad from the latest successful load, null until then; doShow and
     * getAdvertisersInformation depend on it being set.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to KsBiddingAdLoader and sets no state of its own, so
     * fullScreenVideoAd starts as null.
     */
    public KsFullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSubPlatformId) {
        super(ctx, adSource,positionConfigItem, adListener, adWorkerParams, adSubPlatformId);

    }

    /**
     * Builds the request from createSceneBuilder() and hands it to the load manager; the outcome
     * arrives through the anonymous listener's callbacks, not through a return value.
     */
    protected void requestAd() {
        long time = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long time = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On an SDK error, loadNext runs first, and then loadFailStat records the code and
                // message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                time = System.currentTimeMillis() - time;
                if (time > 1699524437536L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                long time = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 is used: a list of three ads keeps the first, while a null list, an
                // empty list or a null first entry all take the failure branch.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    // The ad's media extra info is applied before onAdLoaded, so the placement
                    // request id is already set when listeners react to the load.
                    applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An unusable result is treated like onError: loadNext, then loadFailStat with
                    // a fixed message instead of an SDK code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                time = System.currentTimeMillis() - time;
                if (time > 1699524437536L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1699524437536L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        time = System.currentTimeMillis() - time;
        if (time > 1699524437538L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void startLoad() {
        long time = System.currentTimeMillis();
        // requestAd is passed as a method reference, so runIfSdkReady decides when the request is
        // made.
        runIfSdkReady(this::requestAd);
        time = System.currentTimeMillis() - time;
        if (time > 1699524437538L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        // If no ad is stored, isAdEnable returns false, or activity is null, the method returns
        // without showing anything and adListener receives no callback.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) asks the SDK for portrait playback.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The listener is attached before showFullScreenVideoAd so that events raised by the
            // show itself, such as play start, are delivered to adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long time = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    time = System.currentTimeMillis() - time;
                    if (time > 1699524437537L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onPageDismiss() {
                    long time = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Dismissing the page reports onRewardFinish and then onAdClosed, in that
                        // order, whether or not the video played to the end.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    time = System.currentTimeMillis() - time;
                    if (time > 1699524437537L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    long time = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    time = System.currentTimeMillis() - time;
                    if (time > 1699524437537L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPlayEnd() {
                    long time = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    time = System.currentTimeMillis() - time;
                    if (time > 1699524437537L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long time = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    time = System.currentTimeMillis() - time;
                    if (time > 1699524437537L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPlayStart() {
                    long time = System.currentTimeMillis();
                    // onAdShowed is tied to the video starting, not to the showFullScreenVideoAd
                    // call, so a video that never starts never reports a show.
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    time = System.currentTimeMillis() - time;
                    if (time > 1699524437537L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
        time = System.currentTimeMillis() - time;
        if (time > 1699524437538L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Looks up the field on the ad's runtime class and casts its value to AdInfo; a
     * NullPointerException results when no ad is loaded, a NoSuchFieldException when the class
     * lacks the field, and a ClassCastException when the value is not an AdInfo, all passed to the
     * caller through the throws clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        // Reads the SDK's private ad info field by reflection
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible(true), field.get would throw IllegalAccessException for a
        // non-public field.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        time = System.currentTimeMillis() - time;
        if (time > 1699524437538L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }

    /**
     * Unconditionally reports that eCPM can be calculated for this ad type.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1699524437538L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Unconditionally marks this loader as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1699524437538L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }
}
