/*
 * Loads one template banner ad through the ad SDK, renders it, and places its view into the banner
 * container from the worker params. loadAd builds a slot sized from the container, requests the
 * ad, keeps the first result and its interaction listener, and calls render. The host listener
 * hears onAdLoaded only after rendering succeeds, while a load error or a render failure moves on
 * through loadNext. doShow does nothing until loadAd has stored an ad. mTTAd is the shared state:
 * set on load, read by show, reflection and close callbacks, and cleared in onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * 穿山甲模板 banner 广告
 */
public class ToutiaoBannerAdWorker extends BaseAdWorker {

    /**
     * The single ad kept from the last successful load; it is null before loading and after
     * onDestroy, which makes doShow and the dislike close callback skip their work.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Built once per load and kept so doShow can attach the same callbacks again when it places
     * the view.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener mInteractionListener;
    //广告的高度
    protected int adHeight = 0;



    /**
     * All wiring (context, source, position config, host listener, params, log tag) goes to the
     * base worker; no ad is requested here.
     */
    public ToutiaoBannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adParam, String logTag) {
        super(ctx, adSource, positionConfigItem, adListener, adParam, logTag);
    }

    /**
     * Builds the request slot for one ad; loadAd and getBiddingToken both call it, so each uses
     * the container's width at the moment of its own call.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // Fallback width, used when there is no banner container or its width minus padding is not
        // positive, e.g. before layout, when getWidth() returns 0.
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup adContainer = params.getBannerContainer();
            int paddingLeft = adContainer.getPaddingStart();
            int paddingRight = adContainer.getPaddingEnd();
            int containerWidth = adContainer.getWidth();
            //这里需要减去padding的值
            containerWidth -= paddingLeft + paddingRight;
            // Example: a 1080-wide container with 24 padding on each side gives 1032, which is
            // passed through PixelUtils.dp2px; a result of 0 or less keeps 320.
            if (containerWidth > 0){
                adWidth = PixelUtils.dp2px(containerWidth);
            }
        }
        //1.build adSlot
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                //模板支持的图片尺寸
                .setImageAcceptedSize(640, 320);
        // A non-empty adMarkup is attached to the slot with withBid; with none the slot is a plain
        // request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Base-class hook for extra bidding settings, applied before build so they end up in the
        // slot.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long expend = System.currentTimeMillis() - startTime;
        if (expend > 1699524437733L) {
            System.out.println(expend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Starts an asynchronous request; results come back on the listener below, not from this
     * method.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTTAdNative();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long methodStartTime = System.currentTimeMillis();
                // Reports the failure with code and message joined, then loadNext hands over to
                // the next attempt, so this worker sends no onAdLoaded.
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                //重试
                loadNext();
                long methodExpend = System.currentTimeMillis() - methodStartTime;
                if (methodExpend > 1699524437732L){
                    System.out.println(methodExpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long methodStartTime = System.currentTimeMillis();
                // A null or empty result returns without reporting a failure or calling loadNext,
                // so nothing further happens for this request.
                if (ads == null || ads.size() == 0){
                    long methodExpend = System.currentTimeMillis() - methodStartTime;
                    if (methodExpend > 1699524437732L){
                        System.out.println(methodExpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching setAdCount(1) in the slot.
                mTTAd = ads.get(0);
                // 回传请求交互id
                applyRequestIds(mTTAd.getMediaExtraInfo());
                mTTAd.setDownloadListener(new AppDownloadListener(ToutiaoBannerAdWorker.this));
                mInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long methodStartTime = System.currentTimeMillis();
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long methodExpend = System.currentTimeMillis() - methodStartTime;
                        if (methodExpend > 1699524437732L){
                            System.out.println(methodExpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long methodStartTime = System.currentTimeMillis();
                        // Resets the base worker's click and show-notified flags for this new
                        // impression before the host is told the ad showed.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long methodExpend = System.currentTimeMillis() - methodStartTime;
                        if (methodExpend > 1699524437732L){
                            System.out.println(methodExpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure counts like a load failure: loadNext moves on and
                    // onAdLoaded is never sent for this ad.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long methodStartTime = System.currentTimeMillis();
                        //重试
                        loadNext();
                        LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long methodExpend = System.currentTimeMillis() - methodStartTime;
                        if (methodExpend > 1699524437732L){
                            System.out.println(methodExpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // onAdLoaded is sent here, after rendering, not when the ad data arrived, so
                    // the host only treats the ad as ready once its view has rendered.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long methodStartTime = System.currentTimeMillis();
                        if (adListener != null){
                            adListener.onAdLoaded();
                        }
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long methodExpend = System.currentTimeMillis() - methodStartTime;
                        if (methodExpend > 1699524437732L){
                            System.out.println(methodExpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                mTTAd.setExpressInteractionListener(mInteractionListener);
                // Rendering is asynchronous; its outcome arrives on onRenderSuccess or
                // onRenderFail of the listener set just above, which is why that listener must be
                // set first.
                mTTAd.render();
                long endTime = System.currentTimeMillis() - methodStartTime;
                if (endTime > 1699524437732L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long expend = System.currentTimeMillis() - startTime;
        if (expend > 1699524437733L) {
            System.out.println(expend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Places the ad view into the banner container; without a stored ad or a container it does
     * nothing.
     */
    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        //广告view还没有父布局时才添加展示
        if (mTTAd != null && mTTAd.getExpressAdView().getParent() == null) {
            // Listeners are set again here, with a fresh download listener tied to this worker,
            // just before the view goes on screen.
            if (params != null && params.getBannerContainer() != null) {
                mTTAd.setDownloadListener(new AppDownloadListener(this));
                mTTAd.setExpressInteractionListener(mInteractionListener);
                // The dislike panel needs the showing Activity, so this callback is set here
                // rather than in loadAd.
                mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        long methodStartTime = System.currentTimeMillis();
                        long methodExpend = System.currentTimeMillis() - methodStartTime;
                        if (methodExpend > 1699524437732L){
                            System.out.println(methodExpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                        long methodStartTime = System.currentTimeMillis();
                        long methodExpend = System.currentTimeMillis() - methodStartTime;
                        if (methodExpend > 1699524437732L){
                            System.out.println(methodExpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        long methodStartTime = System.currentTimeMillis();
                        // Choosing a dislike reason takes the view out of the container and
                        // reports a close; the null check covers an onDestroy that ran before the
                        // choice.
                        if (mTTAd != null) {
                            ViewUtils.removeFromParent(mTTAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long methodExpend = System.currentTimeMillis() - methodStartTime;
                        if (methodExpend > 1699524437732L){
                            System.out.println(methodExpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                });

                // The earlier parent check matters here: Android throws if a view that already has
                // a parent is added again, so a second doShow leaves the view where it is.
                params.getBannerContainer().addView(mTTAd.getExpressAdView());
            }
        }
        long hasten = System.currentTimeMillis() - startTime;
        if (hasten > 1699524437733L) {
            System.out.println(hasten + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the advertiser JSON; any reflection failure propagates as a Throwable to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = getAdvertisersJson();
        long expend = System.currentTimeMillis() - startTime;
        if (expend > 1699524437733L) {
            System.out.println(expend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Reads a field of the loaded ad, then a field of that object, then calls a method on the
     * inner one to get the JSON; it depends on the SDK's internal layout and on mTTAd being set,
     * and any mismatch throws.
     */
    protected JSONObject getAdvertisersJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 通过反射读取广告内部的广告主信息
        Object expressAdExtraObject = ReflectUtils.reflect(mTTAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object tTdnAdInfo = ReflectUtils.reflect(expressAdExtraObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject jsonObject = ReflectUtils.reflect(tTdnAdInfo).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long expend = System.currentTimeMillis() - startTime;
        if (expend > 1699524437733L) {
            System.out.println(expend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Builds a fresh slot just for the token, so the token reflects the current container width
     * and adMarkup rather than the slot used in loadAd.
     */
    @Override
    protected String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
        long expend = System.currentTimeMillis() - startTime;
        if (expend > 1699524437733L) {
            System.out.println(expend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first; then the ad is destroyed and the reference dropped, so later
        // show or close callbacks see null.
        super.onDestroy();
        if (mTTAd != null){
            mTTAd.destroy();
            mTTAd = null;
        }
        long destroy = System.currentTimeMillis() - startTime;
        if (destroy > 1699524437733L) {
            System.out.println(destroy + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
