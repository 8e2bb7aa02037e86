/*
 * Wraps the Ks ad SDK's full-screen video ad as a loader in the surrounding ad framework. doLoad
 * starts the request once the SDK is ready. The load callback keeps the first returned ad in
 * fullScreenAd, records its request id and price, and tells adListener the ad loaded. SDK errors
 * and empty results hand off to the next source through loadNext and record a failure. doShow must
 * follow a successful load: it attaches a listener that forwards playback events to adListener,
 * then plays the ad in portrait with the configured sound setting, and getAdvertisersInformation
 * likewise needs the stored ad.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Adds no bidding logic of its own; it fills in the load, show, type and advertiser-info hooks
 * that KsBiddingAdLoader calls.
 */
public class FullScreenVideoAdWorker extends KsBiddingAdLoader {

    /**
     * Set only by a successful load callback and replaced by the next one; doShow and
     * getAdvertisersInformation both read it and depend on a load having finished first.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to the parent unchanged; this worker sets up no state of its own until
     * a load completes.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adLogTag) {
        super(ctx, adSource, positionConfigItem, listener, params, adLogTag);
    }
    /**
     * The ad is not available when this method returns: the request is built from the parent's
     * createSceneBuilder, and its outcome arrives later through one of the listener callbacks
     * below.
     */
    private void loadFullScreenAd() {
        final long _beginTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                        final long _beginTime = System.currentTimeMillis();
                        final long _durationTime = System.currentTimeMillis() - _beginTime;
                        if(_durationTime > 1699524437531L) System.out.println(_durationTime +StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    // On an SDK error the worker logs the code and message, hands off to the next
                    // source before recording the failure, and then records the failure with the
                    // code and message joined into one text.
                    @Override
                    public void onError(int code, String msg) {
                        final long _beginTime = System.currentTimeMillis();
                        LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code +StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        final long _durationTime13 = System.currentTimeMillis() - _beginTime;
                        if(_durationTime13 > 1699524437531L) System.out.println(_durationTime13 +StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    // Success is decided here, not in onFullScreenVideoResult, so adListener hears
                    // about a load only through this callback.
                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                        final long _beginTime = System.currentTimeMillis();
                        LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first ad is used; a null list, an empty list and a null first
                        // entry are all treated as a failed load.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            fullScreenAd = list.get(0);
                            // Passes the ad's media extra info to the parent so the placement's
                            // request id matches this ad.
                            applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());

                            // The price is set only when the SDK reports a positive value;
                            // otherwise the previous price stays. The value is divided by 100, so
                            // 1250 becomes 12.5.
                            if (fullScreenAd.getECPM() > 0) {
                                setCurADSourceEcpmPrice(((double) fullScreenAd.getECPM()) / 100d);
                            }

                            // adListener may be absent, so every callback to it in this class is
                            // null-checked.
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            // Same failure path as onError, but no SDK code or message is
                            // available to record.
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        final long _durationTime14 = System.currentTimeMillis() - _beginTime;
                        if(_durationTime14 > 1699524437531L) System.out.println(_durationTime14 +StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                });
        final long _durationTime15 = System.currentTimeMillis() - _beginTime;
        if(_durationTime15 > 1699524437533L) System.out.println(_durationTime15 +StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Whether and when loadFullScreenAd runs is left to the parent's runIfSdkReady; doLoad adds no
     * failure report of its own.
     */
    @Override
    protected void doLoad() {
        final long _beginTime = System.currentTimeMillis();
        runIfSdkReady(this::loadFullScreenAd);
        final long _durationTime16 = System.currentTimeMillis() - _beginTime;
        if(_durationTime16 > 1699524437533L) System.out.println(_durationTime16 +StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Does nothing when no ad is stored, the SDK reports the ad not enabled, or activity is null;
     * in that case no show or failure callback reaches adListener.
     */
    @Override
    protected void doShow(Activity activity) {
        final long _beginTime = System.currentTimeMillis();
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // The listener is attached before showFullScreenVideoAd so that events from the very
            // start of playback are forwarded.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    final long _beginTime = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    final long _durationTime17 = System.currentTimeMillis() - _beginTime;
                    if(_durationTime17 > 1699524437532L) System.out.println(_durationTime17 +StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                // Closing the page fires two callbacks in this order: onRewardFinish, then
                // onAdClosed.
                @Override
                public void onPageDismiss() {
                    final long _beginTime = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    final long _durationTime18 = System.currentTimeMillis() - _beginTime;
                    if(_durationTime18 > 1699524437532L) System.out.println(_durationTime18 +StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void onSkippedVideo() {
                    final long _beginTime = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    final long _durationTime19 = System.currentTimeMillis() - _beginTime;
                    if(_durationTime19 > 1699524437532L) System.out.println(_durationTime19 +StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void onVideoPlayEnd() {
                    final long _beginTime = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    final long _durationTime20 = System.currentTimeMillis() - _beginTime;
                    if(_durationTime20 > 1699524437532L) System.out.println(_durationTime20 +StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                // Play errors are only logged with both codes; adListener is not told, so the
                // framework sees neither a show nor a close from this path.
                @Override
                public void onVideoPlayError(int i, int i1) {
                    final long _beginTime = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    final long _durationTime21 = System.currentTimeMillis() - _beginTime;
                    if(_durationTime21 > 1699524437532L) System.out.println(_durationTime21 +StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                // The show is reported when video playback starts, not when the page opens.
                @Override
                public void onVideoPlayStart() {
                    final long _beginTime = System.currentTimeMillis();
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    final long _durationTime22 = System.currentTimeMillis() - _beginTime;
                    if(_durationTime22 > 1699524437532L) System.out.println(_durationTime22 +StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            });

            // showLandscape(false) asks the SDK for portrait playback.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // 0 leaves the SDK default; 1 mutes the video
            if (mutedConfig != 0) {
                // For example, mutedConfig 1 disables sound, while 2 or any other nonzero value
                // enables it.
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
        final long _durationTime23 = System.currentTimeMillis() - _beginTime;
        if(_durationTime23 > 1699524437533L) System.out.println(_durationTime23 +StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Tells the framework that this worker serves the full-screen video source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        final long _beginTime = System.currentTimeMillis();
        final long _durationTime24 = System.currentTimeMillis() - _beginTime;
        if(_durationTime24 > 1699524437533L) System.out.println(_durationTime24 +StringDecoder.decode(new byte[]{}, new byte[]{}));

        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Throws when called before a successful load, because fullScreenAd is still null, and throws
     * NoSuchFieldException if the runtime ad class does not declare the field. getDeclaredField
     * searches only that concrete class, not its superclasses.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long _beginTime = System.currentTimeMillis();
        // Reads the SDK's internal ad info field by reflection
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public on the SDK's ad class, so access checks must be switched off
        // before it can be read.
        field.setAccessible(true);
        // The cast fails with ClassCastException if the field holds something other than AdInfo.
        AdInfo adInfo = (AdInfo)field.get(fullScreenAd);
        final long _durationTime25 = System.currentTimeMillis() - _beginTime;
        if(_durationTime25 > 1699524437533L) System.out.println(_durationTime25 +StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adInfo;
    }

    /**
     * Always returns true; the price this worker reports is the one set in the load callback,
     * which stays unset when the SDK gives no positive value.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        final long _beginTime = System.currentTimeMillis();
        final long _durationTime26 = System.currentTimeMillis() - _beginTime;
        if(_durationTime26 > 1699524437533L) System.out.println(_durationTime26 +StringDecoder.decode(new byte[]{}, new byte[]{}));

        return true;
    }
}
