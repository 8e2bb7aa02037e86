/*
 * Wraps the Sigmob interstitial SDK as an ad source for the surrounding ad framework, building on
 * SigmobBidLoader. loadAd creates the SDK ad and an anonymous listener that turns each SDK
 * callback into IAdListener events and load or show failure statistics; a load error also calls
 * loadNext. doShow displays the ad only once the SDK reports it ready, and destroy releases it.
 * The interstitialAd and interstitialAdListener fields are set only in loadAd and read by doShow
 * and destroy, so nothing is shown unless loadAd has run first. The adapter reports itself as a
 * FULL_VIDEO, video-type source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class SigmobInterstitialAdapter extends SigmobBidLoader {

    /**
     * SDK ad instance created on each loadAd call; stays null until then, which doShow and destroy
     * check before use.
     */
    private WindInterstitialAd interstitialAd;

    /**
     * Kept in a field so doShow can attach the same listener again right before showing; destroy
     * sets it to null.
     */
    private WindInterstitialAdListener interstitialAdListener;
    
    /**
     * Passes every argument unchanged to SigmobBidLoader, which supplies positionId, biddingData,
     * adListener and the stat helpers used below.
     */
    public SigmobInterstitialAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void loadAd() {
        long timestamp = System.currentTimeMillis();
        // The request is keyed by positionId and the user id from makeRewardCallbackUserid; the
        // third argument is left null.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);
        interstitialAdListener = new WindInterstitialAdListener() {
            /**
             * 插屏广告被点击
             * */
            @Override
            public void onInterstitialAdClicked(String info) {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forwarding callback below checks it before use.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                timestamp = System.currentTimeMillis() - timestamp;
                if (timestamp > 1699524437931L) {
                    System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告关闭时触发
             * */
            @Override
            public void onInterstitialAdClosed(String info) {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On close, onRewardFinish is reported before onAdClosed, so listeners see the
                // reward end before the close, even though this is an interstitial.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                timestamp = System.currentTimeMillis() - timestamp;
                if (timestamp > 1699524437931L) {
                    System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告加载失败的回调
             * */
            @Override
            public void onInterstitialAdLoadError(WindAdError error, String info) {
                long timestamp = System.currentTimeMillis();
                // loadNext runs first, before the error text is built, so the next source is tried
                // even if logging or loadFailStat later fails.
                loadNext();
                String errorCau = StringDecoder.decode(new byte[]{}, new byte[]{});
                // When the SDK passes no error object, errorCau keeps its default decoded text;
                // otherwise it combines the error code, a decoded separator and the error's
                // toString.
                if (error != null) {
                    errorCau = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCau);
                // Load failures go to loadFailStat, while play failures further down go to
                // showFailStat.
                loadFailStat(errorCau);
                timestamp = System.currentTimeMillis() - timestamp;
                if (timestamp > 1699524437931L) {
                    System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告加载成功的回调
             * */
            @Override
            public void onInterstitialAdLoadSuccess(String info) {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the full load success notifies adListener; the preload callbacks below only
                // log.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                timestamp = System.currentTimeMillis() - timestamp;
                if (timestamp > 1699524437931L) {
                    System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏播放结束的回调
             * */
            @Override
            public void onInterstitialAdPlayEnd(String info) {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The end of playback maps to onVideoFinish, which matches isVideo returning true.
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                timestamp = System.currentTimeMillis() - timestamp;
                if (timestamp > 1699524437931L) {
                    System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏播放失败的回调
             */
            @Override
            public void onInterstitialAdPlayError(WindAdError error, String info) {
                long timestamp = System.currentTimeMillis();
                String errorCause = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Builds the same code, separator and text message as the load error path, but it
                // does not call loadNext because the ad has already loaded.
                if (error != null) {
                    errorCause = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCause);
                showFailStat(errorCause);
                timestamp = System.currentTimeMillis() - timestamp;
                if (timestamp > 1699524437931L) {
                    System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告播放开始的回调
             * */
            @Override
            public void onInterstitialAdPlayStart(String info) {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The start of playback, not the show call, is what reports onAdShowed.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                timestamp = System.currentTimeMillis() - timestamp;
                if (timestamp > 1699524437931L) {
                    System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏预加载失败的回调
             * */
            @Override
            public void onInterstitialAdPreLoadFail(String info) {
                long timestamp = System.currentTimeMillis();
                // A preload failure is only logged: no listener event, no stat and no loadNext, so
                // the chain waits for onInterstitialAdLoadError to move on.
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                timestamp = System.currentTimeMillis() - timestamp;
                if (timestamp > 1699524437931L) {
                    System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告预加载成功的回调
             * */
            @Override
            public void onInterstitialAdPreLoadSuccess(String info) {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                timestamp = System.currentTimeMillis() - timestamp;
                if (timestamp > 1699524437931L) {
                    System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The listener is attached before loadAd so that callbacks fired during loading reach it.
        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
        // Uses the bid payload only when bidding mode is on and biddingData is non-empty; in
        // bidding mode with empty or null biddingData it falls back to the plain loadAd call.
        if (isBiddingMode() && !TextUtils.isEmpty(biddingData)){
            interstitialAd.loadAd(biddingData);
        }else {
            interstitialAd.loadAd();
        }
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1699524437931L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super.destroy runs first, then the SDK ad is released if it was ever created, and the
     * listener reference is dropped.
     */
    @Override
    public void destroy() {
        long timestamp = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAdListener = null;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1699524437931L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the ad without reporting anything when it is null or not yet ready; only an exception
     * thrown while showing is reported.
     */
    @Override
    protected void doShow(Activity activity) {
        long timestamp = System.currentTimeMillis();
        try {
            if (null != interstitialAd && interstitialAd.isReady()) {
                // Attaches the stored listener again before showing, so the ad reports through the
                // listener built in the latest loadAd.
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                // Passes an empty option map to the SDK show call.
                interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            // The message passed to showFailStat may be null when the exception carries none.
            showFailStat(e.getMessage());
        }
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1699524437931L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports FULL_VIDEO as the source type rather than a separate interstitial type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long timestamp = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1699524437931L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Always returns true, so the framework treats this interstitial as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long timestamp = System.currentTimeMillis();
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1699524437931L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
