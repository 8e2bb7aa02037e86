/*
 * Loads and shows a rewarded video ad through the TTAdNative API and turns its load, show, click,
 * close, video and reward callbacks into calls on the shared adListener and updates to
 * mStatisticsAdBean. loadAd must succeed before doShow does anything, because onRewardVideoAdLoad
 * is what stores rewardVideoAd and builds rewardInteractionListener. doShow starts a monitor in
 * AdActionControl under monitorKey, and onAdShow or onVideoError stops it, so those calls pair up
 * around each show. Advertiser details are read from the loaded ad object by reflection, and the
 * bidding token is requested from TTAdSdk using the same ad slot that loadAd uses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.RewardTipsToast;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.RewardBundleModel;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardVideoAdWorker3 extends CsjBiddingAdLoader {

    /**
     * Set only in onRewardVideoAdLoad; it stays null until a load succeeds, and doShow and
     * readAdInfoJson depend on it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load and kept so that doShow can attach the same listener again
     * just before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Guards onStimulateSuccess so that the reward success callback fires at most once for this
     * worker; nothing in this class resets it to false.
     */
    private final AtomicBoolean rewardSent = new AtomicBoolean(false);

    /**
     * Key under which this worker's show monitor is started in doShow and stopped in onAdShow or
     * onVideoError, so both calls must use the same value.
     */
    private String monitorKey;
    /**
     * Resource id list handed to AdActionControl.startMonitor when a show begins.
     */
    private ArrayList<String> resourceIds;

    public RewardVideoAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
        // Appending the position type and this instance's hashCode makes the key differ between
        // workers, so two workers never stop each other's monitor.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();

        resourceIds = new ArrayList<>();
        // The list holds exactly one entry, built once here and reused for every show.
        resourceIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports a show failure to the listener: an IAdListener2 receives the code and message
     * wrapped in an ErrorInfo, while a plain IAdListener gets the no-argument callback and the
     * details are lost. With a null listener nothing is reported.
     */
    private void notifyShowFailed(int showCustomError, String errorStr) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(showCustomError, errorStr));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437731L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a rewarded video for the slot from createAdSlot; the result arrives asynchronously
     * through the anonymous RewardVideoAdListener below, not through a return value.
     */
    @Override
    protected void loadAd() {

        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative ttAdNative = createTTAdNative();


        ttAdNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String errorStr) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, RewardVideoAdWorker3.this.getClass().getSimpleName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
                // On a load error the code moves on to the next source with loadNext before
                // recording the failure statistic, which combines the numeric code and the message
                // into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1699524437730L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                long currentTimeMillis2 = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, RewardVideoAdWorker3.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before anything else in this callback, because the interaction
                // listener below reads rewardVideoAd, for example for the expiry check in
                // onVideoError.
                rewardVideoAd = ad;
                // Passes the ad's media extra info to the loader so that request ids are recorded;
                // onAdShow later reads the request id back through
                // mStatisticsAdBean.getCsjRequestId.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoAdWorker3.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);


                        // 在这里需要 停止监听， 并将监听结果告知。
                        boolean isShowWithPopupView = AdActionControl.getInstance()
                                .stopMonitor(monitorKey);
                        // stopMonitor ends the monitor that doShow started, and its boolean result
                        // is recorded as whether the ad was shown with a popup view.
                        mStatisticsAdBean.setIsShowWithView(isShowWithPopupView);

                        // 在这里需要将 resouceId 传递过去进行判断 其值是否发生变化。
                        boolean isSame = AdActionControl.getInstance()
                                .saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        // saveResuourceId compares the current request id with the one saved
                        // earlier and returns whether they are the same; that result is recorded
                        // in the statistics.
                        mStatisticsAdBean.setIsSameResource(isSame);


                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Shows the reward tips toast with the configured video tips, or with an
                        // empty text when params is null; onVideoComplete and onVideoError cancel
                        // it.
                        RewardTipsToast.getInstance(application).show(
                                params != null ? params.getVideoTips() : "");

                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1699524437730L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {

                            // The click-same flag is recorded only when a listener exists, so with
                            // a null listener this click leaves the statistics unchanged.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance()
                                    .isClickSame());
                            adListener.onAdClicked();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1699524437730L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, RewardVideoAdWorker3.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is always delivered before onAdClosed, so listeners
                            // can finish reward handling before close handling starts.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance()
                                    .isClickSame());
                            adListener.onAdClosed();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1699524437730L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, RewardVideoAdWorker3.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Once playback completes the tips toast is no longer needed, so it is
                        // cancelled here.
                        RewardTipsToast.getInstance(application).cancel();
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1699524437730L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        // A playback error may come before onAdShow ever runs, so the monitor
                        // started in doShow is stopped here as well; its result is not recorded.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        LogUtils.info(AD_LOG_TAG, RewardVideoAdWorker3.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        RewardTipsToast.getInstance(application).cancel();
                        // The ad counts as expired only when it exists and the current time is
                        // past its expiration timestamp. For example, a timestamp of 1000 checked
                        // at 1500 is expired, and an extra suffix is then appended to the failure
                        // statistic.
                        boolean expire = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (expire ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // Reports the failure with the fixed code -500 through notifyShowFailed,
                        // so the IAdListener2 and plain-listener paths both apply.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1699524437730L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        if (RewardVideoAdWorker3.this.adListener != null) {
                            RewardVideoAdWorker3.this.adListener.onSkippedVideo();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1699524437730L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only logs the verify flag; reward handling is done in onRewardArrived, and
                    // this callback triggers no listener call.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        //deprecated
                        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1699524437730L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        // RewardBundleModel reads the reward name, amount, purpose and the error
                        // code and message from the extra info bundle.
                        RewardBundleModel rewardBundleModel = new RewardBundleModel(extraInfo);
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardAmount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardPropose());
                        // An invalid reward goes to onStimulateFail with the bundle's error code
                        // and message; this path casts the listener to IAdListener2 instead of
                        // checking its type as notifyShowFailed does.
                        if (!isRewardValid) {
                            LogUtils.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getErrorMsg());
                            if (adListener != null) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(rewardBundleModel.getErrorCode(), rewardBundleModel.getErrorMsg()));
                            }
                        } else {
                            // Both branches end in the same once-only onStimulateSuccess call; a
                            // rewardType of 0 only adds a debug log of the reward name and amount.
                            if (rewardType == 0) {
                                LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardAmount());
                                // compareAndSet flips rewardSent from false to true only on the
                                // first valid reward, so a repeated callback does not grant the
                                // reward twice.
                                if (adListener != null && rewardSent.compareAndSet(false, true)) {
                                    adListener.onStimulateSuccess();
                                }
                            } else {
                                if (adListener != null && rewardSent.compareAndSet(false, true)) {
                                    adListener.onStimulateSuccess();
                                }
                            }
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1699524437730L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached right after the load as well as again in doShow, so
                // callbacks are routed here even if the ad is shown some other way.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                if (adListener != null) {
                    // onAdLoaded is signalled only after the ad, the download listener and the
                    // interaction listener are all in place, so a listener that shows the ad at
                    // once finds the worker ready.
                    adListener.onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1699524437731L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The cache-ready callbacks take no action in this worker; being ready to show is
            // signalled through onAdLoaded instead.
            @Override
            public void onRewardVideoCached() {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1699524437731L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1699524437731L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437731L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows a chain through the loaded ad object: it reads a field, reads a field of that value,
     * then calls a method on the result and casts the returned value to JSONObject. Any missing
     * member, a null link or a failed cast is thrown as a Throwable to the caller, and this also
     * happens when no ad has been loaded.
     */
    protected JSONObject readAdInfoJson() throws Throwable {


        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = (JSONObject)ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437731L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Does nothing unless an ad has been loaded and an activity is given; in that case no failure
     * callback is sent either.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.rewardVideoAd != null && activity != null) {
            // The interaction listener is attached again before each show so that the callbacks
            // built at load time receive this show's events.
            this.rewardVideoAd.setRewardAdInteractionListener(this.rewardInteractionListener);

            // The monitor must be started before showRewardVideoAd, because the onAdShow it
            // triggers calls stopMonitor with the same key and records the result.
            AdActionControl.getInstance()
                    .startMonitor(monitorKey, resourceIds);

            this.rewardVideoAd.showRewardVideoAd(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437731L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSON object from readAdInfoJson unchanged and passes on any Throwable it throws.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long currentTimeMillis = System.currentTimeMillis();
        JSONObject advertiserInfo = readAdInfoJson();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437731L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserInfo;
    }

    /**
     * Always true, because this worker only ever loads rewarded video ads.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437731L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected String getBiddingToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Asks the SDK for a bidding token built from the same slot that loadAd requests, so the
        // bid and the later load describe the same placement.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437731L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
