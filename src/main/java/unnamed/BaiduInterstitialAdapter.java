/*
 * Wraps one interstitial ad from the SDK's ExpressInterstitialAd as a loader in the ad framework.
 * loadAfterInit creates the ad, sets its app sid and request parameters, attaches a listener and
 * starts loading; the listener then turns SDK events into framework calls. Load errors and no-fill
 * record stats and call loadNext; video download success records the bid price and reports the ad
 * loaded; exposure, click and close go to adListener. doShow, biddingECPMLoss and getAdObject all
 * work on the expressAd field, which exists only after loadAfterInit has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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
 * Loader for a single interstitial position. It builds on BaseStatisticsAdLoader, which supplies
 * positionId, application, adListener and the stat, bidding and show-failure helpers used below.
 */
public class BaiduInterstitialAdapter extends BaseStatisticsAdLoader {

    /**
     * Null until loadAfterInit runs. Each load replaces it with a new instance, so later show and
     * loss calls act on the most recent ad.
     */
    private ExpressInterstitialAd expressAd;

    public BaiduInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, adId);
    }

    /**
     * Runs the base class's loss handling first. It then reports the lost bid to the SDK, using
     * the label from getEcpmLabel and the parameters built from the winning loader. The SDK report
     * is skipped when no ad has been created yet.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (expressAd != null) {
            String ecpm = getEcpmLabel();
            HashMap reportParams = buildReportParams(loser);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+
                                    StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+
                                    StringDecoder.decode(new byte[]{}, new byte[]{})+ecpm+
                                    StringDecoder.decode(new byte[]{}, new byte[]{})+reportParams.toString());
            // Sends the SDK the same ecpm label and parameter map that were just logged.
            expressAd.biddingFail(ecpm, reportParams);
        }
        // Timing guard; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the ad only when it exists and the SDK reports it ready. A show requested before
     * loading has finished is turned into a show failure and never reaches the SDK.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            // Uses -100, the same code as onADExposureFailed, so callers get one code for both the
            // not-ready case and a failed exposure.
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns INTERACTION every time, whatever the ad's state.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Passes the base class's answer through unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Reads the inner ad object in two chained reflective steps. The first reads a field of
     * expressAd, and the second reads a field of that result. Any reflection failure propagates to
     * the caller through the declared Throwable.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a nested field of the SDK ad object by reflection
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the ad from the base class's application context and positionId.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // Takes the app sid from the global config singleton and sets it before load is called.
        expressAd.setAppSid(AdConfigHolder.getInstance().getAppSid());
        // The listener is attached before load(), so every callback that loading triggers reaches
        // it.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. The framework is told the ad is loaded from onVideoDownloadSuccess
            // instead.
            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Records the failure with the SDK's code and message, then calls loadNext so the
            // chain moves on to the next source.
            @Override
            public void onAdFailed(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(errorCode,message);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Takes the same path as onAdFailed, so no-fill and errors are handled the same way.
            @Override
            public void onNoAd(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(errorCode,message);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure is what the framework counts as shown.
            @Override
            public void onADExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Reports a show failure with code -100 and, unlike the other callbacks, writes no log
            // entry first.
            @Override
            public void onADExposureFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Passes the click on to adListener when one is set.
            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Passes the close on to adListener when one is set.
            @Override
            public void onAdClose() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A closed landing page is only logged and raises no framework event.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This is the only callback that reports the ad as loaded. For bidding sources, it
            // parses the SDK's ECPM level with parseEcpm and stores it as the current price before
            // onAdLoaded fires, so the price is already set when listeners react. If adListener is
            // null, the price is still stored but no loaded event goes out.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                if(isBiddingType()) {
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if(null != adListener){
                    LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524437620L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Request parameters from buildRequestParameters must be set before load() for this
        // request to use them.
        expressAd.setRequestParameters(buildRequestParameters().build());
        // Starts loading. The outcome arrives only through the listener attached above.
        expressAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524437621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
