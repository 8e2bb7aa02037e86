/*
 * Requests a Baidu express (template-rendered) feed ad through a BaiduNativeManager, keeps the
 * first returned ExpressResponse, renders it and, when shown, adds its view to the host's banner
 * container. loadAfterInit starts the asynchronous request. Load failures, empty results, no-ad
 * replies and render failures each record a failure stat and call loadNext. A successful load
 * stores the response, sets its price in bidding mode, attaches an interaction listener and calls
 * render(), and only render success reports onAdLoaded. The expressResponse field is written by
 * that load callback and read by doShow, biddingECPMLoss and getAdObject, so showing and loss
 * reporting do something only after a load has stored a response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
 * Fills in the BaseStatisticsAdLoader hooks: loadAfterInit fetches and renders the ad, doShow
 * attaches it, and the bidding and type methods report results for this source.
 */
public class BaiduExpressFeedAd extends BaseStatisticsAdLoader {

    /**
     * Set in onNativeLoad only when the returned list is non-empty; an empty or failed load leaves
     * whatever value it held before. doShow and biddingECPMLoss check it for null.
     */
    private ExpressResponse expressResponse;

    /**
     * Built once from positionId, which is read only after the super constructor has returned;
     * every loadAfterInit call reuses this manager.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * 该样式的广告按屏幕宽度的 3/4 展示
     */
    private static final int EXPRESS_STYLE_TYPE_WIDE = 41;

    public BaiduExpressFeedAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adType) {
        super(context, source, positionConfigItem, listener, adWorkerParams, adType);

        nativeManager = new BaiduNativeManager(context,positionId);
    }

    /**
     * Calls the base handling first, then reports the loss to Baidu only if an ad was actually
     * loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lowerLossInfo) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(lowerLossInfo);
        if(expressResponse != null){
            // The price sent is this loader's own eCPM label, not the winner's price.
            String price = getEcpmLabel();
            // The report parameters come from lowerLossInfo, the loader passed in as the winner of
            // the comparison.
            HashMap<String, Object> biddingParams = buildReportParams(lowerLossInfo);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingParams.toString());
            expressResponse.biddingFail(price,biddingParams);
        }
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1699524437630L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only when there is a stored, still-available response, a banner container from the
     * worker params and a non-null express view. Any missing piece ends in notifyShowFailed with
     * code -100, and both failure branches use that same code.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        View mBannerView = null;
        ViewGroup.LayoutParams params = null;
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            mBannerView = expressResponse.getExpressAdView();
            if (this.params.getBannerContainer() != null && mBannerView != null) {
                    // For the wide style the width is integer arithmetic with the multiply first,
                    // e.g. a 1080 px screen gives 1080*3/4 = 810 px and 1081 px gives 3243/4 = 810
                    // px. Other styles fill the container's width, and both keep wrap-content
                    // height.
                    if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE_WIDE) {
                        params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                // The activity passed to doShow is bound to the response before the view is added
                // to the container.
                expressResponse.bindInteractionActivity(activity);
                this.params.getBannerContainer().addView(mBannerView, params);
            } else {
                notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1699524437630L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always classifies this loader as a feed ad, whatever the response's style type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1699524437630L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FEED;
    }

    /**
     * Returns the base class's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean b = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1699524437630L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Reads a field out of the stored response by reflection. Reflection errors propagate through
     * the declared Throwable.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1699524437630L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * Builds the request from the base parameters and hands it to the shared manager, then returns
     * at once. All outcomes arrive later in the listener below.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters()
                .build();

        // The app SID is read from the AdConfigHolder singleton on every load, so a changed value
        // is used by the next request.
        nativeManager.setAppSid(AdConfigHolder.getInstance().getAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            /**
             * 落地页关闭回调
             */
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) > 1699524437629L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载失败
             * @param reason
             */
            @Override
            public void onNativeFail(int code, String reason) {
                long startTime = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();

                long endTime = System.currentTimeMillis();
                if((endTime - startTime) > 1699524437629L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载完成
             *
             * @param ads
             */
            @Override
            public void onNativeLoad(List<ExpressResponse> ads) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failure and returns before the field is
                // assigned or anything is rendered.
                if (ads == null || ads.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long endTime = System.currentTimeMillis();
                    if((endTime - startTime) > 1699524437629L){
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; any further responses in the list are dropped.
                expressResponse = ads.get(0);

                // In bidding mode, the ECPM level string is parsed into a double and set as this
                // source's current price, so the base loader can compare it.
                if(isBiddingType()){
                    double ecpmPrice = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // Render results arrive on this listener, so it is attached before render() is
                // called at the end of this callback.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so each forward to it is guarded.
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        if((endTime - startTime) > 1699524437629L){
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        if (expressResponse != null) {
                            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long endTime = System.currentTimeMillis();
                        if((endTime - startTime) > 1699524437629L){
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        long startTime = System.currentTimeMillis();
                        String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                        LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                        loadFailStat(error);
                        loadNext();
                        long endTime = System.currentTimeMillis();
                        if((endTime - startTime) > 1699524437629L){
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }
                        long endTime = System.currentTimeMillis();
                        if((endTime - startTime) > 1699524437629L){
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if((endTime - startTime) > 1699524437629L){
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Starts rendering. The outcome comes back through onAdRenderSuccess or
                // onAdRenderFail above.
                expressResponse.render();
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) > 1699524437629L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 无广告返回
             */
            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) > 1699524437629L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**视频广告，下载失败*/
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) > 1699524437629L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /** 视频广告，下载成功 */
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if((endTime - startTime) > 1699524437629L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1699524437630L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
