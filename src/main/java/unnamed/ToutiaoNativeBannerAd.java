/*
 * Loads and shows a single express-template banner through the TTAdNative API within the
 * BaseAdWorker lifecycle. loadAd builds an AdSlot sized to the banner container, requests one ad
 * and renders it. Only a successful render stores the view and its size and reports onAdLoaded. A
 * request error or a render failure records a failure and calls loadNext, and an empty result
 * calls loadNext alone. doShow later wraps the stored view in a centered FrameLayout inside the
 * container and attaches dislike handling, so it depends on the expressAd, bannerView,
 * interactionListener and size fields filled during loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeBannerAd extends BaseAdWorker{

    /**
     * Set when the ad loads and cleared by destroy. Null means nothing is loaded or the ad was
     * already destroyed, and doShow and fetchAdvertiserJson check for that.
     */
    private TTNativeExpressAd expressAd;
    private View bannerView;
    /**
     * Stored so that doShow can reattach the same callbacks that were set at load time.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Rendered size after sp2px conversion. Both stay zero until onRenderSuccess runs, and then
     * doShow adds the view at its own size.
     */
    private int expectedWidth;
    private int expectedHeight;
    public ToutiaoNativeBannerAd(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem adConfig, IAdListener sdkAdListener, AdWorkerParams params, String adUnitId) {
        super(ctx, config, adConfig, sdkAdListener,params, adUnitId);
    }


    /**
     * Builds the request slot for both loadAd and getBiddingToken, so both use the same code id,
     * width and bid markup.
     */
    private AdSlot buildAdSlot(){
        // Fallback width, used when there is no container or its inner width is not positive, for
        // example before layout.
        int expectedAdWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            // Horizontal padding is excluded. A 1080-wide container with 24 padding on each side
            // gives 1032, which is then passed through PixelUtils.dp2px before use.
            int width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (width > 0) {
                width = PixelUtils.dp2px(width);
                expectedAdWidth = width;
            }
        }

        // A height of 0 is given with the chosen width, and only one ad is requested.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectedAdWidth, 0)
                .setImageAcceptedSize(640, 320);

        // Bid markup is attached only when it is non-empty, so plain loads send the slot without
        // it.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyBiddingParams(builder);
        return builder.build();
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        createTTAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The failure stat combines the SDK error code and message, then the next source
                // is tried.
                loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) +s);
                LogUtils.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+i+StringDecoder.decode(new byte[]{},new byte[]{})+s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list moves on to the next source without calling loadFailStat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // Only the first ad is used, which matches the count of one set in the slot.
                expressAd = list.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(ToutiaoNativeBannerAd.this));
                // A new listener is created for each load and kept for doShow.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtils.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+s);
                        loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // Success is reported only after rendering, so a failed render never
                        // produces onAdLoaded.
                        bannerView = view;
                        expectedWidth = PixelUtils.sp2px(v);
                        expectedHeight = PixelUtils.sp2px(v1);
                        LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The result of rendering arrives through onRenderSuccess or onRenderFail above.
                expressAd.render();
            }
        });

    }

    @Override
    public void destroy() {
        // The SDK ad is released and the field is set to null, so later doShow or
        // fetchAdvertiserJson calls find no ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an Activity nothing is shown and no listener callback fires; the error is only
        // logged.
        if (activity == null) {
            LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        if (expressAd != null) {
            // The listeners are set again before showing. The dislike callback needs the Activity,
            // so it can only be set here.
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelected(int i, String s, boolean b) {
                            // 用户选择不喜欢原因后，移除广告展示
                            if (expressAd != null) {
                                // Choosing a dislike reason removes the ad view from its parent
                                // and then reports onAdClosed.
                                ViewUtils.removeFromParent(expressAd.getExpressAdView());
                            }
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onShow() {
                        }
                    });
        }

        // A view that already has a parent is not added again, so repeated doShow calls do not
        // duplicate it. Without a container nothing is added.
        if (bannerView != null && bannerView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup viewGroup = params.getBannerContainer();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Each show creates a new wrapper that fills the width, wraps its height and is
                // centered.
                FrameLayout wraper = new FrameLayout(activity);
                layoutParams.gravity = Gravity.CENTER;
                viewGroup.addView(wraper, layoutParams);

                // The exact rendered size is applied only when both dimensions are positive.
                if (expectedWidth > 0 && expectedHeight > 0) {
                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(expectedWidth, expectedHeight);
                    layoutParams1.gravity = Gravity.CENTER;
                    wraper.addView(bannerView, layoutParams1);
                } else {
                    wraper.addView(bannerView);
                }
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return fetchAdvertiserJson();
    }

    /**
     * Returns null when no ad is loaded. Otherwise it follows two non-public fields through
     * reflection to reach an inner object, calls a no-argument method on it and casts the result
     * to JSONObject, and any reflection failure propagates as a Throwable.
     */
    protected JSONObject fetchAdvertiserJson() throws Throwable{
        if (expressAd == null){
            return null;
        }

        // Reads the advertiser data from the SDK's internal objects via reflection
        Object mMediaView = ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{},new byte[]{}))
                .get();
        Object ttnativeExpressAdImpl = ReflectUtils.reflect(mMediaView)
                .field(StringDecoder.decode(new byte[]{},new byte[]{}))
                .get();

        return (JSONObject) ReflectUtils.reflect(ttnativeExpressAdImpl)
                .method(StringDecoder.decode(new byte[]{},new byte[]{}))
                .get();
    }

    @Override
    protected String getBiddingToken() {
        // The token is built from the same slot that a load would send, so it carries the same
        // code id and size.
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot,true,5);
    }
}
