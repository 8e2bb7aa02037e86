/*
 * Adapts a Sigmob rewarded-video ad to the IAdListener callbacks that the rest of the ad loader
 * expects. loadAd builds one SDK listener, attaches it to a new WindRewardVideoAd and starts
 * either a bid-token load or a plain load. SDK events then flow through that listener into
 * adListener, and into loadNext, loadFailStat or showFailStat on failures. doShow later plays the
 * ad held in rewardVideoAd, which destroy releases and clears. loadAd must therefore run before
 * doShow, and doShow does nothing once destroy has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoAdapter extends SigmobBidLoader {
    /**
     * Created in loadAd and kept so that doShow can attach the same listener again before playing.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;
    /**
     * Holds the ad built by the latest loadAd call. It is null before loading and after destroy,
     * and doShow checks for that.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Passes every argument straight to SigmobBidLoader, which supplies the fields used here, such
     * as positionId, bidToken and adListener.
     */
    public SigmobRewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String csjAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, csjAdId);
    }

    /**
     * Each call replaces both the listener and the ad object. A second call drops the reference to
     * the earlier ad without destroying it.
     */
    @Override
    protected void loadAd() {
        long startMillis = System.currentTimeMillis();
        // Each callback guards adListener against null, so SDK events that arrive with no listener
        // are still logged but not forwarded.
        rewardVideoAdListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdClicked(String placementId) {
                long itemStartMillis = System.currentTimeMillis();
                {
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                long itemStartMillis = System.currentTimeMillis();
                {
                    if (adListener != null) {
                        // Every close reports onRewardFinish and then onAdClosed, whether or not
                        // the reward was granted. Grant status is reported separately by
                        // onRewardAdRewarded.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {

                long itemStartMillis = System.currentTimeMillis();
                {
                    // A null error still gives a message. Otherwise the message joins the numeric
                    // error code, a separator and the error's toString.
                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (error != null) {
                        errMsg = "" + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                    }
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);

                    // After a load failure, the fallback through loadNext runs before loadFailStat
                    // records the same message. adListener is not told about the failure here,
                    // unlike a play error.
                    loadNext();
                    loadFailStat(errMsg);
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                long itemStartMillis = System.currentTimeMillis();
                {
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                long itemStartMillis = System.currentTimeMillis();
                {
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId) {
                long itemStartMillis = System.currentTimeMillis();
                {
                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (error != null) {
                        errMsg = "" + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                    }
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);

                    // The failure statistic is recorded before adListener hears onAdShowFailed, so
                    // both use the message built above.
                    showFailStat(errMsg);

                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                long itemStartMillis = System.currentTimeMillis();
                {
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                long itemStartMillis = System.currentTimeMillis();
                {
                    // A preload failure is only logged. Load-failure handling and listener calls
                    // happen only in onRewardAdLoadError.
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {

                long itemStartMillis = System.currentTimeMillis();
                {
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo info, String placementId) {
                long itemStartMillis = System.currentTimeMillis();
                {
                    // A null info counts as not rewarded. For example, info == null gives false,
                    // and info.isReward() == false also gives false. In both cases
                    // onStimulateSuccess is skipped.
                    boolean isRewardValid = (info != null && info.isReward());
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid);

                    if (adListener != null) {
                        if (isRewardValid) {
                            adListener.onStimulateSuccess();
                        }
                    }
                }
                itemStartMillis = System.currentTimeMillis() - itemStartMillis;
                if (itemStartMillis > 1699524437930L) {
                    System.out.println(itemStartMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The extra callback data is parsed by fastjson into a string-keyed map. This map,
        // together with positionId and the callback user id, forms the SDK request.
        Map<String, Object> extraOptions = (Map<String, Object>) JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>() {});
        WindRewardAdRequest windRewardAdRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), extraOptions);
        rewardVideoAd = new WindRewardVideoAd(windRewardAdRequest);
        // The listener is attached before either load call so that the load success and error
        // callbacks reach it.
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // A bid-token load happens only when bidding mode is on and the token is non-empty. For
        // example, bidding mode with an empty bidToken falls back to the plain loadAd().
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            rewardVideoAd.loadAd(bidToken);
        } else {
            rewardVideoAd.loadAd();
        }
        long itemEndMillis = System.currentTimeMillis() - startMillis;
        if (itemEndMillis > 1699524437930L) {
            System.out.println(itemEndMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports true, so callers treat this source as video.
     */
    @Override
    protected boolean isVideo() {
        long startTimeMillis = System.currentTimeMillis();
        startTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (startTimeMillis > 1699524437931L) {
            System.out.println(startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Adds nothing to the superclass handling of a lost bid.
     */
    @Override
    protected void biddingECPMLoss (AdLoader loser) {
        long startTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        startTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (startTimeMillis > 1699524437930L) {
            System.out.println(startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds nothing to the superclass handling of a won bid.
     */
    @Override
    protected void biddingECPMWin(AdLoader loser) {
        long startTimeMillis = System.currentTimeMillis();
        super.biddingECPMWin(loser);
        startTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (startTimeMillis > 1699524437930L) {
            System.out.println(startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The superclass cleanup runs first, then the SDK ad is destroyed. Setting the field to null
     * makes a later doShow call skip playback.
     */
    @Override
    public void destroy() {
        long startTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy ();
        }
        rewardVideoAd = null;
        startTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (startTimeMillis > 1699524437931L) {
            System.out.println(startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Playback starts only if an ad exists and the SDK reports it ready. Otherwise the method
     * returns with no callback or statistic. The listener is attached again before show, and the
     * play options map is passed empty.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                HashMap<String, String> playOptions = new HashMap<String, String>();
                rewardVideoAd.show(playOptions);
            }
        } catch (Exception e) {
            // An exception thrown by show is recorded only as a show-fail statistic with its
            // message. adListener is not told, unlike the onRewardAdPlayError path.
            showFailStat(e.getMessage());
        }
        startTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (startTimeMillis > 1699524437931L) {
            System.out.println(startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports REWARD_VIDEO as the ad source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTimeMillis = System.currentTimeMillis();
        AdSourceType retType = AdSourceType.REWARD_VIDEO;
        startTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (startTimeMillis > 1699524437930L) {
            System.out.println(startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retType;
    }
}
