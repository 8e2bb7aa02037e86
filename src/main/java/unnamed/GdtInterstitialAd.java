/*
 * Loads and shows a full-screen interstitial from the com.qq.e ad SDK, plugged into the load,
 * show, bidding and destroy hooks of the inherited RewardVideoLoader. loadAd needs an activity;
 * without one it logs, fails over with loadNext and records the failure with loadFailStat.
 * Otherwise it builds a UnifiedInterstitialAD tied to an anonymous listener that turns SDK
 * callbacks into IAdListener calls, records eCPM and extras when an ad arrives, and sets
 * loadSucceed. doShow, the two bidding reports and the SDK half of destroy all use the
 * interstitialAd field that loadAd assigns, and skip their SDK call while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Adapter whose only SDK state is the interstitialAd field. The base class supplies context,
 * positionId, maxSegmentLength, adListener, winPrice and the stat and failover helpers used below.
 */
public class GdtInterstitialAd extends RewardVideoLoader {

    /**
     * Null until loadAd reaches the SDK constructor, and never cleared afterwards. Callbacks such
     * as onADReceive dereference it without a null check, so they depend on it being assigned
     * before loading begins.
     */
    private UnifiedInterstitialAD interstitialAd ;


    /**
     * Only hands everything to the base class; no SDK object exists until loadAd runs.
     */
    public GdtInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, requestInfo, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long elapsedMillis = System.currentTimeMillis();
        // The SDK constructor below takes an Activity, so a missing one counts as a load failure.
        // loadNext runs first to move on to the next source, then loadFailStat records the reason.
        if(getActivity() == null){
            String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.info(AD_LOG_TAG,errorInfo);
            loadNext();
            loadFailStat(errorInfo);
            // The toast appears only when the shared AdConfigHolder reports debug mode, and it
            // shows sceneAdId next to the error text.
            if (AdConfigHolder.getInstance().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorInfo, Toast.LENGTH_SHORT).show();
            }
            elapsedMillis = System.currentTimeMillis() - elapsedMillis;
            if (elapsedMillis > 1699524437805l) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Anonymous listener that links SDK events to adListener. Every forward to adListener is
        // guarded by a null check, so the ad still loads and shows when no listener was supplied.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(final AdError adError) {
                long elapsedMillis = System.currentTimeMillis();
                // On a failed load this source first calls requestBidding with an empty string,
                // zero and 3, then fails over. This is the only SDK callback here that calls
                // loadNext.
                requestBidding("", 0, 3);

                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The failure text is the numeric error code followed by the SDK message, so stats
                // can be grouped by code.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long elapsedMillis = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price, price level and extras are read from the SDK object and stored before
                // loadSucceed is set and the listener hears onAdLoaded. Code reacting to the load
                // therefore already sees them.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyExtras(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) adListener.onAdLoaded();
                // The media listener is attached only once an ad has been received, so video
                // events from earlier in loading never reach it. Of its callbacks only
                // onVideoComplete forwards anything; the rest just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long elapsedMillis = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                        if (elapsedMillis > 1699524437804l) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long elapsedMillis = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                        if (elapsedMillis > 1699524437804l) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long elapsedMillis = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                        if (elapsedMillis > 1699524437804l) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long elapsedMillis = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                        if (elapsedMillis > 1699524437804l) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long elapsedMillis = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                        if (elapsedMillis > 1699524437804l) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long elapsedMillis = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion maps to onVideoFinish. Completion can happen before the
                        // ad is closed.
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                        if (elapsedMillis > 1699524437804l) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long elapsedMillis = System.currentTimeMillis();
                        // adError may be null here; in that case only the fixed prefix is logged
                        // and the message and code are left out.
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError == null ? "" : StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()));
                        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                        if (elapsedMillis > 1699524437804l) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long elapsedMillis = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                        if (elapsedMillis > 1699524437804l) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long elapsedMillis = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                        if (elapsedMillis > 1699524437804l) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // An SDK exposure is what counts as "shown" for adListener, not the call to doShow.
            @Override
            public void onADExposure() {
                long elapsedMillis = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long elapsedMillis = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app is neither logged nor forwarded.
            @Override
            public void onADLeftApplication() {
                long elapsedMillis = System.currentTimeMillis();
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long elapsedMillis = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the interstitial reports onRewardFinish and then onAdClosed, in that order.
            // Listeners therefore treat any close as a finished reward, whether or not the video
            // completed.
            @Override
            public void onADClosed() {
                long elapsedMillis = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long elapsedMillis = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Neither render result is forwarded. A render failure does not call loadNext or
            // loadFailStat, so it does not trigger failover.
            @Override
            public void onRenderSuccess() {
                long elapsedMillis = System.currentTimeMillis();
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long elapsedMillis = System.currentTimeMillis();
                elapsedMillis = System.currentTimeMillis() - elapsedMillis;
                if (elapsedMillis > 1699524437805l) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        Activity activity = getActivity();
        String posId = positionId;
        // TextUtils.isEmpty is true for both null and "". In either case the three-argument
        // constructor is used; otherwise maxSegmentLength goes to the five-argument form with a
        // null fourth argument.
        if(TextUtils.isEmpty(maxSegmentLength)){
            interstitialAd = new UnifiedInterstitialAD(activity, posId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, interstitialListener, null, maxSegmentLength);
        }
        // Loading starts here and its result arrives later through interstitialListener. Because
        // interstitialAd is assigned just above, callbacks that dereference it find it set.
        interstitialAd.loadFullScreenAD();
        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
        if (elapsedMillis > 1699524437805l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a lost auction to the SDK with the winning adnId and eCPM, passing 1 as the middle
     * argument. Nothing is sent if loadAd never created the ad.
     */
    @Override
    protected void reportBiddingResult(String adnId, int eCPM) {
        long elapsedMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + eCPM);
            interstitialAd.sendLossNotification(eCPM, 1, adnId);
        }
        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
        if (elapsedMillis > 1699524437805l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base-class teardown runs before the SDK object is destroyed. The field keeps its
     * reference afterwards, so a later doShow or bidding report would still call into the
     * destroyed object.
     */
    @Override
    public void destroy() {
        long elapsedMillis = System.currentTimeMillis();
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
        if (elapsedMillis > 1699524437805l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows using the activity passed in, which may differ from the one the ad was loaded with. It
     * does not check loadSucceed, so calling it before onADReceive simply passes the request to
     * the SDK.
     */
    @Override
    protected void doShow(Activity activity) {
        long elapsedMillis = System.currentTimeMillis();
        if(interstitialAd != null){
            interstitialAd.showFullScreenAD(activity);
        }
        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
        if (elapsedMillis > 1699524437805l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSON from fetchAdvertiserInfo unchanged. Any reflection or cast failure
     * propagates through the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long elapsedMillis = System.currentTimeMillis();
        JSONObject jsonObject = fetchAdvertiserInfo();
        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
        if (elapsedMillis > 1699524437805l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    // Walks the SDK's private field chain by reflection down to the advertiser JSON
    protected JSONObject fetchAdvertiserInfo() throws Throwable {
        // Each hop reads one named field: the first from the ad's grandparent class and the middle
        // three from the runtime class of the previous value. If the ad was never loaded, or any
        // hop yields null, the next getClass call throws NullPointerException to the caller.
        long elapsedMillis = System.currentTimeMillis();
        
        // The field is looked up on interstitialAd's superclass of its superclass, the class that
        // declares it, rather than on the runtime class.
        Object liteAbstractAd = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        Object adContext = ReflectUtil.getFieldValue(liteAbstractAd, liteAbstractAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        Object adSdkContext = ReflectUtil.getFieldValue(adContext, adContext.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        Object gdtAdParam = ReflectUtil.getFieldValue(adSdkContext, adSdkContext.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // The last field is read from the superclass of gdtAdParam's class. The cast throws
        // ClassCastException if that field holds anything other than a JSONObject.
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(gdtAdParam, gdtAdParam.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
        if (elapsedMillis > 1699524437805l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
    
    /**
     * Always true, so the base class may use this source's price via updateEcpmPrice in bidding.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long elapsedMillis = System.currentTimeMillis();
        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
        if (elapsedMillis > 1699524437805l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always true, so the base class handles this interstitial as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long elapsedMillis = System.currentTimeMillis();
        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
        if (elapsedMillis > 1699524437805l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends the inherited winPrice to the SDK as the win notice. Nothing is sent before loadAd has
     * created the ad.
     */
    @Override
    protected void reportBiddingWin() {
        long elapsedMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
        elapsedMillis = System.currentTimeMillis() - elapsedMillis;
        if (elapsedMillis > 1699524437805l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
