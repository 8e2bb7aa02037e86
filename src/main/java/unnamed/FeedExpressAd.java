/*
 * Requests one interstitial-style express ad through the ad SDK, renders it, and reports its life
 * cycle to the shared ad listener. buildAdSlot sizes the request from the position's ad style
 * through scaleSize, and both loadAd and getBiddingToken use it, so the token and the load
 * describe the same slot. loadAd keeps the first returned ad and its interaction listener in
 * fields, doShow reuses both, and destroy clears the ad. A load error, an empty result or a render
 * failure hands control to loadNext, while onAdLoaded is sent only once rendering succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

/**
 * Express interstitial loader with bidding support; it uses positionId, adMarkup, adListener,
 * AD_LOG_TAG and the stat and fallback helpers without declaring them here.
 */
@Deprecated
public class FeedExpressAd extends CsjBiddingAdLoader {


    /**
     * First ad of the latest successful load; null before any load completes and after destroy,
     * and while it is null doShow does nothing.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept in a field so doShow can reattach the same callbacks that were set before render.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Read once in the constructor; it selects the height ratio used by scaleSize.
     */
    private int adStyle;

    public FeedExpressAd(Context ctx, AdSource sdkSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String preLoadId) {
        super(ctx, sdkSource, positionConfigItem, adListener, adWorkerParams, preLoadId);
        adStyle = positionConfigItem.getAdStyle();

    }

    /**
     * Builds a request for exactly one ad with a 350-wide express view whose height comes from
     * scaleSize. When adMarkup is non-empty the slot carries it as the bid payload, otherwise it
     * is a plain request. applyBiddingParams runs after withBid, on the same builder, before
     * build.
     */
    private AdSlot buildAdSlot(){
        long enter = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350,  scaleSize( 350))
                .setImageAcceptedSize(640,320);
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        // elapsed-time trace; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1699524437727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }
    /**
     * Returns the height for a given width by ad style, dividing before multiplying, so remainders
     * are dropped. For 350, style 52 gives 350, style 53 gives 350/2*3 = 175*3 = 525, and style 54
     * gives 350/3*2 = 116*2 = 232. Any other style falls through to 0.
     */
    private int scaleSize(int expectSize){
        long enter = System.currentTimeMillis();
        if(adStyle == 52){
            long elapsed = System.currentTimeMillis() - enter;
            if (elapsed > 1699524437727L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expectSize;
        } else if(adStyle == 53) {
            int res = expectSize / 2 * 3;
            long elapsed = System.currentTimeMillis() - enter;
            if (elapsed > 1699524437727L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  res;
        } else if(adStyle == 54) {
            int res = expectSize / 3 * 2;
            long elapsed = System.currentTimeMillis() - enter;
            if (elapsed > 1699524437727L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  res;
        }
        long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1699524437727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
    /**
     * Starts an asynchronous load and returns at once; every outcome arrives later through the
     * listener below.
     */
    @Override
    protected void loadAd() {

        long enter = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNativeLoader = createTTAdNative();
        adNativeLoader.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                long enter = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadFailStat(code+StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - enter;
                if (elapsed > 1699524437726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                long enter = System.currentTimeMillis();
                // A null or empty list counts as a failure and goes straight to loadNext, without
                // a fail stat being recorded.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - enter;
                    if (elapsed > 1699524437726L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; its media extras are handed to applyRequestIds before
                // any listener is attached.
                expressAd = ads.get(0);
                Map<String, Object> map = expressAd.getMediaExtraInfo();
                applyRequestIds(map);
                expressAd.setDownloadListener(new AppDownloadListener(FeedExpressAd.this));
                // Built anew on each load; dismiss, click and show are each forwarded to
                // adListener only when it is non-null.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long enter = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - enter;
                        if (elapsed > 1699524437726L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long enter = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - enter;
                        if (elapsed > 1699524437726L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long enter = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - enter;
                        if (elapsed > 1699524437726L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                        long enter = System.currentTimeMillis();
                        LogUtils.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - enter;
                        if (elapsed > 1699524437726L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long enter = System.currentTimeMillis();

                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - enter;
                        if (elapsed > 1699524437726L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before render so the render success and failure
                // callbacks reach it.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long elapsed = System.currentTimeMillis() - enter;
                if (elapsed > 1699524437726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1699524437727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放原生插屏的资源
     */
    @Override
    public void destroy() {
        long enter = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1699524437727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {

        long enter = System.currentTimeMillis();
        if (expressAd != null && activity != null) {

            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1699524437727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long enter = System.currentTimeMillis();
        JSONObject result = getExpressAdJson();
        long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1699524437727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Reads a non-public field of the SDK ad object by reflection, then invokes a no-argument
     * method declared on that field's value and casts its result to JSONObject. expressAd must be
     * non-null; if the SDK class lacks the field or method, getDeclaredField or getDeclaredMethod
     * throws.
     */
    protected JSONObject getExpressAdJson() throws Throwable{
        long enter = System.currentTimeMillis();
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object adModel = field.get(expressAd);
        Method method = adModel.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject adJson = (JSONObject) method.invoke(adModel);
        long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1699524437727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }
    @Override
    protected String getBiddingToken() {
        long enter = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        String token14 = TTAdSdk.getAdManager().getBiddingToken(adSlot,true,2);
        long elapsed = System.currentTimeMillis() - enter;
        if (elapsed > 1699524437726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token14;
    }

}
