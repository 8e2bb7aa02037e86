/*
 * Loads one express draw-feed ad through the ad SDK, renders it, and later puts its view into the
 * banner container from the worker params. loadAd builds an AdSlot sized from that container,
 * falling back to the screen, and adds any bid markup and the parent loader's bidding params
 * before requesting the ad. The load callback keeps the first returned ad in expressAd, attaches
 * download and interaction listeners and starts rendering. A failure while loading or rendering
 * records a fail stat and passes control to the next source through loadNext. doShow attaches the
 * rendered view, destroy releases it, and getBiddingToken and the advertiser lookup depend on
 * buildAdSlot and expressAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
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

public class PangleExpressAdWorker extends CsjBiddingAdLoader {
    /**
     * The ad from the latest successful load. It is null before any load and after destroy, and
     * doShow, destroy and reflectAdvertisersJson all read it.
     */
    TTNativeExpressAd expressAd;

    public PangleExpressAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTag) {
        super(ctx, adConfig, positionConfigItem, adListener, adWorkerParams, sourceTag);
    }

    /**
     * Builds the request slot fresh on each call, so loadAd and getBiddingToken each see the
     * container size at the moment they run.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        int adWidth = ScreenUtils.getAppScreenWidth();
        int adHeight = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                // The container size is used only when both sides are positive. A container that
                // has not been laid out yet reports 0, so a 720x0 container falls back to the full
                // app screen size for both width and height.
                if (width > 0 && height > 0) {
                    adWidth = width;
                    adHeight = height;
                }
            }
        }
        // The express view size goes through PixelUtils.dp2px, but the image size takes the same
        // numbers unconverted, so the two sizes differ by the display density factor. Only one ad
        // is requested, which is why the load callback reads just the first list element.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PixelUtils.dp2px(adWidth), PixelUtils.dp2px(adHeight))
                .setImageAcceptedSize(adWidth, adHeight)
                .setOrientation(1);

        // 竞价信息
        if (!TextUtils.isEmpty(adMarkup)) {
            // Bid markup is attached only when it is non-empty. Otherwise the slot is a plain
            // request without a won bid.
            builder.withBid(adMarkup);
        }

        // The parent's bidding params go onto the same builder after the markup and before
        // build(), so they are part of the built slot.
        applyBiddingParams(builder);
        AdSlot build = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // A new TTAdNative is created for every load rather than kept in a field.
        TTAdNative ttAdNative = createTTAdNative();
        // The SDK calls this listener asynchronously, so loadAd returns before any of its
        // callbacks run.
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The fail stat combines the SDK error code and message into one string. loadNext
                // then hands the request on to the next source.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437729L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty result counts as a failure for the waterfall, but unlike onError
                // it records no fail stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437729L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Stored before rendering, so destroy can release the ad even if rendering never
                // finishes.
                expressAd = list.get(0);
                // Request ids are taken from the ad's media extra info before any event is
                // reported.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // Download progress events are sent to a listener that wraps this worker.
                expressAd.setDownloadListener(new AppDownloadListener(PangleExpressAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        if (null != adListener) {
                            // Clicks and shows are forwarded only when a listener is set. A null
                            // adListener silently drops the event.
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437729L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437729L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();
                        LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // In this path loadNext runs before loadFailStat, the reverse of the order
                        // used in onError.
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437729L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();
                        if (null != adListener) {
                            // The load is reported to the listener only after a successful render,
                            // not when the SDK first returns the ad, so a listener never hears of
                            // an ad that failed to render.
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1699524437729L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Starts rendering. The result arrives later in onRenderSuccess or onRenderFail.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437729L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent's cleanup runs first. The SDK ad is then destroyed and set to null, so a
        // later doShow adds nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only if it has no parent yet. An Android view can have only one
        // parent, and adding one that is already attached throws an IllegalStateException. This
        // check also lets repeated doShow calls pass without error.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure is thrown on to the caller as a Throwable, since nothing here
        // catches it.
        JSONObject advertisersInfo = reflectAdvertisersJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersInfo;
    }

    // Reads two nested private fields of the SDK ad object and invokes a method on the inner one.
    protected JSONObject reflectAdvertisersJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Each step depends on the one before it: a missing field or method at any level makes the
        // reflection call throw, and the next step never runs.
        Object fieldValue = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject advertisersInfo = ReflectUtils.reflect(nestedValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersInfo;
    }

    @Override
    protected String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested for a slot built at this moment, so it reflects the container
        // size when the token is requested, not when the ad later loads.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
