/*
 * Loads one native unified ad, wraps it as the loader's nativeAdData, and then uses it for
 * showing, bidding reports, advertiser lookup and lifecycle calls. loadAd builds a listener,
 * creates NativeUnifiedAD with or without extraParams, and requests a single ad. The success
 * callback stores the first result in nativeUnifiedAd. The bidding, destroy, resume and
 * advertiser-info methods read that field, so they only act on an ad after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通原生广告加载器
 */
public class AdLoaderType11 extends RewardVideoLoader {

    /**
     * Set only in onADLoaded and stays null after a failed load, which is why the bidding and
     * lifecycle methods check it first.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public AdLoaderType11(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, adId);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeADListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // A null or empty list is treated like a failure: it goes to loadNext and never
                // calls onAdLoaded.
                if(ads != null && !ads.isEmpty()) {
                    // Only the first entry is kept, which matches the request for one ad in
                    // loadData(1).
                    nativeUnifiedAd = ads.get(0);
                    // The price and extras are recorded from the SDK object before the wrapper is
                    // built, so they are in place when the listener hears of the load.
                    updateEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                    applyExtras(nativeUnifiedAd.getExtraInfo());
                    VideoOption videoOption = null;
                    // 0 表示未配置静音，1 表示静音
                    if(mutedConfig != 0){
                        boolean mute = false;
                        if(mutedConfig == 1){
                            mute = true;
                        }
                        videoOption = new com.qq.e.ads.cfg.VideoOption.Builder()
                                .setAutoPlayMuted(mute)
                                .setDetailPageMuted(mute)
                                .build();

                    }
                    nativeAdData = new GdtNativeAdItem(nativeUnifiedAd,videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // The success flag is set before onAdLoaded so that a listener reacting to the
                    // callback already sees the loader as loaded.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                }else{
                    loadNext();
                }

            }

            @Override
            public void onNoAD(AdError error) {
                // On no fill, a bidding result is recorded, the failure is logged, loading moves
                // on through loadNext, and the error code and message are joined into the failure
                // stat.
                requestBidding("", 0, 3);
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

        };

        NativeUnifiedAD adManager;
        // The four-argument constructor is used only when extraParams is non-empty.
        if(TextUtils.isEmpty(extraParams)){
            adManager = new NativeUnifiedAD(application, positionId, nativeADListener);
        }else{
            adManager = new NativeUnifiedAD(application, positionId, nativeADListener, extraParams);
        }
         adManager.loadData(1);
    }

    @Override
    protected void reportBiddingResult(String winnerAdId, int priceLevel) {
        if (nativeUnifiedAd != null) {
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceLevel);
            // The loss report passes priceLevel and the winner's id straight through.
            nativeUnifiedAd.sendLossNotification(priceLevel, 1, winnerAdId);
        }

    }

    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null){
            // The listener is swapped for an AdShowListener that wraps adListener before
            // rendering, so show callbacks go through it; rendering still runs if nativeAdData is
            // null.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeInteraction(activity);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdvertiserInfo();
    }

    // 通过反射逐层读取 SDK 内部数据中的广告主信息
    protected JSONObject getAdvertiserInfo() throws Throwable {
         // Three reflective hops: a field on the SDK ad, a field on that result, then a field
         // declared on the superclass of the second object, cast to JSONObject; a null at either
         // hop makes the next getClass() throw.
         Object adPatternData1 =ReflectUtil.getFieldValue(nativeUnifiedAd,nativeUnifiedAd.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
         Object adData= ReflectUtil.getFieldValue(adPatternData1,adPatternData1.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
         JSONObject advertiserInfo= (JSONObject) ReflectUtil.getFieldValue(adData,adData.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
         return advertiserInfo;
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if(nativeUnifiedAd != null){
            // Reports the win with the price the base class holds in biddingPrice.
            nativeUnifiedAd.sendWinNotification(biddingPrice);
        }
    }
    @Override
    protected void onDestroy() {
        // The base class cleanup runs first, then the SDK ad is released if one was loaded.
        super.onDestroy();
        if(nativeUnifiedAd != null){
            nativeUnifiedAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(nativeUnifiedAd != null){
            nativeUnifiedAd.resume();
        }
    }
}
