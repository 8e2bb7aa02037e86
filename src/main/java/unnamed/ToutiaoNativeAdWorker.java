/*
 * Loads one native ad through TTAdNative for a bidding ad loader and hands it on to the shared ad
 * pipeline. buildAdSlot describes the request, and both loadAd and getBiddingToken use it, so a
 * change there alters the load and the token alike. loadAd's callback either falls through to the
 * next source with loadNext and records the failure, or keeps the first ad, wraps it in
 * CsjNativeAdWrapper as nativeAdData and notifies adListener. doShow, readAdvertiserInfo and
 * destroy all depend on nativeAd, which is set only by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAdWorker extends CsjBiddingAdLoader {

    /**
     * Holds the ad from the last successful load; it is null until a load succeeds, and destroy
     * does not clear it.
     */
    private TTNativeAd nativeAd;
    public ToutiaoNativeAdWorker(Context ctx, AdSource loadParam, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String name) {
        super(ctx, loadParam, adPosItem, adListener, adWorkerParams, name);
    }

    /**
     * Requests exactly one native ad of type 1 for positionId, with deep links allowed and an
     * accepted image size of 600 by 257. When adMarkup is non-empty the slot carries it via
     * withBid, and applyBiddingParams runs after that, so its settings are applied last.
     */
    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyBiddingParams(builder);
        AdSlot build = builder.build();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524437734L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // A fresh TTAdNative is created for each load rather than kept between loads.
        TTAdNative adNative = createTTAdNative();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // loadNext runs before loadFailStat, so the fallback to the next source starts
                // before the failure is recorded; errMsg joins the SDK code, a decoded separator
                // and the message.
                loadNext();
                String errMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                loadFailStat(errMsg);
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1699524437733L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> nativeAdList) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as a failure and takes the same fallback-then-record
                // path as onError.
                if (nativeAdList == null || nativeAdList.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long costTime = System.currentTimeMillis() - currentTimeMillis;
                    if (costTime > 1699524437733L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept even if the list holds more; the slot asks for one.
                nativeAd = (TTNativeAd) nativeAdList.get(0);
                // Request ids come from the ad's media extra info and are applied before the
                // wrapper is built.
                applyRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAdWrapper(nativeAd, adListener, ToutiaoNativeAdWorker.this);
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // nativeAdData is assigned before onAdLoaded, so the listener can already read it;
                // with no listener the ad is kept without notice.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costTime2 = System.currentTimeMillis() - currentTimeMillis;
                if (costTime2 > 1699524437733L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524437734L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad is released before the superclass tears down; the null check covers destroy
        // being called before any load succeeded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524437734L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Rendering is done by renderNativeView, which this class inherits rather than defines.
        renderNativeView();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524437734L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to readAdvertiserInfo; any reflection failure reaches the caller as a
        // Throwable.
        JSONObject ret = readAdvertiserInfo();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524437734L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    // Walks two inner fields of the loaded ad by reflection and calls a method returning its JSON info.
    protected JSONObject readAdvertiserInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        ReflectUtils ref = ReflectUtils.reflect(nativeAd);
        ref = ReflectUtils.reflect((Object) ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get());
        ref = ReflectUtils.reflect((Object) ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get());
        // The cast below assumes the invoked method returns a JSONObject; any other type throws
        // ClassCastException, and a null result is returned as null.
        Object ret = ref.method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524437734L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (JSONObject) ret;
    }

    @Override
    protected String getBiddingToken() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // Builds the same slot as loadAd, so an adMarkup that is already set goes into the token
        // request as well; false and 1 are passed to getBiddingToken as given.
        AdSlot adSlot = buildAdSlot();
        String biddingToken = ttAdManager.getBiddingToken(adSlot, false, 1);
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1699524437734L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
