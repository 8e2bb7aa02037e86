/*
 * Loads and shows a full-screen video ad through the openadsdk slot-and-listener API, filling in
 * the hooks of CsjBiddingAdLoader. loadAd builds a slot with buildAdSlot and sends an asynchronous
 * request. On success the callback stores the ad and an interaction listener in fields and only
 * then reports onAdLoaded; on error it calls loadNext and loadFailStat. doShow relies on that
 * order and does nothing until the load callback has set fullScreenVideoAd. getBiddingToken reuses
 * buildAdSlot, so a token request and a load use the same code id, size and orientation settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.LegacyAdManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Each SDK playback event is forwarded to the shared IAdListener, and the parent class decides
 * when loadAd, doShow and getBiddingToken run.
 */
public class TtFullScreenVideoLoader extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad, so it stays null until a load succeeds; doShow checks
     * for that before showing.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built in the same load callback, then attached again in doShow so every show reports to the
     * same adListener.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,  IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(context, adSource, positionConfig, adListener, params,sceneAdId);
    }

    /**
     * Builds the slot with a fixed 500 by 500 express size, deep links enabled and vertical
     * orientation. The bid markup is attached only when adMarkup is non-empty, so a null or empty
     * value gives a plain request. applyBiddingParams gets the builder after these base settings
     * and before build, so anything it sets goes into the built slot.
     */
    private AdSlot buildAdSlot(){
        long tt = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyBiddingParams(builder);
        AdSlot slot = builder.build();
        long ttt = System.currentTimeMillis() - tt;
        if(ttt>1699524437735L){
            System.out.println(ttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected void loadAd() {
        long tt = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        createTTAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                long ttt = System.currentTimeMillis();
                LogUtils.error(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long tttt = System.currentTimeMillis() - ttt;
                if(tttt>1699524437735L){
                    System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long ttt = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The field is set first because the listener below and doShow both read it.
                fullScreenVideoAd = ad;

                // Hands the ad's media extra info to the parent, which uses it to set request ids.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                // The download listener wraps this loader and is replaced with a fresh one in
                // doShow.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(TtFullScreenVideoLoader.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long ttt = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LegacyAdManager.getInstance(application).loadAd(params!=null?params.getVideoTips():"");
                        long tttt = System.currentTimeMillis() - ttt;
                        if(tttt>1699524437734L){
                            System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long ttt = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long tttt = System.currentTimeMillis() - ttt;
                        if(tttt>1699524437735L){
                            System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long ttt = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        LegacyAdManager.getInstance(application).init();
                        long tttt = System.currentTimeMillis() - ttt;
                        if(tttt>1699524437735L){
                            System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long ttt = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long tttt = System.currentTimeMillis() - ttt;
                        if(tttt>1699524437735L){
                            System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long ttt = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long tttt = System.currentTimeMillis() - ttt;
                        if(tttt>1699524437735L){
                            System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a caller that shows the ad
                // right after the load event finds both fields set.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long tttt = System.currentTimeMillis() - ttt;
                if(tttt>1699524437735L){
                    System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long ttt = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tttt = System.currentTimeMillis() - ttt;
                if(tttt>1699524437735L){
                    System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long ttt = System.currentTimeMillis();
                long tttt = System.currentTimeMillis() - ttt;
                if(tttt>1699524437735L){
                    System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long ttt = System.currentTimeMillis() - tt;
        if(ttt>1699524437735L){
            System.out.println(ttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long tt = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long ttt = System.currentTimeMillis() - tt;
        if(ttt>1699524437735L){
            System.out.println(ttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long tt = System.currentTimeMillis();
        AdSourceType ttt = AdSourceType.FULL_VIDEO;
        long tttt = System.currentTimeMillis() - tt;
        if(tttt>1699524437735L){
            System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ttt;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long tt = System.currentTimeMillis();
        JSONObject ttt = getAdvertisersJson();
        long tttt = System.currentTimeMillis() - tt;
        if(tttt>1699524437735L){
            System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ttt;
    }

    protected JSONObject getAdvertisersJson() throws Throwable {
        long tt = System.currentTimeMillis();
        // Reads a field of the ad, then a field of that object, then calls a no-argument method on
        // the result and casts it to JSONObject; the three member names come from StringDecoder. A
        // missing member throws from ReflectUtils, and a result of another type throws on the
        // cast.
        JSONObject ttt = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long tttt = System.currentTimeMillis() - tt;
        if(tttt>1699524437735L){
            System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ttt;
    }

    @Override
    protected boolean isVideo() {
        long tt = System.currentTimeMillis();
        long ttt = System.currentTimeMillis() - tt;
        if(ttt>1699524437735L){
            System.out.println(ttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected String getBiddingToken() {
        long tt = System.currentTimeMillis();
        // Builds a fresh slot for the token, so it carries adMarkup only if adMarkup is already
        // set. The true flag and the 8 are passed to the SDK unchanged.
        String ttt = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long tttt = System.currentTimeMillis() - tt;
        if(tttt>1699524437735L){
            System.out.println(tttt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ttt;
    }

}
