/*
 * Loads one native feed ad through the Baidu ad SDK and later renders it into the banner container
 * supplied in the worker params. loadAfterInit asks for a feed ad sized to the screen width at a
 * 16:9 ratio. Its callback keeps the first response in nativeResponse, wraps it in a BaiduNativeAd
 * held in nativeAdData, and reports onAdLoaded. Every failure path records a failure stat and
 * hands over to the next loader through loadNext. For bidding-type sources, the response's ECPM
 * level sets the price at load time, is reported as the winning price when the ad shows, and
 * biddingECPMLoss reports a loss with it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Loads, shows and bids for one feed ad. The load callback and the show, bidding and getAdObject
 * methods all share nativeResponse.
 */
public class AdLoaderType5 extends BaseStatisticsAdLoader {
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. The bidding paths check for null
     * before use, but getAdObject reads it directly.
     */
    private NativeResponse nativeResponse;

    public AdLoaderType5(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams extParams, String innerAdRequestId) {
        super(context, adSource, item, adListener, extParams, innerAdRequestId);
        // positionId is read after super(...), so it depends on the base constructor having set
        // it.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    /**
     * Always returns true, so every ad from this loader is treated as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437631L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always reports the FEED source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType returnString = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437631L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no params or no banner container there is nowhere to render. The show is recorded
        // as a load failure, the next loader takes over, and nothing is rendered.
        if (params == null || params.getBannerContainer() == null) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.error(AD_LOG_TAG, s);
            loadFailStat(s);
            loadNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437631L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only a BaiduNativeAd gets the showing activity as its context, replacing the context it
        // was built with at load time.
        BaseNativeAdRender nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {

                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // The bidding win is reported only once the ad is actually shown. The ECPM
                    // level is passed back as the winning price, and a null response skips the
                    // report.
                    if (isBiddingType() && nativeResponse != null) {
                        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437631L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not nativeAdData was set, so a show without a prior successful load
        // still reaches renderNativeView.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437631L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no logic; it returns the superclass result unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean issupportcalculateecpm = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437631L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return issupportcalculateecpm;
    }

    /**
     * The superclass handles the loss first. The SDK is told of the loss only if a response was
     * loaded; if no ad ever loaded, nothing is reported.
     */
    @Override
    protected void biddingECPMLoss(AdLoader nextAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(nextAdLoader);
        if (nativeResponse != null) {
            String ecpmLabel = getEcpmLabel();
            // The report parameters are built from nextAdLoader, the loader that beat this one.
            HashMap reportParams = buildReportParams(nextAdLoader);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportParams.toString());
            nativeResponse.biddingFail(ecpmLabel, reportParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437631L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Declared to throw Throwable, so any failure of the reflective field read goes to the caller
     * instead of being caught here.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the SDK's wrapped ad object from a private field of the response
        Object returnObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437631L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Example: a screen width of 1080 gives a height of 1080 / (16/9) = 607.5, which the int
        // cast truncates to 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / (16f / 9f)))
                .build();
        // The app sid is read from global config on every load and must be set before loadFeedAd
        // is called.
        nativeManager.setAppSid(AdConfigHolder.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a no-fill: failure stat, then the next
                // loader.
                if (list == null || list.size() == 0) {
                    String returnString = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(returnString);
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437630L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used and any others are dropped; doShow, bidding and
                // getAdObject all read this field afterwards.
                nativeResponse = list.get(0);
                // The price is set before onAdLoaded fires, so whatever reacts to the load already
                // sees this source's ECPM.
                if (isBiddingType()) {
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                // The wrapper is built with the load-time context; doShow swaps in the activity
                // when it shows the ad.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // adListener may be null, in which case the load completes without notifying
                // anyone.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437630L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; video download outcomes do not change the load state or trigger loadNext.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437630L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437630L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The error code and message are joined into one failure reason, used both for the log
            // and for the failure stat, before moving to the next loader.
            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                String s1 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s1);
                loadFailStat(s1);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437630L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs the landing page closing; no state changes.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437630L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill follows the same path as onNativeFail: a combined reason, a failure stat,
            // then loadNext.
            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                String s1 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s1);
                loadFailStat(s1);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437630L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437631L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
