/*
 * Wraps a Tencent GDT splash ad as an ad source in the ad loader framework, loading it first and
 * showing it later into a container view. loadAd builds a SplashADListener, creates the SplashAD
 * and calls fetchAdOnly. The SDK then reports the result through that listener, which updates the
 * price, sets the load flag and forwards events to adListener. doShow later attaches the ad to
 * params' banner container. Bidding win and loss are reported back to the same SplashAD instance,
 * and advertiser data is read from its internals by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class SplashAdWrapper extends RewardVideoLoader {
    /**
     * Created in loadAd and reused by show, bidding and reflection calls. Methods without a null
     * check need loadAd to have run first.
     */
    private SplashAD splashAd;
    /**
     * loaded becomes true once the SDK reports a successful load, so a later onNoAD counts as a
     * show failure. videoFinished makes onVideoFinish fire at most once per instance.
     */
    private boolean loaded, videoFinished;

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long current = System.currentTimeMillis() - start;
                if (current > 1699524437811l) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADDismissed() {
                long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long current = System.currentTimeMillis() - start;
                if (current > 1699524437811l) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long current = System.currentTimeMillis() - start;
                if (current > 1699524437811l) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long start = System.currentTimeMillis();
                // Price and level are taken from the loaded ad before loaded is set and adListener
                // is told, so the price is already in place when listeners react to onAdLoaded.
                updateEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                applyExtras(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long current = System.currentTimeMillis() - start;
                if (current > 1699524437811l) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long start = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long current = System.currentTimeMillis() - start;
                if (current > 1699524437811l) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long l) {
                long start = System.currentTimeMillis();
                // l is the time left in milliseconds, and finish is reported once it reaches 900
                // or less. For example, ticks of 2900, 1900, 900 and 0 fire only at 900, because
                // videoFinished then blocks the tick at 0. Without a non-null adListener nothing
                // fires and the flag stays false.
                if (l <= 900 && adListener != null && !videoFinished) {
                    LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long current = System.currentTimeMillis() - start;
                if (current > 1699524437811l) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                // A null error still yields a code, 500, and an empty message, so the logging and
                // stats below always get values.
                int errorCode = adError != null ? adError.getErrorCode() : 500;
                String errorMsg = adError != null ? adError.getErrorMsg() : "";
                LogUtils.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadSucceed = false;
                // The same callback covers two cases. After a successful load it is a show failure
                // and goes to the show-failure path. Before any load it is a load failure: the
                // request is closed out, the failure is recorded and loadNext moves on to the next
                // source.
                if (loaded) {
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    requestBidding("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
                long current = System.currentTimeMillis() - start;
                if (current > 1699524437811l) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // With no MAX_SEGMENT_LENGTH value the four-argument constructor is used, otherwise the
        // value is passed as a fifth argument. Both use a fetch timeout of 5000 ms.
        if (TextUtils.isEmpty(MAX_SEGMENT_LENGTH)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, MAX_SEGMENT_LENGTH);
        }
        // Only fetches the ad. Nothing is displayed until showSplashAd calls showAd with a
        // container, which lets the framework cache the loaded ad.
        splashAd.fetchAdOnly();
        long current = System.currentTimeMillis() - start;
        if (current > 1699524437812l) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingResult(String adsourceLoss, int lossPrice) {
        long start = System.currentTimeMillis();
        // Skipped when loadAd has not created the ad yet, so a loss report that arrives before
        // loading does nothing.
        if (splashAd != null) {
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adsourceLoss + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossPrice);
            // Passes the loss price and the losing source identifier straight to the SDK, with 1
            // as the reason argument.
            splashAd.sendLossNotification(lossPrice, 1, adsourceLoss);
        }
        long current = System.currentTimeMillis() - start;
        if (current > 1699524437812l) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Unlike reportBiddingResult, this path has no null check on splashAd, so loadAd must have
        // run before a show.
        showSplashAd(activity);
        long current = System.currentTimeMillis() - start;
        if (current > 1699524437812l) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showSplashAd(Activity activity) {
        long start = System.currentTimeMillis();
        // Showing needs params with a non-null banner container attached to a window, and a
        // non-null activity that is not finishing. If any of these fails, the ad is not shown and
        // the failure is reported instead.
        boolean can = params != null && params.getBannerContainer() != null;
        boolean display = activity != null && !activity.isFinishing();
        can = can && params.getBannerContainer().isAttachedToWindow() && display;
        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + can);
        if (can) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Uses -500 as its own code so this local precondition failure can be told apart from
            // SDK show errors, which come through onNoAD.
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long current = System.currentTimeMillis() - start;
        if (current > 1699524437812l) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long current = System.currentTimeMillis() - start;
        if (current > 1699524437812l) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning true lets the framework keep this loaded ad for a later show, which works
        // because loading and showing are separate steps here.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long current = System.currentTimeMillis() - start;
        if (current > 1699524437812l) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // True means the price comes from this source's own ECPM, which onADLoaded fills in from
        // the SDK.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Returns the JSON from getAdvertiserJson unchanged. Any reflection failure is thrown on
        // to the caller through the declared Throwable.
        JSONObject current2 = getAdvertiserJson();
        long current = System.currentTimeMillis() - start;
        if (current > 1699524437812l) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current2;
    }

    // Walks the SDK's internal object chain by reflection to reach the advertiser JSON
    protected JSONObject getAdvertiserJson() throws Throwable {
        // Needs splashAd to be loaded. Each step reads one field from the object found by the step
        // before. The first lookup starts at the grandparent class of SplashAD and the last at the
        // superclass of the info object, because the fields are declared there. If any link is
        // null, the next getClass call throws.
        long start = System.currentTimeMillis();
        Object adDelegate = ReflectUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adImpl = ReflectUtil.getFieldValue(adDelegate, adDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = ReflectUtil.getFieldValue(adImpl, adImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtil.getFieldValue(adModel, adModel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject current1 = (JSONObject) ReflectUtil.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long current = System.currentTimeMillis() - start;
        if (current > 1699524437812l) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current1;
    }

    @Override
    protected void reportBiddingWin() {
        long start = System.currentTimeMillis();
        if (splashAd != null) {
            // winPrice comes from the superclass. As with the loss report, nothing is sent if the
            // ad was never created.
            splashAd.sendWinNotification(winPrice);
        }
        long current = System.currentTimeMillis() - start;
        if (current > 1699524437812l) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All state is passed to the superclass. The ad itself is not created until loadAd runs.
     */
    public SplashAdWrapper(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adsource, positionConfig, adListener, params, positionId);
    }
}
