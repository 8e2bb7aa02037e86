/*
 * Adapts the SDK's RewardVideoAd to the statistics-aware loader framework. loadAfterInit builds
 * and configures one ad instance and starts the request, and an anonymous listener turns each SDK
 * callback into a call on the shared adListener. The rewardVideoAd field is assigned only in
 * loadAfterInit, so doShow and getAdObject depend on a load having run first; onAdShow and
 * biddingECPMLoss check it for null. A failed request and a failed video download both record a
 * failure statistic and then call loadNext. In bidding mode the loaded ad's ECPM level becomes
 * this source's price, and a lost bid is reported back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoWorker extends BaseStatisticsAdLoader {
    /**
     * Holds the SDK ad from the most recent loadAfterInit and stays null until then; doShow,
     * getAdObject and every listener callback work on this one instance.
     */
    private RewardVideoAd rewardVideoAd;
    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourcePosId) {
        super(context, adSource, positionConfigItem, adListener, params, sourcePosId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports REWARD_VIDEO as this loader's source type, whatever the position config
        // says.
        AdSourceType resultValue = AdSourceType.REWARD_VIDEO;
        long coreTime = System.currentTimeMillis() - startTime;
        if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return resultValue;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Leaves the choice of ECPM support entirely to the base class.
        boolean resultValue = super.isSupportCalculateECPM();
        long coreTime = System.currentTimeMillis() - startTime;
        if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return resultValue;
    }
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long coreTime = System.currentTimeMillis() - startTime;
        if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        // Always true, so the framework treats every ad from this loader as a video.
        return true;
    }
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows the instance built in loadAfterInit without using the activity argument; the SDK
        // object was created with the loader's context.
        rewardVideoAd.show();
        long coreTime = System.currentTimeMillis() - startTime;
        if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
    @Override
    protected void loadAfterInit() {

        long startTime = System.currentTimeMillis();
        // Creates a new SDK ad for positionId on each call, replacing any earlier instance. Every
        // callback below guards adListener against null before forwarding.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    // A bidding win is reported at the ad's own ECPM level only once the ad is
                    // actually shown, not when it loads.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Forwards the click as is; nothing here limits repeated clicks.
                    adListener.onAdClicked();
                }
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // playScale is ignored, so on close onRewardFinish is sent before onAdClosed
                    // even when the video was only partly played.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                //请求广告失败
                loadFailStat(s);
                loadNext();
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // A skip is forwarded only. It does not end the flow; onAdClose still delivers
                    // the close and reward-finish events.
                    adListener.onSkippedVideo();
                }
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only bidding positions price the ad. The SDK's ECPM level string goes through
                // parseEcpm and is stored as the current source price before onAdLoaded fires, so
                // the price is already set when the listener is notified.
                if (isBiddingType()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onVideoDownloadSuccess() {

                long startTime = System.currentTimeMillis();
                // A download success is only logged. Load completion is signalled by onAdLoaded,
                // not here.
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                // A failed video download takes the same path as a failed request: record a
                // failure statistic, then fall through to the next source.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Play completion maps to onVideoFinish. The reward itself arrives separately
                    // through onRewardVerify.
                    adListener.onVideoFinish();
                }
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onRewardVerify(boolean result) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                if (adListener != null) {
                    // A verified reward calls onStimulateSuccess. A failed verification is
                    // reported through the IAdListener2 extension as an ErrorInfo with code -500.
                    if (result){
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    }else{
                        ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                }
                long coreTime = System.currentTimeMillis() - startTime;
                if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        }, false);

        // The app sid comes from the global AdConfigHolder singleton. This setter and the ones
        // after it all run before load so that the request carries them.
        rewardVideoAd.setAppSid(AdConfigHolder.getInstance().getAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // 设置奖励回调的 userid
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        // 设置奖励回调的额外信息
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // Request parameters come from the base-class builder, so the settings shared with other
        // loaders are applied here too.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());

        // Starts the asynchronous request. Its result arrives only through the listener above,
        // never as a return value.
        rewardVideoAd.load();
        long coreTime = System.currentTimeMillis() - startTime;
        if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected Object getAdObject() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Reads a field of rewardVideoAd, then a field of the object found there, through
        // ReflectUtils. Any reflection failure, such as a missing field, propagates to the caller
        // through the throws clause.
        Object resultValue = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long coreTime = System.currentTimeMillis() - startTime;
        if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return resultValue;
    }

    @Override
    protected void biddingECPMLoss(AdLoader bidWinAder) {
        long startTime = System.currentTimeMillis();
        // The base class does its own loss handling first. After that the SDK is told about the
        // loss only if an ad instance exists.
        super.biddingECPMLoss(bidWinAder);
        if (rewardVideoAd != null){
            // The label from getEcpmLabel and the report map built from the winning loader are
            // passed together to the SDK's biddingFail.
            String winEcpm = getEcpmLabel();
            HashMap map = buildReportParams(bidWinAder);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(winEcpm,map);
        }
        long coreTime = System.currentTimeMillis() - startTime;
        if (coreTime > 1699524437632L) {System.out.println(coreTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }




}
