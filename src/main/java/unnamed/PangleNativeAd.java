/*
 * Loads one Pangle native ad through the TTAdNative SDK and adapts it to the shared ad-worker
 * flow. loadAd builds its request from createAdSlot. A successful callback stores the first ad in
 * ttNativeAd, wraps it as nativeAdData in a CsjNativeAdWrapper and notifies adListener. Errors and
 * empty results both call loadNext and then loadFailStat. destroy and reflectMediaExtraInfo read
 * the ttNativeAd field, which only onNativeAdLoad sets. getBiddingToken builds its own slot
 * through the same createAdSlot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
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

@Deprecated
public class PangleNativeAd extends BaseAdWorker {

    /**
     * Set only in onNativeAdLoad, so it stays null until a load succeeds; destroy checks for that.
     */
    private TTNativeAd ttNativeAd;

    public PangleNativeAd(Context ctx, AdSource parameter, PositionConfigBean.PositionConfigItem ad
            , IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, parameter, ad, listener, adWorkerParams, requestId);
    }

    @Override
    protected AdSlot createAdSlot() {
        long now = System.currentTimeMillis();
        // Requests exactly one ad (setAdCount(1)) at a 600x257 accepted image size, with deep
        // links enabled; the native ad type value 2 is passed to the SDK as is.
        AdSlot.Builder csjAdSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // A non-empty adMarkup means this request carries a bid response, which withBid attaches
        // to the slot; otherwise the slot asks only by positionId.
        if(!TextUtils.isEmpty(adMarkup)){
            csjAdSlotBuilder.withBid(adMarkup);
        }
        // Bidding parameters are applied to the builder before build(), so the built slot includes
        // them.
        applyBiddingParams(csjAdSlotBuilder);
        AdSlot tmpobj = csjAdSlotBuilder.build();
        Object tmpl = System.currentTimeMillis()-now;
        if(((Long)tmpl).longValue() > 1699524437741L){
            System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
            ;}
        return tmpobj;
    }

    @Override
    protected void loadAd () {
        long now = System.currentTimeMillis();
        // A new TTAdNative and a new slot are created on every call, so no request state carries
        // over between loads.
        TTAdNative mTTAdNative = createTTAdNative();
        AdSlot adSlot = createAdSlot();
        // 请求广告，加载到广告后由 CsjNativeAdWrapper 包装素材
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long now = System.currentTimeMillis();
                // loadNext runs before loadFailStat, so the fallback load starts first. The
                // failure text is the error code joined to the SDK message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                Object tmpl = System.currentTimeMillis()-now;
                if(((Long)tmpl).longValue() > 1699524437741L){
                    System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
                    ;}
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long now = System.currentTimeMillis();
                // A null or empty list counts as a failure and is handled like onError; the return
                // keeps ads.get(0) from running on an empty list.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    Object tmpl = System.currentTimeMillis()-now;
                    if(((Long)tmpl).longValue() > 1699524437741L){
                        System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
                        ;}
                    return;
                }

                // Only the first ad is kept, which matches the single ad requested in
                // createAdSlot.
                ttNativeAd = ads.get(0);
                applyRequestIds(ttNativeAd.getMediaExtraInfo());
                // nativeAdData is assigned before onAdLoaded fires, so the listener already sees
                // the wrapped material when it is notified.
                nativeAdData = new CsjNativeAdWrapper(ttNativeAd, adListener, PangleNativeAd.this);
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                Object tmpl = System.currentTimeMillis()-now;
                if(((Long)tmpl).longValue() > 1699524437741L){
                    System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
                    ;}
            }
        });
        Object tmpl = System.currentTimeMillis()-now;
        if(((Long)tmpl).longValue() > 1699524437741L){
            System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
            ;}
    }

    @Override
    public void destroy() {
        long now = System.currentTimeMillis();
        // The SDK ad is released before super.destroy(); the null check covers workers whose load
        // never succeeded.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        Object tmpl = System.currentTimeMillis()-now;
        if(((Long)tmpl).longValue() > 1699524437741L){
            System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
            ;}
    }

    @Override
    protected void doShow(Activity activity) {
        long now = System.currentTimeMillis();
        renderNativeInteraction(activity);
        Object tmpl = System.currentTimeMillis()-now;
        if(((Long)tmpl).longValue() > 1699524437741L){
            System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
            ;}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long now = System.currentTimeMillis();
        JSONObject object = reflectMediaExtraInfo();
        Object tmpl = System.currentTimeMillis()-now;
        if(((Long)tmpl).longValue() > 1699524437741L){
            System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
            ;}
        return object;
    }

    protected JSONObject reflectMediaExtraInfo() throws Throwable {
        long now = System.currentTimeMillis();
        // Reads a field of ttNativeAd, then a field of that value, then calls a method on the
        // result, and casts the return value to JSONObject. A ClassCastException from that cast
        // propagates through the throws clause.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(ttNativeAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get()).field(StringDecoder.decode(new byte[]{},new byte[]{})).get()).method(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        Object tmpl = System.currentTimeMillis()-now;
        if(((Long)tmpl).longValue() > 1699524437741L){
            System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
            ;}
        return object;
    }

    @Override
    protected String getBiddingToken(){
        long now = System.currentTimeMillis();
        // The token is requested with a freshly built slot, so it uses the same position, size and
        // adMarkup settings as a real load; the false and 2 arguments are passed to the SDK as is.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),false,2);
        Object tmpl = System.currentTimeMillis()-now;
        if(((Long)tmpl).longValue() > 1699524437741L){
            System.out.println(tmpl + StringDecoder.decode(new byte[]{},new byte[]{}))
            ;}
        return token;
    }

}
