/*
 * Loads and shows a full-screen video ad through the open-ad SDK as one ad source in the base
 * loader's chain. loadAd builds an AdSlot and starts an asynchronous request. On error it hands
 * control to the next source and records the failure. On success it stores the ad and a new
 * interaction listener in fields, which doShow reattaches before showing. The listener relays
 * show, click, close, completion and skip events to adListener and drives LegacyAdManager.
 * getBiddingToken reuses the same slot builder, and getAdvertisersInformation reads JSON out of
 * the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.LegacyAdManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONObject;

public class TTRewardVideoWorker extends CsjBiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad, so it stays null until a load succeeds. doShow checks
     * for null, but reflectAdvertisersJson does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow can attach it to the ad again right before
     * showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public TTRewardVideoWorker(Context ctx,
                               AdSource adsource,
                               PositionConfigBean.PositionConfigItem position,
                               IAdListener adListener, AdWorkerParams params, String layerId) {
        // All request and callback state lives in the base class; this subclass adds only the
        // loaded ad and its listener.
        super(ctx, adsource, position, adListener, params,layerId);
    }

    /**
     * Builds the request used both by loadAd and by getBiddingToken, so both see the same code id,
     * 500x500 dp accepted size, deep-link support and vertical orientation.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().
                //广告位id
                        setCodeId(positionId)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);

        // Bid markup is attached only when non-empty; a null or empty adMarkup gives a plain
        // request without withBid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs before build() so any bidding parameters the base class adds end up in the built
        // slot.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (l > 1699524437738L){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // The request is asynchronous: loadAd returns at once and the result arrives in one of the
        // callbacks below.
        createTTAdNative().loadFullScreenVideoAd(adSlot,new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // Logs the scene id, the position id, the SDK error code i and the message s.
                LogUtils.error(AD_LOG_TAG, toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                //失败，尝试加载下一个广告源
                loadNext();
                // Records the failure after loadNext has already been called, passing the code and
                // message joined into one string.
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long endTime = System.currentTimeMillis();
                long l = endTime - startTime;
                if (l > 1699524437738L){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long l = endTime - startTime;
                if (l > 1699524437738L){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long l = endTime - startTime;
                if (l > 1699524437738L){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored first, because every following line and any later doShow or reflection
                // call reads the field.
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Passes the SDK's media extra info to the base class so it can pick up request
                // ids.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events are routed to a listener bound to this worker.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(TTRewardVideoWorker.this));
                fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // Each interaction callback guards against a null adListener before
                        // forwarding.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Showing an ad also triggers LegacyAdManager.loadAd with the video tips
                        // from params, or "" when params is null.
                        LegacyAdManager.getInstance(application).loadAd(params != null ? params.getVideoTips():"");
                        long endTime = System.currentTimeMillis();
                        long l = endTime - startTime;
                        if (l > 1699524437737L){
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        long l = endTime - startTime;
                        if (l > 1699524437737L){
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Closing always reports onRewardFinish and then onAdClosed, with no check
                        // of whether the video completed or was skipped.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long endTime = System.currentTimeMillis();
                        long l = endTime - startTime;
                        if (l > 1699524437737L){
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // After a completed video, LegacyAdManager is initialised, following the
                        // onVideoFinish report.
                        LegacyAdManager.getInstance(application).init();
                        long endTime = System.currentTimeMillis();
                        long l = endTime - startTime;
                        if (l > 1699524437737L){
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long endTime = System.currentTimeMillis();
                        long l = endTime - startTime;
                        if (l > 1699524437737L){
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a show started from that
                // callback already has its events wired.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long l = endTime - startTime;
                if (l > 1699524437738L){
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (l > 1699524437738L){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Does nothing when no ad is loaded or activity is null. The download and interaction
        // listeners are set again each time before the ad is shown.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            // Shows with the GAME_GIFT_BONUS scene constant and a null scene description.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (l > 1699524437738L){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports REWARD_VIDEO as the source type to the base class.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (l > 1699524437738L){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure propagates as the declared Throwable.
        JSONObject json = reflectAdvertisersJson();
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (l > 1699524437738L){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Follows a fixed chain: it reads a field of the loaded ad, then a field of that object, then
     * calls a no-argument method that returns the JSONObject. It throws if fullScreenVideoAd is
     * still null or if any member in the chain is absent.
     */
    protected JSONObject reflectAdvertisersJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the advertiser JSON through the SDK ad's nested objects
        JSONObject json = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (l > 1699524437738L){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected boolean isVideo() {
        // Always true.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (l > 1699524437738L){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * @return 返回token
     */
    @Override
    protected String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot rather than reusing a loaded one, so the token request carries the
        // same settings and bid markup that loadAd would send.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);
        long endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        if (l > 1699524437738L){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
}
