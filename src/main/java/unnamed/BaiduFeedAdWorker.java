/*
 * Loads one Baidu native feed ad for the configured position, wraps it for display and reports
 * bidding outcomes back to Baidu. loadAfterInit builds the request, sizes it to the banner
 * container and starts the load. Its callbacks either record a failure and hand over to the next
 * source through loadNext, or keep the first response, set its bidding price, wrap it in
 * nativeAdData and notify adListener. doShow later attaches a show listener that reports the
 * bidding win and renders the view, while biddingECPMLoss reports a loss. The shared
 * nativeResponse is set only in onNativeLoad, so win and loss reporting do something only after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAdWorker extends BaseStatisticsAdLoader {

    /**
     * First response of the latest successful load; it stays null until onNativeLoad assigns it,
     * and the bidding win and loss reports are skipped while it is null.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per worker for the inherited positionId and reused by every call to
     * loadAfterInit.
     */
    private BaiduNativeManager nativeManager;

    public BaiduFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem index, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, index, adListener, params, requestId);
        // positionId comes from superclass state, so it must already be set by the super
        // constructor when the manager is built here.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader bigPriceAdLoader) {
        long startTime = System.currentTimeMillis();

        super.biddingECPMLoss(bigPriceAdLoader);
        if (nativeResponse != null) {
            String winInfo = getEcpmLabel();
            HashMap<String, Object> extra = buildReportParams(bigPriceAdLoader);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra.toString());
            // Reached only when an ad was actually loaded, since Baidu has nothing to mark as lost
            // otherwise.
            nativeResponse.biddingFail(winInfo, extra);
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1699524437634L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (null != nativeAdData) {
            // Only the video wrapper was built with the worker's load context, so it is switched
            // to the showing activity; BaiduNativeAd2 gets no context.
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            // The new AdShowListener wraps the original adListener, so the default show handling
            // in super.onAdShowed still runs before the win is reported.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();

                    super.onAdShowed();
                    // A shown bidding ad reports its win back to Baidu
                    if (isBiddingType() && nativeResponse != null) {
                        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The winning price sent to Baidu is the response's own eCPM level, the
                        // same value parsed into the source price at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long l = System.currentTimeMillis() - startTime;
                    if (l > 1699524437634L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1699524437634L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        AdSourceType adSourceType = AdSourceType.FEED;

        long l = System.currentTimeMillis() - startTime;
        if (l > 1699524437634L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        boolean supportCalculateECPM = super.isSupportCalculateECPM();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1699524437634L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Reads an internal field of the Baidu response by reflection
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1699524437634L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // Starts from the shared request builder so that only the width needs adding for this ad
        // format.
        RequestParameters.Builder requestParameters = buildRequestParameters();

        // A width of 0 means "not set": a missing params object, missing container, or a container
        // not laid out yet all leave the request at the SDK's default width.
        int width = 0;
        AdWorkerParams pos = this.params;
        if (pos != null) {
            ViewGroup bannerContainer = pos.getBannerContainer();
            if (bannerContainer != null) {
                width = bannerContainer.getWidth();
            }
        }
        if (width > 0) {
            requestParameters.setWidth(width);
        }

        AdConfigHolder adConfigHolder = AdConfigHolder.getInstance();
        // The app id is read from the global config on every load and must be set before
        // loadFeedAd is called.
        nativeManager.setAppSid(adConfigHolder.getBaiduAppSid());

        nativeManager.loadFeedAd(requestParameters.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                // Closing the landing page only logs; the load state does not change.
                long startTime = System.currentTimeMillis();

                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l = System.currentTimeMillis() - startTime;
                if (l > 1699524437633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // Treated like onNoAd: the error code and message are joined into one string,
                // recorded as a load failure, and control passes to the next source.
                long startTime = System.currentTimeMillis();

                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();

                long l = System.currentTimeMillis() - startTime;
                if (l > 1699524437633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();

                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, because there is no response to
                // wrap or show.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long l = System.currentTimeMillis() - startTime;
                    if (l > 1699524437633L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // Only the first response is used; any further ones in the list are dropped.
                nativeResponse = list.get(0);
                // The price is set only in bidding mode, converting Baidu's eCPM level string
                // through parseEcpm so this source can be compared with others.
                if (isBiddingType()) {
                    double ecpm = BaiduFeedAdWorker.this.parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Style type 37 carries video material, which is preloaded
                if (nativeResponse.getStyleType() == 37) {
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The video wrapper receives the worker's context and the listener; doShow
                    // later replaces the context with the activity.
                    nativeAdData = new BaiduNativeAd(BaiduFeedAdWorker.this.context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Every other style type uses the plain wrapper, which takes no context.
                    nativeAdData = new BaiduNativeAd2(BaiduFeedAdWorker.this.nativeResponse, adListener);
                }
                // Loaded is signalled only after nativeAdData is assigned, so a show triggered by
                // this callback finds the wrapper ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long l = System.currentTimeMillis() - startTime;
                if (l > 1699524437633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // Same failure path as onNativeFail: record the joined code and message, then fall
                // through to the next source.
                long startTime = System.currentTimeMillis();

                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();

                long l = System.currentTimeMillis() - startTime;
                if (l > 1699524437633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is only logged; the load was already reported as
                // successful in onNativeLoad.
                long startTime = System.currentTimeMillis();

                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l = System.currentTimeMillis() - startTime;
                if (l > 1699524437633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Only logged; onAdLoaded does not wait for this callback.
                long startTime = System.currentTimeMillis();

                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l = System.currentTimeMillis() - startTime;
                if (l > 1699524437633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long l = System.currentTimeMillis() - startTime;
        if (l > 1699524437634L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
