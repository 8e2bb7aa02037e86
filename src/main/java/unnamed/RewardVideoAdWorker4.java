/*
 * Loads and shows a Baidu rewarded video ad as one ad source within the shared loader framework,
 * and turns the SDK's callbacks into the framework's listener events and statistics. loadAfterInit
 * creates the RewardVideoAd, registers an anonymous callback object, sets the reward-callback and
 * request settings, and starts the load. The framework is told the ad is loaded only once the
 * video has downloaded; at that point a bidding source also records its parsed ECPM price. A load
 * or download failure records a failure statistic and hands control to the next source. Winning
 * and losing bids are reported back to the SDK when the ad shows and when another source wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度广告 激励视频广告
 */
public class RewardVideoAdWorker4 extends BaseStatisticsAdLoader {

    /**
     * Stays null until loadAfterInit runs; every other method and callback in this class reads
     * this one instance.
     */
    private RewardVideoAd rewardVideoAd;


    /**
     * Passes every argument straight to the base loader, which keeps the context, position id,
     * listener and ECPM code read by the methods below.
     */
    public RewardVideoAdWorker4(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem position,
                                final IAdListener adListener, AdWorkerParams requestInfo, String ecpmCode) {
        super(context, adsource, position, adListener, requestInfo, ecpmCode);
    }

    /**
     * Runs when another source beat this one in ECPM bidding, and tells the Baidu SDK it lost.
     */
    @Override
    protected void biddingECPMLoss(AdLoader bestAvailableSource) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping first; the SDK report below follows it.
        super.biddingECPMLoss(bestAvailableSource);
        // If this source lost before loadAfterInit created an ad, there is nothing to tell the
        // SDK, so the report is skipped.
        if (rewardVideoAd !=null){
            String lowerEcpm = getEcpmLabel();
            HashMap<String, Object> map = buildReportParams(bestAvailableSource);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId+StringDecoder.decode(new byte[]{}, new byte[]{}) +lowerEcpm+StringDecoder.decode(new byte[]{}, new byte[]{})+map.toString());
            // Sends this source's ECPM label together with the report map built from the winning
            // source.
            rewardVideoAd.biddingFail(lowerEcpm, map);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437622L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * rewardVideoAd is used without a null check, so this must only be called after loadAfterInit
     * has created the ad.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437622L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the kind of ad to the base loader for its statistics and handling.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437622L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Adds no logic of its own; the answer comes entirely from the base class.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437622L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }



    /**
     * Reaches the SDK's internal ad object by reading one private field of the RewardVideoAd and
     * then one private field of that value. If either field is not found, the reflection error is
     * thrown to the caller.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // This first read calls ReflectUtils on rewardVideoAd, so the ad must already have been
        // created by loadAfterInit.
        final Object nativeField = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The value read from the second field is the one returned.
        Object object = ReflectUtils.reflect(nativeField).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437622L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Called by the base loader once setup is done. The order is: build the ad with its callbacks,
     * set it up, then call load last, so the settings below are in place before the request goes
     * out.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call replaces any earlier ad instance, and all the callbacks below refer to
        // whichever instance the field holds at that moment.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            // This only logs. The framework's onAdLoaded is held back until
            // onVideoDownloadSuccess, so the ad is reported ready only when its video can play.
            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On display, the ad forwards the show event, then reports a bidding win at the ad's
            // own ECPM level.
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every forwarding call checks adListener for null, so a loader built without a
                // listener still works and just sends no events.
                if (adListener != null) adListener.onAdShowed();
                if (rewardVideoAd !=null){
                    LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId+StringDecoder.decode(new byte[]{}, new byte[]{}) +rewardVideoAd.getECPMLevel());
                    // The price given to biddingSuccess is the same ECPM level that
                    // onVideoDownloadSuccess parsed into the source price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // The float the SDK passes in is not used; closing only forwards onAdClosed.
            @Override
            public void onAdClose(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClosed();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards a click on the ad to the framework listener.
            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClicked();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A load failure is counted as a statistic with the SDK's reason, and then the
            // framework moves on to its next source.
            @Override
            public void onAdFailed(String reason) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // The statistic is recorded before loadNext, so the failure is logged even if the
                // next source's work runs right away.
                loadFailStat(reason);
                // Hands control to the next ad source; this instance does not retry.
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // Here the ad is truly ready. For bidding sources the ECPM level string is parsed to a
            // double and stored as this source's price, before listeners learn of the load, so any
            // bid comparison sees the price.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Sources that do not bid skip pricing and simply report the load.
                if(isBiddingType()){
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // This is the only place in the class where the framework is told the ad has
                // loaded.
                if (adListener != null) adListener.onAdLoaded();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is treated like a load failure: it is counted and the next
            // source is tried.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Playing to the end is passed on as onVideoFinish, which the reward flow can use.
            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onVideoFinish();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The skip percentage is not used; skipping only forwards onSkippedVideo.
            @Override
            public void onAdSkip(float percent) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onSkippedVideo();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437621L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }, false);
        // The app sid comes from the shared AdConfigHolder singleton, so that configuration must
        // be set before loading.
        rewardVideoAd.setAppSid(AdConfigHolder.getInstance().getAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data built by the base class are attached to the ad so they are
        // sent with the reward callback.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // Request parameters come from the base builder and are attached before load, so this
        // request carries them.
        RequestParameters rp = buildRequestParameters().build();
        rewardVideoAd.setRequestParameters(rp);
        // Starts the asynchronous load; the results arrive later through the callbacks above.
        rewardVideoAd.load();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437622L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
