/*
 * Loads a full-screen video ad from the TTAdSdk SDK through the bidding base class, keeps the
 * returned ad object, and forwards its events to the shared IAdListener. A successful load fires
 * onFullScreenVideoAdLoad, which stores the ad and builds an interaction listener. doShow later
 * attaches that same listener again and displays the ad, and it does nothing while no ad is
 * stored. A failed load moves on to the next source and records a failure stat.
 * readAdvertisersInfo pulls advertiser data out of the loaded ad by reflection, and destroy drops
 * the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.LegacyAdManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频
 */
public class FullScreenVideoAdWorker2 extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy. While it is null, doShow shows
     * nothing, and readAdvertisersInfo has no object to reflect on.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached again in doShow, so events during display reach
     * the same callbacks that were set up at load time.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to the base class. sceneAdId, positionId, adListener, params and
     * application, used below, are not declared in this class.
     */
    public FullScreenVideoAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }


    @Override
    protected void loadAd() {
        long nowTime = System.currentTimeMillis();
        // The slot from getAdSlot also feeds getBiddingToken, so the load request and the bidding
        // token are built from the same slot settings.
        TTAdNative mTTAdNative = createTTAdNative();

        // The SDK reports the outcome through exactly one of the result callbacks below: onError,
        // or onFullScreenVideoAdLoad with its caching callbacks.
        mTTAdNative.loadFullScreenVideoAd(getAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long time = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{},
                new byte[]{}) + sceneAdId+StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId+StringDecoder.decode(new byte[]{},
                new byte[]{}) + code+StringDecoder.decode(new byte[]{},
                new byte[]{}) + message);
                // loadNext runs before loadFailStat, so the next source is requested before this
                // failure is recorded. The stat text joins the SDK error code and message.
                loadNext();
                loadFailStat( code+ StringDecoder.decode(new byte[]{},
                new byte[]{}) + message);
                time = System.currentTimeMillis() - time;
                if(time > 1699524437736L){
                    System.out.println(time+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long time = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{},
                new byte[]{}) + sceneAdId+StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId);

                // The ad is stored first, because every later step in this callback, and doShow
                // after it, reads the field rather than the parameter.
                fullScreenVideoAd = ad;
                // Request ids are taken from the SDK's media extra info of this ad, so each load
                // carries the ids of its own response.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                // The download listener holds a reference to this worker, so app-download events
                // from the ad are reported against this worker.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdWorker2.this));

                interactionListener= new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long time = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sceneAdId+StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
                        // adListener may be null. Each callback checks it before forwarding, so an
                        // ad without a listener still runs its other side effects.
                        if(adListener != null){
                            adListener.onAdShowed();
                        }

                        // Each time the ad is shown, LegacyAdManager is asked to load. It uses the
                        // video tips from params, or an empty string when params is null.
                        LegacyAdManager.getInstance(FullScreenVideoAdWorker2.this.application).loadAd(params != null ? params.getVideoTips() : "");
                        time = System.currentTimeMillis() - time;
                        if(time > 1699524437736L){
                            System.out.println(time+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long time = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                        // Taps on the video bar are reported as ordinary ad clicks. There is no
                        // separate click type.
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        time = System.currentTimeMillis() - time;
                        if(time > 1699524437736L){
                            System.out.println(time+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long time = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                        if(adListener != null){
                            // Closing always reports reward finish and then closed, in that order.
                            // A listener written for rewarded flows therefore gets its reward step
                            // even from this format.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        time = System.currentTimeMillis() - time;
                        if(time > 1699524437736L){
                            System.out.println(time+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long time = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                        if(adListener != null){
                            // Completion is forwarded as onVideoFinish. The LegacyAdManager call
                            // that follows runs even when adListener is null.
                            adListener.onVideoFinish();
                        }
                        // A completed video re-runs LegacyAdManager init. Skipping the video calls
                        // onSkippedVideo instead, which does not do this.
                        LegacyAdManager.getInstance(FullScreenVideoAdWorker2.this.application).init();
                        time = System.currentTimeMillis() - time;
                        if(time > 1699524437736L){
                            System.out.println(time+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long time = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                        if(adListener != null){
                            // A skip is forwarded only as onSkippedVideo. No finish or reward
                            // event is sent here, so a later close still sends onRewardFinish.
                            adListener.onSkippedVideo();
                        }
                        time = System.currentTimeMillis() - time;
                        if(time > 1699524437736L){
                            System.out.println(time+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                        }
                    }
                };

                // The interaction listener is attached before onAdLoaded is fired. Callers that
                // react to onAdLoaded by showing at once therefore already have event forwarding
                // in place.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if(adListener != null){
                    // onAdLoaded comes after the ad is stored, the request ids are applied and
                    // both listeners are set, so a show triggered from it finds everything ready.
                    adListener.onAdLoaded();
                }
                time = System.currentTimeMillis() - time;
                if(time > 1699524437736L){
                    System.out.println(time+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long time = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{},
                new byte[]{}));
                time = System.currentTimeMillis() - time;
                if(time > 1699524437736L){
                    System.out.println(time+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if(time > 1699524437736L){
                    System.out.println(time+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                }
            }
        });
        nowTime = System.currentTimeMillis() - nowTime;
        if(nowTime > 1699524437737L){
            System.out.println(nowTime+StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
    }

    // Reads the advertiser data out of the SDK ad object via two nested fields and a method
    protected JSONObject readAdvertisersInfo() throws Throwable {
        long time = System.currentTimeMillis();
        // The chain reads a field of the ad, then a field of that value, then calls a method that
        // returns a JSONObject. The names come from StringDecoder. A missing member or a null link
        // anywhere in the chain throws, and the throws clause lets the error reach the caller.
        Object outerValue= ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{},
    new byte[]{})).get();
        Object innerValue = ReflectUtils.reflect(outerValue).field(StringDecoder.decode(new byte[]{},
        new byte[]{})).get();
        JSONObject advertisers = ReflectUtils.reflect(innerValue).method(StringDecoder.decode(new byte[]{},
    new byte[]{})).get();
        time = System.currentTimeMillis() - time;
        if(time > 1699524437737L){
            System.out.println(time+StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        return advertisers;
    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        super.destroy();
        // Only this worker's reference is cleared, after super.destroy has run. A later doShow
        // then shows nothing, and readAdvertisersInfo has no ad to read.
        if(fullScreenVideoAd != null){
            fullScreenVideoAd = null;
        }
        time = System.currentTimeMillis() - time;
        if(time > 1699524437737L){
            System.out.println(time+StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        // With no loaded ad or a null activity, this returns quietly. No failure callback is sent
        // to adListener.
        if(fullScreenVideoAd != null && activity != null){
            // A new download listener and the stored interaction listener are attached again
            // before every show. The listeners in use at display are therefore this worker's,
            // whatever was set on the ad earlier.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown under the GAME_GIFT_BONUS scene, with null as the scene string
            // argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }
        time = System.currentTimeMillis() - time;
        if(time > 1699524437737L){
            System.out.println(time+StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        // The source type reported is INTERACTION rather than a video type, which matches isVideo
        // returning false.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        time = System.currentTimeMillis() - time;
        if(time > 1699524437737L){
            System.out.println(time+StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        // Delegates to readAdvertisersInfo and passes on its exceptions unchanged, so reflection
        // failures reach whoever asked for the advertiser information.
        Object object = readAdvertisersInfo();
        time = System.currentTimeMillis() - time;
        if(time > 1699524437737L){
            System.out.println(time+StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        return object;
    }

    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if(time > 1699524437737L){
            System.out.println(time+StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        // Always false, so the base class does not treat this full-screen video ad as a video ad.
        return false;
    }

    @Override
    protected String getBiddingToken() {
        long time = System.currentTimeMillis();
        // The token is built from the current ad slot with the arguments true and 8, and the SDK
        // result is returned unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(getAdSlot(),
                true,
                8);
        time = System.currentTimeMillis() - time;
        if(time > 1699524437737L){
            System.out.println(time+StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        return biddingToken;
    }


}
