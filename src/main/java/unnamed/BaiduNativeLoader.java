/*
 * Loads one Baidu feed ad for a position through BaiduNativeManager and hands it to the base
 * loader as an interaction ad wrapped in a BaiduFeedAd. loadAfterInit starts the request. Its
 * listener either records the failure and passes control to loadNext, or stores the first
 * NativeResponse, sets the bidding price and signals onAdLoaded. The stored nativeResponse is then
 * shared by three methods: doShow reports a bidding win once the ad is shown, biddingECPMLoss
 * reports a loss, and getAdObject reads through it. The win and loss reports are skipped while it
 * is still null.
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
 * Works on state inherited from BaseStatisticsAdLoader: it reads positionId, context and
 * adListener, and fills nativeAdData, which doShow later displays.
 */
public class BaiduNativeLoader extends BaseStatisticsAdLoader {
    /**
     * Built once in the constructor, so every load made by this loader targets the same Baidu
     * position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. After that it holds the first response,
     * and any later successful load replaces it.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, posId);
        // Reads the inherited positionId, so it has to come after the super call has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerPrice) {
        long startTime = System.currentTimeMillis();
        // The base loss handling always runs first. The SDK is told about the loss only if a
        // response was actually loaded.
        super.biddingECPMLoss(lowerPrice);
        if (nativeResponse != null) {
            // The price sent to Baidu is the label from getEcpmLabel. The extra report parameters
            // are built from the loader passed in as lowerPrice.
            String winPrice = getEcpmLabel();
            HashMap params = buildReportParams(lowerPrice);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            // Passes that price and map to the SDK's biddingFail, so the ad network learns this
            // response lost the auction.
            nativeResponse.biddingFail(winPrice, params);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524437627L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // nativeAdData stays null when no load has succeeded. In that case no listener is attached
        // and only renderNativeInteraction runs.
        if (nativeAdData != null) {
            // Swaps the load-time context for the showing activity, so the feed ad renders against
            // the activity that is actually on screen.
            if (nativeAdData instanceof BaiduFeedAd) {
                ((BaiduFeedAd) nativeAdData).setContext(activity);
            }
            // Wraps the caller's adListener. The base onAdShowed runs first, then the bidding win
            // is reported, so the win is only sent after the ad has really been shown.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    if (isBiddingType()) {
                        if (nativeResponse != null) {
                            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // Reports the response's own ECPM level as the winning price. This is
                            // the same value onNativeLoad parsed into the source's bidding price.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1699524437627L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not an ad was loaded, leaving the empty case to the base rendering.
        renderNativeInteraction(activity);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524437627L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader always reports itself as an interaction source, even though it requests feed
        // ads.
        AdSourceType result = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524437627L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Adds nothing to the base decision about whether ECPM can be calculated.
        boolean result = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524437627L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Reads an inner field of the SDK response through reflection
    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Uses the field name produced at runtime by StringDecoder and reads it from the stored
        // response. The result therefore depends on onNativeLoad having set nativeResponse.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524437627L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = buildRequestParameters();
        RequestParameters requestParameters = builder.build();
        // Set before every request, so each load uses the app sid currently held by
        // AdConfigHolder.
        nativeManager.setAppSid(AdConfigHolder.getInstance().getAppSid());
        // The request runs asynchronously. Exactly which callback fires decides whether the chain
        // moves on with loadNext or stops here with onAdLoaded.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1699524437626L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                long startTime = System.currentTimeMillis();
                // Joins the code and the message around a decoded separator. For example, code 3
                // and message "x" give "3", then the separator, then "x".
                String errorMessage = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // The failure is recorded before loadNext, so the statistic belongs to this source
                // before the next one is tried.
                loadFailStat(errorMessage);
                loadNext();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1699524437626L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeList) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load and takes the same
                // stat-then-loadNext path as the SDK error callbacks.
                if (nativeList == null || nativeList.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1699524437626L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept, and any further entries are ignored.
                nativeResponse = nativeList.get(0);
                if (isBiddingType()) {
                    // In bidding mode, the SDK's ECPM level string is parsed into a double and
                    // recorded as this source's current price. Outside bidding mode the price is
                    // left unset.
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                // Wraps the response with the load-time context. doShow later replaces that
                // context with the showing activity.
                nativeAdData = new BaiduFeedAd(context, nativeResponse, adListener);
                // adListener may be null. In that case the ad is stored silently and nothing is
                // told that loading finished.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1699524437626L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                long startTime = System.currentTimeMillis();
                // Handled exactly like onNativeFail: code and message are joined, logged, recorded
                // as a load failure, and then the next source is tried.
                String errorMessage = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1699524437626L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // A failed video download is only logged. It does not undo a load that has already
                // been reported.
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1699524437626L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // A successful video download is only logged and does not change the loader's
                // state.
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1699524437626L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524437627L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
