/*
 * Loads and shows one draw-feed video ad from the ByteDance ad SDK, on top of the CSJ bidding
 * loader. loadAd requests ads for the slot from getAdSlot. On success it keeps the first ad in
 * drawFeedAd and wraps it as nativeAdData. Errors and empty results go to loadNext and a failure
 * stat. doShow and getAdvertiserJson read drawFeedAd, so they depend on an earlier successful
 * load. destroy releases the ad before the parent's cleanup. wrapperRender switches to a
 * VideoDrawStyle bound to the caller's banner container when one is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

/**
 * 信息流视频
 */
public class ToutiaoDrawFeedAdWorker extends CsjBiddingAdLoader {
    /**
     * Set only by a successful load callback, so it stays null after an error or an empty result.
     */
    private TTDrawFeedAd drawFeedAd;

    public ToutiaoDrawFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams params, String innerAdSourceId) {
        super(ctx, adSource, positionConfigBean, adListener, params, innerAdSourceId);
    }

    @Override
    protected void loadAd() {
        long time=System.currentTimeMillis();
        // The result arrives through one of the two listener callbacks below, not as a return
        // value.
        createTTAdNative().loadDrawFeedAd(getAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long time=System.currentTimeMillis();
                // Moves on to the next source first, then records the error code and message
                // joined by a decoded separator.
                loadNext();
                loadFailStat((i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s));
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                time=System.currentTimeMillis()-time;
                if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                        new byte[]{}));}
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long time=System.currentTimeMillis();
                // A null or empty list is handled like onError: go to the next source and record a
                // failure.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    time=System.currentTimeMillis()-time;
                    if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                            new byte[]{}));}
                    return;
                }
                // Only the first ad is used, and any further ads in the list are ignored.
                drawFeedAd = list.get(0);
                // Request ids come from the ad's media extra info. Video play may be interrupted.
                // The ad is then wrapped with the listener and this worker.
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                nativeAdData = new CsjNativeAdWrapper(drawFeedAd, adListener, ToutiaoDrawFeedAdWorker.this);

                // The listener may be null, and the load still completes without it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                time=System.currentTimeMillis()-time;
                if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                        new byte[]{}));}
            }
        });
        time=System.currentTimeMillis()-time;
        if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }

    @Override
    public void destroy() {
        long time=System.currentTimeMillis();
        // A worker that never loaded skips the SDK release but still runs the parent's cleanup.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        time=System.currentTimeMillis()-time;
        if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }

    @Override
    protected void doShow(Activity activity) {
        long time=System.currentTimeMillis();
        // drawFeedAd is used without a null check, so this needs a successful load first. The
        // activity is passed on for app downloads only when given, and rendering runs either way.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        time=System.currentTimeMillis()-time;
        if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }

    /**
     * Returns getAdvertiserJson's result and lets its Throwable pass through.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time=System.currentTimeMillis();
        JSONObject object= getAdvertiserJson();
        time=System.currentTimeMillis()-time;
        if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                new byte[]{}));}
        return object;
    }

    protected JSONObject getAdvertiserJson() throws Throwable {
        long time=System.currentTimeMillis();
        // Reads a field of the ad by reflection, then a field of that value, then calls a
        // no-argument method on the result to get the JSON. All member names are decoded at run
        // time.
        JSONObject object= ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(drawFeedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        time=System.currentTimeMillis()-time;
        if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                new byte[]{}));}
        return object;
    }

    @Override
    protected String getBiddingToken() {
        long time=System.currentTimeMillis();
        // Uses the same slot as loadAd, and passes the two literal arguments to the SDK unchanged.
        String token = TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), false, 9);
        time=System.currentTimeMillis()-time;
        if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                new byte[]{}));}
        return token;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        long time=System.currentTimeMillis();
        INativeAdRender newRender = super.wrapperRender(adRender);
        // A VideoDrawStyle returned by the parent is kept as it is.
        if (newRender instanceof VideoDrawStyle){
            time=System.currentTimeMillis()-time;
            if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                    new byte[]{}));}
            return newRender;
        }
        // With no params or no banner container, the parent's render is returned unchanged.
        ViewGroup bannerContainer = (params == null ? null : params.getBannerContainer());
        if (bannerContainer == null){
            time=System.currentTimeMillis()-time;
            if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                    new byte[]{}));}
            return newRender;
        }else{
            // Built on the application context and the caller's container. Button background
            // colors are applied only when set, and a text color of 0 counts as unset.
            VideoDrawStyle render = new VideoDrawStyle(application, bannerContainer);
            if (params.getDrawVideoBtnColors() != null){
                render.setBtnBackgroundColors(params.getDrawVideoBtnColors());
            }
            if (params.getDrawVideoBtnTextColor() != 0){
                render.setBtnTextColor(params.getDrawVideoBtnTextColor());
            }
            time=System.currentTimeMillis()-time;
            if (time>1699524437744L){System.out.println(time+ StringDecoder.decode(new byte[]{},
                    new byte[]{}));}
            return render;
        }
    }
}
