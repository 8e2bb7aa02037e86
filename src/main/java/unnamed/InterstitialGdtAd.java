/*
 * Adapts the com.qq.e UnifiedInterstitialAD to the loader framework inherited from
 * RewardVideoLoader. loadAd needs an Activity: it builds the SDK object, applies the mute setting
 * and starts a load. An anonymous listener then turns the SDK's receive, exposure, click and close
 * events into calls on adListener; on no-fill it hands control to the next source through
 * loadNext. Once loaded, doShow displays the ad, reportBiddingWin and reportBiddingResult pass
 * bidding outcomes to the SDK, and destroy releases it. All of these share the interstitialAd
 * field, which stays null until loadAd has found an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Only the SDK calls and the listener wiring live here; request chaining, statistics, eCPM
 * bookkeeping and the shared config fields come from the parent.
 */
public class InterstitialGdtAd extends RewardVideoLoader {

    /**
     * Replaced by a new instance on every loadAd that finds an Activity. Most methods skip their
     * work while it is null, but fetchAdvertiserInfo dereferences it directly and throws
     * NullPointerException if called before a load.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Only stores the arguments through the parent; no SDK object exists until loadAd runs.
     */
    public InterstitialGdtAd(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adsource, positionConfigItem, adListener, adWorkerParams, str);
    }

    /**
     * mutedConfig 0 leaves the SDK's default video option untouched. A value of 1 mutes both
     * autoplay and the detail page, and any other nonzero value such as 2 unmutes both. It does
     * nothing while interstitialAd is null.
     */
    private void applyVideoOption() {
        long startTime;
        startTime = System.currentTimeMillis();
        if (this.interstitialAd != null && this.mutedConfig != 0) {
            boolean muted = true;
            if (this.mutedConfig != 1) {
                muted = false;
            }
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
            this.interstitialAd.setVideoOption(videoOption);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime;
        startTime = System.currentTimeMillis();
        // The SDK constructor needs an Activity. Without one, the load counts as failed at once
        // and the chain moves to the next source, since no SDK callback would ever arrive.
        if (getActivity() == null) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.info(AD_LOG_TAG, errorMessage);
            loadNext();
            loadFailStat(errorMessage);
            // The toast appears only when the global config enables it, and it shows sceneAdId
            // followed by the failure message.
            if (AdConfigHolder.getInstance().isToastEnabled()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Toast.makeText(this.context, sb.append(this.sceneAdId).append(" ").append(errorMessage).toString(), 0).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437813L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returns before interstitialAd is assigned, so the field keeps whatever it held
            // before, which is null on a first load.
            return;
        }
        // The callbacks read interstitialAd through the outer instance. This works because the SDK
        // object is assigned before loadAD starts the request that triggers them.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                long startTime;
                startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // eCPM price and level, and then the SDK extras, are copied from the loaded ad
                // before adListener hears onAdLoaded, so a listener that reads the price sees the
                // updated value.
                InterstitialGdtAd.this.updateEcpmPrice(InterstitialGdtAd.this.interstitialAd.getECPM(), InterstitialGdtAd.this.interstitialAd.getECPMLevel());
                InterstitialGdtAd.this.applyExtras(InterstitialGdtAd.this.interstitialAd.getExtraInfo());
                // Set before onAdLoaded so that any code the listener runs observes the ad as
                // loaded.
                InterstitialGdtAd.this.loadSucceed = true;
                if (InterstitialGdtAd.this.adListener != null) {
                    InterstitialGdtAd.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime;
                startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialGdtAd.this.adListener != null) {
                    // Exposure, not the earlier open event, is what reaches adListener as
                    // onAdShowed.
                    InterstitialGdtAd.this.adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime;
                startTime = System.currentTimeMillis();
                LogUtils.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialGdtAd.this.adListener != null) {
                    // Forwarded only when a listener exists; the SDK object is not destroyed here,
                    // only in destroy.
                    InterstitialGdtAd.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app, opening, video caching and render success or failure are received
            // but reach neither adListener nor the statistics.
            @Override
            public void onADLeftApplication() {
                long startTime;
                startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime;
                startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime;
                startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialGdtAd.this.adListener != null) {
                    // Every SDK click callback is forwarded as onAdClicked; nothing here drops
                    // repeated clicks.
                    InterstitialGdtAd.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime;
                startTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Bidding bookkeeping gets the fixed arguments shown before the chain moves on.
                // The failure statistic then carries the SDK error code and message, so no-fill is
                // recorded exactly like the no-Activity path.
                InterstitialGdtAd.this.requestBidding("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime;
                startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime;
                startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime;
                startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524437812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty treats null and "" alike. Either one selects the three-argument
        // constructor; otherwise extraParam goes in as the fifth argument with null as the fourth.
        if (TextUtils.isEmpty(this.extraParam)) {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.positionId, listener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.positionId, listener, null, this.extraParam);
        }
        // The video option must be set on the fresh object before loading, because each loadAd
        // replaces the object and drops any option set earlier.
        applyVideoOption();
        // The result is not returned here; success or failure arrives later through the listener
        // built above.
        this.interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingResult(String str, int i) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(getSource().getSourceType());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(this.positionId);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(str);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(i);
            LogUtils.debugMessage(AD_LOG_TAG, sb.toString());
            this.interstitialAd.sendLossNotification(i, 1, str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime;
        startTime = System.currentTimeMillis();
        // Parent teardown runs before the SDK object is destroyed. The field is not cleared
        // afterwards, so later calls still see the destroyed instance rather than null.
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            applyVideoOption();
            this.interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime;
        startTime = System.currentTimeMillis();
        Object result = fetchAdvertiserInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Walks the SDK's internal object chain by reflection to reach the ad's raw data.
    protected JSONObject fetchAdvertiserInfo() throws Throwable {
        long startTime;
        startTime = System.currentTimeMillis();
        String fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fieldName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fieldName3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fieldName4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fieldName5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fieldName6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fieldName7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Object obj = this.interstitialAd;
        // The first read starts from the class two levels above the ad's runtime class. The next
        // four use each value's own class, and the last two use its superclass. Each step
        // dereferences the previous result, so a null anywhere throws NullPointerException. The
        // final cast throws ClassCastException if the value is not a JSONObject.
        Object fieldValue = ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass().getSuperclass(), fieldName);
        Object fieldValue2 = ReflectUtil.getFieldValue(fieldValue, fieldValue.getClass(), fieldName2);
        Object fieldValue3 = ReflectUtil.getFieldValue(fieldValue2, fieldValue2.getClass(), fieldName3);
        Object fieldValue4 = ReflectUtil.getFieldValue(fieldValue3, fieldValue3.getClass(), fieldName4);
        Object fieldValue5 = ReflectUtil.getFieldValue(fieldValue4, fieldValue4.getClass(), fieldName5);
        Object fieldValue6 = ReflectUtil.getFieldValue(fieldValue5, fieldValue5.getClass().getSuperclass(), fieldName6);
        JSONObject advertiserInfo = (JSONObject) ReflectUtil.getFieldValue(fieldValue6, fieldValue6.getClass().getSuperclass(), fieldName7);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime;
        startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long startTime;
        startTime = System.currentTimeMillis();
        LiteAbstractAD liteAbstractAD = this.interstitialAd;
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(this.bidPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
