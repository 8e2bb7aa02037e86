/*
 * Loads one native express ad through the com.qq.e SDK and shows it centred inside the banner
 * container held in params. loadAd builds a listener whose callbacks store the first loaded view
 * in adView, pass its eCPM and extras to the base class, and forward load, exposure, click and
 * close events to adListener. No fill or an empty result moves on with loadNext. doShow, the two
 * bidding reports and the reflection lookup all work on the shared adView, so they only take
 * effect after onADLoaded has run. The view is destroyed when the observer set up in doShow fires.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdWorker extends RewardVideoLoader {
    /**
     * The first view from the latest successful load, or null until onADLoaded gets a non-empty
     * list. Most paths check it for null, but fetchAdInfoJson dereferences it directly, so calling
     * that before a load throws.
     */
    private NativeExpressADView adView;

    public NativeExpressAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem posConfig, IAdListener adListener, AdWorkerParams params, String adType) {
        super(ctx, adsource, posConfig, adListener, params, adType);
    }
    /**
     * This is the only cleanup path in the class and runs from the callback registered in doShow.
     * The null check covers a callback that fires when no view was ever stored.
     */
    private void destroyAdView() {
                long startTime = System.currentTimeMillis();
                if (adView != null) {
                    adView.destroy();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener expressAdListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On no fill it reports to requestBidding with an empty string, 0 and 3. It then
                // advances with loadNext and records the failure as the error code and message
                // joined by a separator.
                requestBidding("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524437808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only element 0 is used, which matches the single-ad request made by loadAD(1). A
                // null or empty list calls loadNext but, unlike onNoAD, records no failure stat.
                if (list != null && !list.isEmpty()) {
                    adView = list.get(0);
                    AdData adData = adView.getBoundData();
                    // If there is no bound data, updateEcpmPrice is skipped, so no price is passed
                    // on for this load.
                    if (adData != null) {
                        updateEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    applyExtras(adView.getExtraInfo());
                    // The flag is set before onAdLoaded, so a listener that reads it during the
                    // callback already sees true.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524437808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524437808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524437808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524437808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524437808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524437808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524437808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // 1. 创建NativeExpressAD对象
        Context context = getActivity();
        // getActivity can return null. The SDK is then built with the application context instead.
        if (context == null) {
            context = application;
        }
        // The width is in dp and falls back to 320 when there is no container or its inner width
        // is not positive, for example before layout. For example, a 1080 px container with 24 px
        // padding on each side leaves 1032 px, which px2dp at density 3 turns into 344 dp. Height
        // is left to the SDK through AUTO_HEIGHT.
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null){
            ViewGroup container = params.getBannerContainer();
            int w = container.getWidth()-container.getPaddingLeft()-container.getPaddingRight();
            if (w > 0){
                adWidth = SizeUtils.px2dp(w);
            }
        }

        NativeExpressAD nativeExpressAD = null;
        // A null or empty extraParam selects the four-argument constructor. Any other value is
        // passed as the fifth argument.
        if (TextUtils.isEmpty(extraParam)){
            nativeExpressAD = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, expressAdListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, expressAdListener, extraParam);
        }

        // 2. 设置视频参数
        nativeExpressAD.setVideoOption(
                new VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true)
                        .build());

        // 3. 加载广告
        nativeExpressAD.loadAD(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's raw JSON by walking the SDK's internal fields through reflection
    protected JSONObject fetchAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The JSON is reached through four reflective field reads. The first two read from the
        // runtime classes of adView and of the object it holds. The last two read from the
        // superclass of each object, because those fields are declared there. A null at any step
        // throws at getClass(), and a last value that is not a JSONObject fails the cast. All of
        // these errors propagate to the caller.
        Object nativeAdDataRef = ReflectUtil.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nativeAdContainerRef = ReflectUtil.getFieldValue(nativeAdDataRef, nativeAdDataRef.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDataRef = ReflectUtil.getFieldValue(nativeAdContainerRef, nativeAdContainerRef.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(adDataRef, adDataRef.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected void reportBiddingResult(String winNoticeUrl, int winPrice) {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            adView.sendLossNotification(winPrice, 1, winNoticeUrl);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The getParent() check keeps a second call from re-adding a view that is already
        // attached, which Android's addView rejects. A missing container or missing params makes
        // the call do nothing.
        if (adView != null && adView.getParent() == null && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                // render() is started before the view is attached. Its outcome only reaches the
                // logging render callbacks.
                adView.render();
                // The wrapper spans the container's width with wrap-content height, and the ad
                // inside it is centred. This keeps an ad narrower than the container in the
                // middle.
                FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout adViewContainer = new FrameLayout(activity);
                containerLp.gravity = Gravity.CENTER;
                container.addView(adViewContainer, containerLp);

                FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                adLp.gravity = Gravity.CENTER;
                adViewContainer.addView(adView, adLp);
                // Hands the wrapper, the view and destroyAdView to DetachObserver.observe.
                com.telmeno.core.adcore.ad.controller.DetachObserver.observe(adViewContainer, adView, () ->{
                    destroyAdView();
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject advertisementInformationJSON = fetchAdInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisementInformationJSON;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
