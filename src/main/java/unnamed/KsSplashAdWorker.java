/*
 * Loads a splash-screen ad through KsAdSDK's load manager, keeps it, and later renders its view
 * into the container carried by the worker params. loadAd runs requestSplashAd once runIfSdkReady
 * allows it. The load callback either stores the ad and reports onAdLoaded, or hands off through
 * loadNext and records a failure stat. doShow then calls renderSplashAd, whose interaction
 * listener maps the SDK's show, click, skip, end and error events onto adListener. splashAd is the
 * shared state, so doShow and getAdvertisersInformation rely on a successful load having set it
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;

/**
 * 快手开屏广告
 */
public class KsSplashAdWorker extends KsBiddingAdLoader {

    /**
     * Assigned only in onSplashScreenAdLoad, and only for a non-null ad, so it stays null until a
     * load succeeds. doShow checks it before rendering, but getAdvertisersInformation uses it
     * without a check.
     */
    private KsSplashScreenAd splashAd;
    
    /**
     * Passes every argument unchanged to KsBiddingAdLoader; no request is started here, only in
     * loadAd.
     */
    public KsSplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, requestInfo, adListener, adWorkerParams, requestId);
    }
    
    /**
     * Asks the loaded ad for its view, bound to the given activity, and attaches that view to
     * container. The listener passed here is the only route by which display outcomes reach
     * adListener. Callers must make sure splashAd is non-null, as doShow does.
     */
    private void renderSplashAd(Activity ctx, ViewGroup container) {
        long startTimeStat = System.currentTimeMillis();
        View splashView = splashAd.getView(ctx, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long startTimeStat = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The click is forwarded only when a listener is set, so a null adListener is
                // tolerated here.
                if (adListener != null) adListener.onAdClicked();
                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437547L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A natural end reports onAdClosed, and so does onSkippedAd, which means a listener
            // cannot tell the two apart.
            @Override
            public void onAdShowEnd() {
                long startTimeStat = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClosed();
                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437547L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int errCode, String extra) {

                long startTimeStat = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                // Show errors reach only listeners that implement IAdListener2, wrapped with the
                // SDK's code and extra text. A plain IAdListener gets no call for this event, and
                // the instanceof test also rules out a null adListener.
                if (adListener instanceof IAdListener2) ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, extra));
                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437547L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long startTimeStat = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's show start becomes onAdShowed, the signal that the splash is actually
                // on screen.
                if (adListener != null) adListener.onAdShowed();
                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437547L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The three download-tips dialog callbacks forward nothing to adListener.
            @Override
            public void onDownloadTipsDialogCancel() {
                long startTimeStat = System.currentTimeMillis();

                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437547L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTimeStat = System.currentTimeMillis();

                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437547L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long startTimeStat = System.currentTimeMillis();

                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437547L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long startTimeStat = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Skipping is reported the same way as a finished show, as onAdClosed.
                if (adListener != null) adListener.onAdClosed();
                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437547L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // If getView returns null, nothing is added to the container and no listener call is made
        // from here.
        if (splashView != null) {

            container.addView(splashView);
        }
        long useTimeStat = System.currentTimeMillis() - startTimeStat;
        if (useTimeStat > 1699524437548L) {
            System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private void requestSplashAd() {
        long startTimeStat = System.currentTimeMillis();

        // The scene comes from the base class's createSceneBuilder and is built with no extra
        // settings in this class.
        KsScene scene = createSceneBuilder()
                .build();

        // The load is asynchronous: the outcome arrives later through exactly one of onError or
        // onSplashScreenAdLoad, not as a return value.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                long startTimeStat = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg
                );
                // loadNext passes the request on to the next source first. The fail stat then
                // records the error code and message joined into one string.
                loadNext();
                loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437546L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //请求完成的回调方法
            @Override
            public void onRequestResult(int requestSize) {
                // requestSize is ignored; only the load and error callbacks drive the flow.
                long startTimeStat = System.currentTimeMillis();

                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437546L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                long startTimeStat = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + ad);
                // A null ad is handled like an error, with loadNext plus a fail stat. The early
                // return leaves splashAd untouched, so any ad stored before stays in place.
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long useTimeStat = System.currentTimeMillis() - startTimeStat;
                    if (useTimeStat > 1699524437546L) {
                        System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                splashAd = ad;
                // The placement request id is applied from the SDK's media extra info before
                // onAdLoaded is reported.
                applyPlacementRequestId(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long useTimeStat = System.currentTimeMillis() - startTimeStat;
                if (useTimeStat > 1699524437546L) {
                    System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long useTimeStat = System.currentTimeMillis() - startTimeStat;
        if (useTimeStat > 1699524437548L) {
            System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    protected void loadAd() {
        long startTimeStat = System.currentTimeMillis();
        // The request is deferred until runIfSdkReady runs this lambda, so loadAd returns without
        // waiting for the SDK or the ad.
        runIfSdkReady(() -> {
            requestSplashAd();
        });
        long useTimeStat = System.currentTimeMillis() - startTimeStat;
        if (useTimeStat > 1699524437547L) {
            System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    protected void doShow(Activity ctx) {

        long startTimeStat = System.currentTimeMillis();
        // All three of splashAd, params and its banner container must be present. Otherwise doShow
        // renders nothing and makes no listener call.
        if (splashAd != null && null != params && null != params.getBannerContainer()) {
            renderSplashAd(ctx, params.getBannerContainer());
        }

        long useTimeStat = System.currentTimeMillis() - startTimeStat;
        if (useTimeStat > 1699524437548L) {
            System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        //反射获取广告来源
        long startTimeStat = System.currentTimeMillis();
        // The field is looked up on splashAd's runtime class under a decoded name and read through
        // reflection. A missing field makes getDeclaredField throw NoSuchFieldException, and a
        // null splashAd throws NullPointerException; both propagate through the throws clause.
        Class<?> clazz = splashAd.getClass();
        Field adTemplateField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adTemplateField.get(splashAd);
        AdInfo adInfo = null;
        // The result is the first AdInfo in the template's list, or null when the template is null
        // or the list is empty. A null adInfoList itself would throw here.
        if (adTemplate != null && adTemplate.adInfoList.size()>0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long useTimeStat = System.currentTimeMillis() - startTimeStat;
        if (useTimeStat > 1699524437548L) {
            System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeStat = System.currentTimeMillis();
        long useTimeStat = System.currentTimeMillis() - startTimeStat;
        if (useTimeStat > 1699524437548L) {
            System.out.println(useTimeStat+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that eCPM can be calculated for this worker, whatever the state of
        // splashAd.
        return true;
    }
}
