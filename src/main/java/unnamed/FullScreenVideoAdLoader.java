/*
 * Wraps the Baidu full-screen video ad as one ad source in the shared loader framework.
 * loadAfterInit creates the SDK ad, registers a listener that turns SDK events into IAdListener
 * calls, and starts the request; the ad counts as loaded only once its video has downloaded. For
 * bidding sources the eCPM is read at that point, bidding success is reported to the SDK when the
 * ad is shown, and biddingECPMLoss reports a lost bid. The SDK ad field is shared by every method
 * and is null until loadAfterInit has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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
 * Each instance serves one ad position and one request; the constructor only passes its arguments
 * on to the base loader.
 */
public class FullScreenVideoAdLoader extends BaseStatisticsAdLoader{

    /**
     * Set only in loadAfterInit. biddingECPMLoss and onAdShow check it for null, but doShow and
     * getAdObject use it directly, so they must run after loadAfterInit.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdLoader(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, config, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long fStartTime=System.currentTimeMillis();
        super.biddingECPMLoss(loader);
        if (fullScreenVideoAd != null) {
            String ecpmLabel = getEcpmLabel();
            HashMap adinfo = buildReportParams(loader);
            LogUtils.debugMessage(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+ StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+ecpmLabel+StringDecoder.decode(new byte[]{},new byte[]{})+adinfo.toString());
            fullScreenVideoAd.biddingFail(ecpmLabel,adinfo);
        }
        long fEndTime=System.currentTimeMillis();
        long fTimeResult=fEndTime-fStartTime;
        if (fTimeResult>1699524437626L){
            System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long fStartTime=System.currentTimeMillis();
        fullScreenVideoAd.show();
        long fEndTime=System.currentTimeMillis();
        long fTimeResult=fEndTime-fStartTime;
        if (fTimeResult>1699524437626L){
            System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long fStartTime=System.currentTimeMillis();
        AdSourceType fAdSourceTypeResult=AdSourceType.FULL_VIDEO;
        long fEndTime=System.currentTimeMillis();
        long fTimeResult=fEndTime-fStartTime;
        if (fTimeResult>1699524437626L){
            System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return fAdSourceTypeResult;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long fStartTime=System.currentTimeMillis();
        boolean fBooleanResult=super.isSupportCalculateECPM();
        long fEndTime=System.currentTimeMillis();
        long fTimeResult=fEndTime-fStartTime;
        if (fTimeResult>1699524437626L){
            System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return fBooleanResult;
    }

    @Override
    protected Object getAdObject() throws Throwable  {
        long fStartTime=System.currentTimeMillis();
        // Reads the SDK's inner ad object through two nested private fields
        Object fObjectResult=ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get()).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long fEndTime=System.currentTimeMillis();
        long fTimeResult=fEndTime-fStartTime;
        if (fTimeResult>1699524437626L){
            System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return fObjectResult;
    }

    @Override
    protected void loadAfterInit() {
        long fStartTime=System.currentTimeMillis();
        // Each callback first checks adListener for null, so a loader without a listener still
        // runs its bidding and failure steps.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long fStartTime=System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if(fullScreenVideoAd!=null) {
                    LogUtils.debugMessage(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long fEndTime=System.currentTimeMillis();
                long fTimeResult=fEndTime-fStartTime;
                if (fTimeResult>1699524437625L){
                    System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long fStartTime=System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if(isBiddingType()){
                    double eCpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(eCpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long fEndTime=System.currentTimeMillis();
                long fTimeResult=fEndTime-fStartTime;
                if (fTimeResult>1699524437625L){
                    System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long fStartTime=System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                loadNext();
                long fEndTime=System.currentTimeMillis();
                long fTimeResult=fEndTime-fStartTime;
                if (fTimeResult>1699524437625L){
                    System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long fStartTime=System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long fEndTime=System.currentTimeMillis();
                long fTimeResult=fEndTime-fStartTime;
                if (fTimeResult>1699524437625L){
                    System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long fStartTime=System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long fEndTime=System.currentTimeMillis();
                long fTimeResult=fEndTime-fStartTime;
                if (fTimeResult>1699524437625L){
                    System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long fStartTime=System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long fEndTime=System.currentTimeMillis();
                long fTimeResult=fEndTime-fStartTime;
                if (fTimeResult>1699524437625L){
                    System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long fStartTime=System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long fEndTime=System.currentTimeMillis();
                long fTimeResult=fEndTime-fStartTime;
                if (fTimeResult>1699524437625L){
                    System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long fStartTime=System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long fEndTime=System.currentTimeMillis();
                long fTimeResult=fEndTime-fStartTime;
                if (fTimeResult>1699524437625L){
                    System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long fStartTime=System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long fEndTime=System.currentTimeMillis();
                long fTimeResult=fEndTime-fStartTime;
                if (fTimeResult>1699524437625L){
                    System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

        }, false);
       // The request parameters come from the base loader's builder and must be set before load()
       // so they go with the request.
       fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
       fullScreenVideoAd.setAppSid(AdConfigHolder.getInstance().getAppSid());
       // Starts the asynchronous request. The outcome comes back through onVideoDownloadSuccess,
       // onVideoDownloadFailed or onAdFailed.
       fullScreenVideoAd.load();
        long fEndTime=System.currentTimeMillis();
        long fTimeResult=fEndTime-fStartTime;
        if (fTimeResult>1699524437625L){
            System.out.println(fTimeResult+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
