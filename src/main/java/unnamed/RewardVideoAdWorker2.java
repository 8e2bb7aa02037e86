/*
 * Wraps a RewardVideoAD from the com.qq.e ads library as one loader in the RewardVideoLoader flow.
 * startLoad builds a listener and starts the load, and the SDK's callbacks update the shared
 * loaded and showing flags and the statistics bean before forwarding events to adListener. doShow
 * plays the ad once and brackets playback with AdActionControl monitoring under a key built in the
 * constructor. Bidding results go back to the SDK as win or loss notifications, and
 * fetchAdvertisersJson pulls a JSONObject out of the ad object's nested fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker2 extends RewardVideoLoader {

    private RewardVideoAD rewardVideoAd;
    /**
     * Set only by the first onADLoad; onError later uses it to decide between a show failure and a
     * load failure.
     */
    private boolean loaded = false;
    /**
     * Set in doShow just before showAD and never cleared here, so a second doShow is ignored and
     * isShow stays true from then on.
     */
    private boolean showing = false;
    private ArrayList<String> monitorTags; // 监控标识
    private String monitorKey; //监控key

    public RewardVideoAdWorker2(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener listener,  AdWorkerParams adWorkerParams, String appKey) {
        super(ctx, loader, positionConfigItem, listener, adWorkerParams, appKey);
        // 监控标识
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + this.hashCode();
        // The monitorKey built just above ends with this.hashCode(), so two workers with the same
        // position type still get distinct monitor keys.
        monitorTags = new ArrayList<>();
        // These four tags are handed with monitorKey to startMonitor in doShow.
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void startLoad() {
        // Callbacks are invoked by the SDK; each one checks adListener for null before forwarding,
        // so events with no listener are only logged.
        RewardVideoADListener adListener2 = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onADClose() {
                LogUtils.debugMessage(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onRewardFinish is forwarded before onAdClosed, so listeners see the reward
                    // end before the close.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils.debugMessage(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            }

            @Override
            public void onADLoad() {
                LogUtils.debugMessage(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Guard against repeated load callbacks: price, extras and onAdLoaded are reported
                // only once per worker.
                if (loaded) { //重复加载
                    return;
                }
                loaded = true;
                // ECPM and extras are applied before onAdLoaded, so the listener already sees the
                // price when it is told the ad is ready.
                updateEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyExtras(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                LogUtils.debugMessage(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // Ends the monitoring that doShow started under the same key; its result is stored
                // as the show-with-view flag.
                boolean isInValidClick = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isInValidClick);
                boolean isSameResouceId = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResouceId);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // Defaults used when adError is null; in that case the branch below is skipped, so
                // a null error is only logged.
                int code = 500;
                String msg = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                LogUtils.debugMessage(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // After a successful load, an error counts as a show failure: monitoring stops
                    // and the show failure is recorded and notified. Before a load, it reports a
                    // bid request with an empty id, price 0 and 3, records the load failure and
                    // calls loadNext.
                    if (loaded) {
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyShowFailed(code, msg);
                    } else {
                        requestBidding("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.debugMessage(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The value read from the reward map is only logged; the reward is signalled by
                // onStimulateSuccess.
                Object transId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.debugMessage(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + transId);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }

            }

            @Override
            public void onVideoCached() {
                LogUtils.debugMessage(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoComplete() {
                LogUtils.debugMessage(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only video completion is forwarded; onVideoCached above just logs.
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        };
        // The listener is passed at creation, so it must exist before loadAD triggers callbacks;
        // bidToken comes from the parent.
        rewardVideoAd = createRewardVideoAd(application, positionId, adListener2, bidToken);
        rewardVideoAd.loadAD();
    }

    @Override
    protected void reportBiddingResult(String winnerAdspotId, int winnerPrice) {
        if (rewardVideoAd != null) {
            LogUtils.debugMessage(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdspotId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            // Sends the winning price, reason code 1 and the winner's id; does nothing if
            // startLoad never created the ad.
            rewardVideoAd.sendLossNotification(winnerPrice, 1, winnerAdspotId);
        }

    }

    @Override
    protected void doShow(Activity act) {
        // A second call while showing only logs a warning.
        if (showing) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (rewardVideoAd != null) {
            // showing is set and monitoring started before showAD, so the key is already
            // registered when onADShow or onError stops it.
            if (!rewardVideoAd.hasShown()) {
                showing = true;
                AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
                rewardVideoAd.showAD();
            } else {
                LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return fetchAdvertisersJson();
    }

    /**
     * 获取广告主信息
     */
    protected JSONObject fetchAdvertisersJson() throws Throwable {
        //通过反射逐层读取广告对象内部的字段
        Object firstField = ReflectUtil.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each step reads a named field from the previous value's class, starting at the ad's
        // grandparent class; the last step reads from the superclass of the third value, and a
        // null at any step throws.
        Object secondField = ReflectUtil.getFieldValue(firstField, firstField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdField = ReflectUtil.getFieldValue(secondField, secondField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        //从父类字段中取出JSON
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(thirdField, thirdField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }

    @Override
    public boolean isShow() {
        // True once doShow has begun or the SDK reports the ad as shown.
        return showing || (rewardVideoAd != null && rewardVideoAd.hasShown());
    }

    @Override
    public boolean isSupportCache() {
        // This worker reports support for caching, ECPM calculation and video as fixed true
        // values.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        // Reports the inherited winPrice to the SDK; skipped when no ad was created.
        if(rewardVideoAd!=null){
            rewardVideoAd.sendWinNotification(winPrice);
        }
    }
}
