/*
 * Loads one Baidu native feed ad through a BaiduNativeManager built for this loader's position id,
 * keeps the first response returned, wraps it in a BaiduFeedAd and tells the shared listener the
 * ad is loaded. loadAfterInit starts the request, and its asynchronous callbacks set
 * nativeResponse and nativeAdData. doShow, getAdObject and biddingECPMLoss then read those two
 * fields, so they depend on a successful load having happened first. When a load returns no ads or
 * fails, the loader records a failure statistic and calls loadNext. In bidding mode the response's
 * ECPM level sets this source's price at load time, is reported as a win when the ad is shown, and
 * a loss goes to the SDK through biddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

/**
 * Loads and shows Baidu native feed ads.
 */
public class AdLoaderType13 extends BaseStatisticsAdLoader {

    /**
     * Created once in the constructor for this position id; because it is final, every load made
     * by this loader goes through the same manager.
     */
    private final BaiduNativeManager someAdApi;
    /**
     * Stays null until onNativeLoad receives a non-empty list, then holds its first element; the
     * bidding and show paths check it for null.
     */
    private NativeResponse nativeResponse;

    public AdLoaderType13(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);
        // Uses the inherited positionId field, read after the super constructor has run.
        someAdApi = new BaiduNativeManager(context, positionId);
    }

    /**
     * Reports a lost bid. The base class handles the loss first. Then, only if a response was
     * loaded, the label from getEcpmLabel and the parameter map built from the other loader are
     * logged and passed to biddingFail. If nothing was loaded, nothing is sent to the SDK.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmLabel = getEcpmLabel();
            HashMap reportParams = buildReportParams(adLoader);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportParams.toString());
            nativeResponse.biddingFail(ecpmLabel, reportParams);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437624L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets up the loaded ad and renders it. If nativeAdData exists, a BaiduFeedAd is given the
     * showing activity and a listener wrapping adListener is installed. Then adStyle is set to 2
     * and renderNativeView is called.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseNativeAdRender baseNativeAdRender = this.nativeAdData;
        if (baseNativeAdRender != null) {
            // Only a BaiduFeedAd gets the activity. It replaces the loader context that
            // onNativeLoad passed to the BaiduFeedAd constructor.
            if (baseNativeAdRender instanceof BaiduFeedAd) {
                ((BaiduFeedAd) baseNativeAdRender).setContext(activity);
            }
            // The anonymous subclass keeps the base behaviour by calling super.onAdShowed and adds
            // the bidding win report on top of it.
            this.nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // In bidding mode, report the won price once the ad is shown
                    if (AdLoaderType13.this.isBiddingType() && AdLoaderType13.this.nativeResponse != null) {
                        LogUtils.debugMessage(AdLoaderType13.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoaderType13.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoaderType13.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoaderType13.this.nativeResponse.getECPMLevel());
                        // The response's own ECPM level, the value logged just above, is passed
                        // back as the winning price.
                        AdLoaderType13.this.nativeResponse.biddingSuccess(AdLoaderType13.this.nativeResponse.getECPMLevel());
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1699524437624L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437624L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports FEED as the source type for this loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437624L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Adds nothing to the base class answer; the base value is returned unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437624L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    /**
     * Reads a field of the loaded response by name through ReflectUtils. The method is declared to
     * throw Throwable, so any reflection failure reaches the caller instead of being handled here.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437624L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request parameters come from the base class builder, so any request options are
        // configured there rather than in this class.
        RequestParameters requestParameters = buildRequestParameters().build();
        // Before every request the app sid is set on the manager, taken from the global
        // AdConfigHolder singleton.
        this.someAdApi.setAppSid(AdConfigHolder.getInstance().getBaiduAppId());
        // The request is asynchronous. Exactly one of onNativeLoad, onNoAd or onNativeFail decides
        // the outcome, and only onNativeLoad with a non-empty list reports success.
        this.someAdApi.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AdLoaderType13.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are treated like a failure: record the statistic,
                // then move on with loadNext.
                if (list == null || list.size() == 0) {
                    AdLoaderType13.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoaderType13.this.loadNext();
                } else {
                    // Only index 0 is used. For example, if three responses arrive, the other two
                    // are ignored.
                    AdLoaderType13.this.nativeResponse = list.get(0);
                    if (AdLoaderType13.this.isBiddingType()) {
                        // The price is set before onAdLoaded fires, so anything reacting to that
                        // event already sees this source's bidding price.
                        AdLoaderType13.this.setCurADSourceEcpmPrice(AdLoaderType13.this.parseEcpm(AdLoaderType13.this.nativeResponse.getECPMLevel()));
                    }
                    // A new render object replaces nativeAdData on each successful load. It is
                    // built with the loader context, which doShow later swaps for the activity.
                    AdLoaderType13.this.nativeAdData = new BaiduFeedAd(AdLoaderType13.this.context, AdLoaderType13.this.nativeResponse, AdLoaderType13.this.adListener);
                    // adListener may be null here, so every listener call in these callbacks is
                    // guarded.
                    if (AdLoaderType13.this.adListener != null) {
                        AdLoaderType13.this.adListener.onAdLoaded();
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1699524437624L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // The numeric error code and the SDK message are joined into one string, which is
                // used for both the error log and the failure statistic.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtils.error(AdLoaderType13.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                AdLoaderType13.this.loadFailStat(str2);
                // Falls through to the next source, the same way onNativeFail and the empty-list
                // case do.
                AdLoaderType13.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1699524437624L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtils.error(AdLoaderType13.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                AdLoaderType13.this.loadFailStat(str2);
                // Handled exactly like onNoAd: log, record the failure, then call loadNext.
                AdLoaderType13.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1699524437624L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.error(AdLoaderType13.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1699524437624L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AdLoaderType13.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1699524437624L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AdLoaderType13.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdLoaderType13.this.adListener != null) {
                    AdLoaderType13.this.adListener.onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1699524437624L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524437624L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
