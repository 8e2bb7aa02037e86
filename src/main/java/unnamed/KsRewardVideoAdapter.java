/*
 * Adapts a Ks ad SDK rewarded-video placement to the app's ad loader lifecycle, forwarding SDK
 * events to an IAdListener. doLoad waits for the SDK through runIfSdkReady, then requestAd asks
 * KsAdSDK for a rewarded video and keeps the first ad returned in rewardVideoAd. doShow plays that
 * stored ad, so it only succeeds after a successful load, and it translates playback callbacks
 * into listener events and statistics. A monitor is started under monitorKey just before playback
 * and stopped on play start or play error. A failed load hands off through loadNext, and a failed
 * show is reported through reportShowFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.AdExtraInfo;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手视屏激励广告
 */
public class KsRewardVideoAdapter extends KsBiddingAdLoader {
    /**
     * Set only by a successful load callback and read by doShow and getAdvertisersInformation; it
     * stays null until a load succeeds.
     */
    private KsRewardVideoAd rewardVideoAd;
    private ArrayList<String> monitorKeys;
    private String monitorKey;

    public KsRewardVideoAdapter(Context ctx, AdSource dataSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, dataSource, positionConfigItem, adListener, adWorkerParams, requestId);
        // The key joins a decoded prefix, the position type and this instance's hash code, so two
        // adapters for the same position type still get distinct monitor keys.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        // Holds the single entry passed to startMonitor together with monitorKey when a show
        // begins.
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Starts an asynchronous load and returns at once; the outcome arrives later through one of
     * the listener callbacks below.
     */
    protected void requestAd() {
        long startTime =System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime =System.currentTimeMillis();LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before the failure statistic is recorded, so the fallback to the
                // next source is not held up by reporting.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437526L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long startTime =System.currentTimeMillis();LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element all count as a failed load.
                // When several ads come back, only the first is kept.
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    rewardVideoAd = list.get(0);
                    // The ad's media extra info is applied before onAdLoaded fires, so the request
                    // id is already in place when the listener reacts.
                    applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437526L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
                long startTime =System.currentTimeMillis();
                
                long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437526L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437528L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    @Override
    protected void doLoad() {
        // requestAd is deferred until runIfSdkReady decides the SDK can take requests, so a load
        // is never issued from here directly.
        long startTime =System.currentTimeMillis();runIfSdkReady(() -> requestAd());

        long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437528L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime =System.currentTimeMillis();
        // A missing ad, an ad the SDK no longer reports as enabled, or a null activity all fall
        // through to the -500 show failure instead of playing.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onPageDismiss() {
                    // On close, the click-same flag is refreshed, then onRewardFinish is sent
                    // before onAdClosed. Both steps are skipped when no listener is set.
                    long startTime =System.currentTimeMillis();LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437527L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // The monitor started in doShow is stopped here as well, so a playback error
                    // does not leave it running. This path reports a show failure but does not
                    // send onAdClosed.
                    long startTime =System.currentTimeMillis();AdActionControl.getInstance().stopMonitor(monitorKey);
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    showFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The SDK's extra value ends up in the message text, while code becomes the
                    // error code passed on to reportShowFailed.
                    reportShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

                    long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437527L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime =System.currentTimeMillis();LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437527L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime =System.currentTimeMillis();LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The result of stopping the monitor is stored as the show-with-view flag.
                    // This relies on startMonitor having run just before showRewardVideoAd.
                    boolean showWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(showWithView);
                    // saveResuourceId receives this ad's placement request id, and its boolean
                    // result is kept as the same-resource flag before onAdShowed is sent.
                    boolean is = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(is);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437527L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                    long startTime =System.currentTimeMillis();LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType);
                    // Only extra reward type 1 is forwarded, and only to listeners implementing
                    // IAdListener2, with an empty AdExtraInfo. Every other type is just logged as
                    // a warning.
                    if (extraRewardType == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new AdExtraInfo());
                        }
                    } else {
                        LogUtils.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437527L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                }

                @Override
                public void onVideoSkipToEnd(long skipToEndTime) {
                    long startTime =System.currentTimeMillis();LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The skip position reported by the SDK is not passed on; the listener
                        // only learns that a skip happened.
                        adListener.onSkippedVideo();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437527L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                }

                @Override
                public void onRewardVerify() {
                    long startTime =System.currentTimeMillis();LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The SDK's reward verification is what maps to onStimulateSuccess. The
                        // separate video-end callback maps to onVideoFinish instead.
                        adListener.onStimulateSuccess();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437527L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                }

                @Override
                public void onAdClicked() {
                    long startTime =System.currentTimeMillis();LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437527L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {
                    long startTime =System.currentTimeMillis();
                    
                    long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437527L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                }
            });

            // Playback is requested in portrait orientation.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // mutedConfig 0 leaves the SDK's sound default untouched. A value of 1 turns sound off
            // (setVideoSoundEnable(false)), and any other nonzero value such as 2 turns it on.
            if (mutedConfig != 0) {
                playConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            // The monitor must start before showRewardVideoAd, because the play-start and
            // play-error callbacks stop it and read its result.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);
            rewardVideoAd.showRewardVideoAd(activity, playConfig);

        } else {
            // Code -500 covers every precondition miss in the check above, not only expiry.
            reportShowFailed(-500, "no loaded ad to show, or it has expired");
        }

        long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437528L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field declared directly on the concrete SDK ad class through reflection. A null
        // rewardVideoAd, a missing field, or a value that is not an AdInfo each throws, and the
        // caller receives that through the declared Throwable.
        long startTime =System.currentTimeMillis();Class rewardClass = rewardVideoAd.getClass();
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared on that exact class.
        Field field = rewardClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);

        long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437528L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        return adInfo;
    }

    /**
     * 构建上报广告展示造成事失败的信息 code 错误码 errorMsg 错误信息
     */
    protected void reportShowFailed(int code, String errorMsg) {
        // Listeners implementing IAdListener2 receive the code and message in an ErrorInfo. Plain
        // IAdListener implementations get the no-argument callback, so those details are dropped
        // for them.
        long startTime =System.currentTimeMillis();if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437528L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime =System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437528L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        // Always reports that eCPM can be calculated for this placement.
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime =System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1699524437528L){
                System.out.println( elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        // Always marks this placement as video.
        return true;
    }
}
