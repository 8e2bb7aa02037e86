/*
 * Loads one feed ad through the TTAdNative SDK as a CsjBiddingAdLoader subclass, then keeps it for
 * showing and reporting. loadAd sends the AdSlot made by buildAdSlot, and its asynchronous
 * listener either stores the first returned TTFeedAd in feedAd and nativeAdData and notifies
 * adListener, or passes control on with loadNext. getAdvertiserJson reads the stored feedAd, so it
 * only works after a successful load, and destroy releases and clears it. getBiddingToken reuses
 * the same slot builder. Most methods time themselves and print the elapsed milliseconds when a
 * fixed threshold is exceeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class PangleFeedAdLoader extends CsjBiddingAdLoader {
    /**
     * First ad of the latest successful load; null until a load succeeds and again after destroy.
     */
    private TTFeedAd feedAd;

    public PangleFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        // Setting this flag makes buildAdSlot call supportRenderControl on each slot it builds,
        // for as long as the flag stays true.
        this.renderControlEnabled = true;
    }

    /**
     * Requests a single ad with a 640x320 accepted image size, deep links enabled and orientation
     * 1, carrying the reward-callback user id and extra data. Bidding parameters are applied
     * before the render-control and bid-markup options are added.
     */
    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(this.positionId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(640, 320).setUserID(this.makeRewardCallbackUserid()).setMediaExtra(this.makeRewardCallbackExtraData()).setOrientation(1);
        this.applyBiddingParams(builder);
        if (this.renderControlEnabled) {
            builder.supportRenderControl();
        }

        // withBid is attached only when adMarkup holds text, so a null or empty markup yields a
        // plain request without bid data.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            builder.withBid(this.adMarkup);
        }

        AdSlot build = builder.build();
        long j = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed milliseconds are printed with a decoded suffix only when they exceed this
        // fixed threshold. The same check closes most methods below.
        if (j > 1699524437739L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is asynchronous. loadAd returns once it is sent, and the result arrives
        // later on one of the two callbacks below.
        this.createTTAdNative().loadFeedAd(this.buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(PangleFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFeedAdLoader.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFeedAdLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // After an error, control passes to the next source through loadNext first. The
                // failure is then recorded as the code and message joined by a decoded separator.
                PangleFeedAdLoader.this.loadNext();
                PangleFeedAdLoader.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1699524437739L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(PangleFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFeedAdLoader.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFeedAdLoader.this.positionId);
                // Only the first ad is used even if several are returned. A null or empty list
                // moves on with loadNext just like an error, but skips loadFailStat.
                if (list != null && !list.isEmpty()) {
                    PangleFeedAdLoader.this.feedAd = list.get(0);
                    PangleFeedAdLoader.this.nativeAdData = new CsjNativeAdWrapper(PangleFeedAdLoader.this.feedAd, PangleFeedAdLoader.this.adListener, PangleFeedAdLoader.this);
                    // Request ids come from the first ad's media extra info. They are applied
                    // before the listener hears onAdLoaded.
                    PangleFeedAdLoader.this.applyRequestIds(list.get(0).getMediaExtraInfo());
                    if (PangleFeedAdLoader.this.adListener != null) {
                        PangleFeedAdLoader.this.adListener.onAdLoaded();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1699524437739L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    PangleFeedAdLoader.this.loadNext();
                    long j2 = System.currentTimeMillis() - currentTimeMillis;
                    if (j2 > 1699524437739L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1699524437739L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass cleanup runs first. The feed ad is then destroyed and set to null, so a
        // second call skips it.
        super.destroy();
        if (this.feedAd != null) {
            this.feedAd.destroy();
            this.feedAd = null;
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1699524437739L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing is left entirely to renderNativeView; the activity argument is not used here.
        this.renderNativeView();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1699524437739L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject advertiserJson = this.getAdvertiserJson();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1699524437739L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserJson;
    }

    // Walks the SDK's internal objects behind the feed ad via reflection to reach its JSON data.
    protected JSONObject getAdvertiserJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Starting from feedAd, three nested fields are read in turn, and a method is invoked on
        // the last object. Its result is cast to JSONObject. All member names come from
        // StringDecoder, and any failure is passed on to the caller through the declared
        // Throwable.
        JSONObject jSONObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.feedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1699524437739L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    protected String getBiddingToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is requested for the same slot loadAd would send, including any adMarkup
        // already set. The false and 5 arguments are passed as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), false, 5);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1699524437739L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
