/*
 * Loads and shows a single full-screen video ad through the TTAdNative SDK and forwards its events
 * to the shared IAdListener. loadAd asks the SDK for an ad asynchronously: a failure hands control
 * to loadNext and records a failure stat, while a success stores the ad, feeds its media extra
 * info to applyRequestIds, attaches a download listener and an interaction listener, and then
 * reports onAdLoaded. The fields fullScreenVideoAd and interactionListener are written only in
 * that success callback, so doShow and readMediaExtraInfo depend on a successful load having
 * happened first. The bidding token is built from the same slot that createAdSlot produces.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.LegacyAdManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import org.json.JSONObject;

/**
 * A bidding loader specialised for full-screen video, so the base class drives loading, showing
 * and bid reporting through the overrides below.
 */
public class ToutiaoFullScreenAdWorker extends CsjBiddingAdLoader  {

    /**
     * Stays null until onFullScreenVideoAdLoad runs; doShow does nothing while it is null, and
     * readMediaExtraInfo reflects on it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow can attach the same callbacks again just
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public ToutiaoFullScreenAdWorker(Context app, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String positionId) {
        super(app,adSource, positionConfigItem, listener,params, positionId);
    }

    @Override
    protected void loadAd() {
        // every method measures its own run time and prints it only above a threshold that is never reached
        long timeStart = System.currentTimeMillis();
        // A fresh SDK loader is created on every call; the request goes out with the slot built by
        // createAdSlot.
        TTAdNative mTTAdNative = createTTAdNative();

        // The listener is called back asynchronously, so loadAd returns before either the error or
        // the load callback has run.
        mTTAdNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long timeStart = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, toString() +StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure the worker first moves on to the next source and then records the
                // failure, passing code and message joined into one string.
                loadNext();
                loadFailStat(code +StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - timeStart;
                if (elapsed > 1699524437740L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long timeStart = System.currentTimeMillis();

                LogUtils.info(AD_LOG_TAG, toString() +StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before applyRequestIds runs, and that call is fed the SDK's
                // media extra info for this ad.
                fullScreenVideoAd = ad;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                //设置下载的监听
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(ToutiaoFullScreenAdWorker.this));

                //设定全屏视频广告的交互监听回调
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdClose() {
                        long timeStart = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // When the listener is null the close is simply not reported; otherwise
                        // closing counts as reward finish and is followed by onAdClosed, in that
                        // order.
                        if(adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - timeStart;
                        if (elapsed > 1699524437740L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long timeStart = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Each show triggers a LegacyAdManager load, passing the video tips from
                        // params, or an empty string when params is null.
                        LegacyAdManager.getInstance(application).loadAd(params!=null?params.getVideoTips():"");
                        long elapsed = System.currentTimeMillis() - timeStart;
                        if (elapsed > 1699524437740L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long timeStart = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A click on the video bar is the only path in this class that reaches
                        // onAdClicked.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - timeStart;
                        if (elapsed > 1699524437740L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long timeStart = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A skip is reported on its own; onAdClose still fires afterwards and
                        // reports onRewardFinish too.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - timeStart;
                        if (elapsed > 1699524437740L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long timeStart = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // After the finish is reported, LegacyAdManager is re-initialised for the
                        // application.
                        LegacyAdManager.getInstance(application).init();
                        long elapsed = System.currentTimeMillis() - timeStart;
                        if (elapsed > 1699524437740L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The interaction listener is attached before onAdLoaded, so a show started
                // straight from that callback already has its callbacks in place.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - timeStart;
                if (elapsed > 1699524437740L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long timeStart = System.currentTimeMillis();

                // Caching only produces a log entry; no listener is told, and the overload that
                // takes the ad does nothing more than time itself.
                LogUtils.info(AD_LOG_TAG, toString() +StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - timeStart;
                if (elapsed > 1699524437740L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long timeStart = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - timeStart;
                if (elapsed > 1699524437740L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - timeStart;
        if (elapsed > 1699524437740L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject readMediaExtraInfo() throws Throwable {
        long timeStart = System.currentTimeMillis();
        // Three reflective steps: read a field of the loaded ad, read a field of that value, then
        // call a method on the result and cast what it returns to JSONObject; a missing member or
        // a wrong type surfaces as the Throwable this method declares.
        JSONObject ret=(JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()) .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - timeStart;
        if (elapsed > 1699524437740L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void doShow(Activity context){
        long timeStart = System.currentTimeMillis();
        // Without a loaded ad or an activity the call silently shows nothing and notifies no
        // listener.
        if(fullScreenVideoAd != null && context != null){
            // The stored listener is set again right before showing, so the callbacks built during
            // the load are the ones in force for this show.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd((Activity) context);
        }
        long elapsed = System.currentTimeMillis() - timeStart;
        if (elapsed > 1699524437740L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long timeStart = System.currentTimeMillis();
        // Advertiser information is exactly the JSON read reflectively from the loaded ad, so it
        // fails under the same conditions as readMediaExtraInfo.
        JSONObject ret=readMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - timeStart;
        if (elapsed > 1699524437740L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected boolean isVideo() {
        long timeStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timeStart;
        if (elapsed > 1699524437740L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the base class treats every ad from this worker as a video.
        return true;
    }

    @Override
    protected String getBiddingToken() {
        long timeStart = System.currentTimeMillis();
        // The token comes from the SDK's global ad manager rather than from the loader made in
        // loadAd, and it is built from a fresh slot with the fixed arguments true and 8.
        String ret = TTAdSdk.getAdManager().getBiddingToken(
                createAdSlot(),
                true,
                8);
        long elapsed = System.currentTimeMillis() - timeStart;
        if (elapsed > 1699524437740L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }
}
