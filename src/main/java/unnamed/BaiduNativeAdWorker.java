/*
 * Requests a Baidu feed ad through BaiduNativeManager and turns the first returned NativeResponse
 * into the loader's nativeAdData, which is later rendered by doShow. loadAfterInit sends the
 * request and its listener stores the response, records its eCPM for bidding sources, picks
 * BaiduNativeAd or BaiduNativeAd2 by style type and signals onAdLoaded. An empty result or a
 * failure records the failure and calls loadNext. The stored nativeResponse is shared state: the
 * win report on show, the loss report and getAdObject all depend on a successful load having set
 * it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

/**
 * 百度信息流广告
 */
public class BaiduNativeAdWorker extends BaseStatisticsAdLoader{
    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; each later successful load replaces it.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem
            , IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(ctx, adSource, adPositionItem, adListener, adWorkerParams, appId);
        // positionId and context come from the base loader, so the manager can only be built after
        // the super call has set them.
        this.nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {

    	long startTime = System.currentTimeMillis();
		
		
        // The base loss handling always runs; Baidu is told of the loss only if a response was
        // loaded, since there is nothing to report against otherwise.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null){
            // The price label comes from getEcpmLabel and the extra report parameters from
            // buildReportParams(winner), both defined in the base loader.
            String winnerPrice = getEcpmLabel();
            HashMap lossParams = buildReportParams(winner);
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice+StringDecoder.decode(new byte[]{}, new byte[]{}) + lossParams.toString());
            // Sends the price label and parameters to Baidu as a failed bid for this response.
            nativeResponse.biddingFail(winnerPrice,lossParams);
        }
    	
		
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1699524437623L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    protected void doShow(Activity activity) {

		
		long startTime = System.currentTimeMillis();
		
		
        if (nativeAdData == null){
        }else {
            // Only BaiduNativeAd receives the showing activity as its context; BaiduNativeAd2 is
            // constructed without one.
            if (nativeAdData instanceof BaiduNativeAd ){
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            // The listener wraps adListener, and onAdShowed calls super first so the base show
            // handling still runs before the bidding win is reported.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {

					
					long startTime = System.currentTimeMillis();
					
					
                    super.onAdShowed();
                    // The win is reported only for bidding-type sources that hold a loaded
                    // response, and the price sent back is the response's own eCPM level.
                    if (isBiddingType() && nativeResponse != null) {
                        //调用接口实现win竞胜
                        LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());

                        
                    }
					
					
					long costTime = System.currentTimeMillis() - startTime;
					if (costTime > 1699524437623L) {
						System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                }

            });
        }
        // Set before rendering and also when nativeAdData is null, so renderNativeView always sees
        // style 2 from this worker.
        adStyle = 2;

        renderNativeView();
		
		
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1699524437623L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    protected AdSourceType getAdSourceType() {

		
		long startTime = System.currentTimeMillis();
		
		
        // This worker always reports itself as a feed source.
        AdSourceType adType = AdSourceType.FEED;
		
		
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1699524437623L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return adType;
    }

    @Override
    public boolean isSupportCalculateECPM() {

		
		long startTime = System.currentTimeMillis();
		
		
        // Defers entirely to the base loader's decision.
        boolean isSupport = super.isSupportCalculateECPM();
		
		
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1699524437623L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return isSupport;
    }

    @Override
    protected Object getAdObject() throws Throwable {

		
		long startTime = System.currentTimeMillis();
		
		
        // Reads a named field from the loaded response by reflection; a failed lookup surfaces as
        // the Throwable this method declares.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		
		
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1699524437623L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return adObject;
    }

    @Override
    protected void loadAfterInit() {
		
		
		long startTime = System.currentTimeMillis();
		
		
        // Request parameters come from the base loader's builder and are built fresh for each
        // load.
        RequestParameters requestParameters = buildRequestParameters().build();
		
        // The app sid is taken from the global config holder on every load and must be set before
        // loadFeedAd issues the request.
        nativeManager.setAppSid(AdConfigHolder.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {

				
				long startTime = System.currentTimeMillis();
				
				
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failed load: the failure is recorded and
                // loadNext moves on, so onAdLoaded is not called.
                if (list == null || list.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                }else {
                    // Only the first response is kept; any further entries in the list are
                    // ignored.
                    BaiduNativeAdWorker.this.nativeResponse = list.get(0);
                    if (isBiddingType()){
                        // For bidding sources the eCPM level string is parsed with parseEcpm and
                        // stored as this source's current price, which later comparisons between
                        // sources can use.
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // Style type 37 gets BaiduNativeAd, built with the context and listener, and
                    // its video material is preloaded; the cast requires the response to be an
                    // XAdNativeResponse.
                    if (nativeResponse.getStyleType() == 37){
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        BaiduNativeAdWorker.this.nativeAdData = new BaiduNativeAd(context, BaiduNativeAdWorker.this.nativeResponse , adListener);
                        ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                    }else {
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Every other style type is wrapped by BaiduNativeAd2.
                        BaiduNativeAdWorker.this.nativeAdData = new BaiduNativeAd2(BaiduNativeAdWorker.this.nativeResponse, adListener);
                    }
                    // adListener may be null, so the loaded signal is sent only when a listener
                    // exists.
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                }
				
				
				long costTime = System.currentTimeMillis() - startTime;
				if (costTime > 1699524437622L) {
					System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }

            @Override
            public void onNativeFail(int i, String s) {

				
				long startTime = System.currentTimeMillis();
				
				
                // Joins the error code and message into one text, so code 3001 with message "no
                // fill" yields a string starting with 3001 and ending with "no fill".
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                // The same text is logged and recorded as the failure reason before loadNext tries
                // the next option.
                loadFailStat(msg);

                loadNext();

                
				
                
				long costTime = System.currentTimeMillis() - startTime;
				if (costTime > 1699524437622L) {
					System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }

            // Handled the same way as onNativeFail: log, record the failure, then call loadNext.
            @Override
            public void onNoAd(int i, String s) {

				
				long startTime = System.currentTimeMillis();
				
				
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                loadFailStat(msg);

                loadNext();
				
                
				long costTime = System.currentTimeMillis() - startTime;
				if (costTime > 1699524437622L) {
					System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }

            // Only logs; loading does not wait for the video preload started for style 37.
            @Override
            public void onVideoDownloadSuccess() {

				
				long startTime = System.currentTimeMillis();
				
				
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


				
				long costTime = System.currentTimeMillis() - startTime;
				if (costTime > 1699524437622L) {
					System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }

            // Only logs; a failed video download does not mark the load as failed or call
            // loadNext.
            @Override
            public void onVideoDownloadFailed() {

				
				long startTime = System.currentTimeMillis();
				
				
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


				
				long costTime = System.currentTimeMillis() - startTime;
				if (costTime > 1699524437622L) {
					System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }

            // Closing the landing page is only logged and changes no state.
            @Override
            public void onLpClosed() {

				
				long startTime = System.currentTimeMillis();
				
				
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


				
				long costTime = System.currentTimeMillis() - startTime;
				if (costTime > 1699524437622L) {
					System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }
        });
		
		
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1699524437623L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
}
