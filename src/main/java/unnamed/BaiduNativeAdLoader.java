/*
 * Loads one Baidu feed ad for this ad position, wraps it for display, and reports bidding wins and
 * losses back to the Baidu response. The constructor binds a BaiduNativeManager to positionId.
 * loadAfterInit sets the app sid and requests ads, and its callback fills nativeResponse and
 * nativeAdData. doShow, biddingECPMLoss and getAdObject later read those fields, so they only act
 * on an ad after a load has succeeded. Every load failure, including an empty result, records a
 * fail stat and calls loadNext so the next source can try.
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

public class BaiduNativeAdLoader extends BaseStatisticsAdLoader {

    /**
     * Holds the first response from the latest successful load and is null until then. The show
     * listener, biddingECPMLoss and getAdObject all read it.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per loader in the constructor and reused for each loadAfterInit call.
     */
    private final BaiduNativeManager baiduNativeManager;

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        // The base class's loss handling runs first; the loss is then reported to the Baidu SDK
        // only if a response was actually loaded.
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            String ecPM = getEcpmLabel();
            // The loss report carries this loader's ECPM label plus parameters built from the
            // winning loader, so Baidu receives both our price and the winner's details.
            HashMap biddingResult = buildReportParams(winLoader);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecPM + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingResult.toString());
            nativeResponse.biddingFail(ecPM, biddingResult);
        }
        long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
        if (remainingNanoseconds > 1699524437628L) {
            System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String packageName) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, packageName);
        // positionId is read only after the super call, so the manager gets whatever value the
        // base class holds once it is constructed.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no loaded ad this block is skipped, and only renderNativeView runs below.
        if (nativeAdData != null) {
            // The wrapper was built with the load-time context; at show time it is switched to the
            // activity that will host the view.
            if (nativeAdData instanceof BaiduFeedAd) {
                ((BaiduFeedAd) nativeAdData).setContext(activity);
            }
            // The wrapping listener keeps adListener's normal show callback (via super) and adds
            // the win report on top.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported only for bidding-type loaders that have a response. The
                    // price sent is the response's own ECPM level, not a recalculated one.
                    if (BaiduNativeAdLoader.this.isBiddingType() && nativeResponse != null) {
                        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
                    if (remainingNanoseconds > 1699524437628L) {
                        System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not an ad was loaded.
        renderNativeView();
        long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
        if (remainingNanoseconds > 1699524437628L) {
            System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This loader always reports itself as a feed source.
        AdSourceType adSourceType = AdSourceType.FEED;
        long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
        if (remainingNanoseconds > 1699524437628L) {
            System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates unchanged to the base class's decision.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
        if (remainingNanoseconds > 1699524437628L) {
            System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    // Reads an inner field of the native response by reflection.
    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Any Throwable raised by ReflectUtils while reading the field propagates to the caller,
        // as the method's throws clause allows.
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
        if (remainingNanoseconds > 1699524437628L) {
            System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the base class's builder and are built fresh for each load.
        RequestParameters build = buildRequestParameters().build();
        // The app sid from the global config is set right before every request, so a changed
        // config takes effect on the next load.
        baiduNativeManager.setAppSid(AdConfigHolder.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                // Landing-page close needs no action here.
                long currentTimeMillis = System.currentTimeMillis();
                long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
                if (remainingNanoseconds > 1699524437628L) {
                    System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // A failure is formatted as the code joined to the message. The tip is then
                // logged, recorded as a load failure, and loadNext hands over to the next source.
                long currentTimeMillis = System.currentTimeMillis();
                String tip = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tip);
                loadFailStat(tip);
                loadNext();
                long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
                if (remainingNanoseconds > 1699524437628L) {
                    System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure and follows the same fail-stat and
                // loadNext path as onNativeFail.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
                    if (remainingNanoseconds > 1699524437628L) {
                        System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first response is kept; any further responses in the list are dropped.
                nativeResponse = nativeResponses.get(0);
                if (isBiddingType()) {
                    // For bidding loaders the response's ECPM level string is parsed into a number
                    // and stored as this source's current price, for the bidding comparison.
                    double parseEcpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(parseEcpm);
                }
                // The wrapper gets the load-time context here; doShow swaps in the activity later.
                nativeAdData = new BaiduFeedAd(context, nativeResponse, adListener);
                // adListener may be null, in which case the load succeeds silently.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long remainingNanoseconds2 = System.currentTimeMillis() - currentTimeMillis;
                if (remainingNanoseconds2 > 1699524437628L) {
                    System.out.println(remainingNanoseconds2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                // Handled exactly like onNativeFail, so "no ad" and errors both move on to the
                // next source.
                long currentTimeMillis = System.currentTimeMillis();
                String tip = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tip);
                loadFailStat(tip);
                loadNext();
                long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
                if (remainingNanoseconds > 1699524437628L) {
                    System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is only logged; the loaded ad and the load state are
                // left as they are.
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
                if (remainingNanoseconds > 1699524437628L) {
                    System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // A successful video download is only logged and does not trigger onAdLoaded,
                // which fired already in onNativeLoad.
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
                if (remainingNanoseconds > 1699524437628L) {
                    System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long remainingNanoseconds = System.currentTimeMillis() - currentTimeMillis;
        if (remainingNanoseconds > 1699524437628L) {
            System.out.println(remainingNanoseconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
