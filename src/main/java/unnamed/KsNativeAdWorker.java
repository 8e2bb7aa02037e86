/*
 * Loads one Kuaishou native ad through KsAdSDK and hands it to the surrounding ad framework.
 * doLoad waits for runIfSdkReady, then requestNativeAd sends the request with a scene from
 * createSceneBuilder. On success the first returned ad is stored, wrapped as nativeAdData, and the
 * listener's onAdLoaded fires. On error or an empty result, loadNext and loadFailStat report the
 * failure instead. doShow and getAdvertisersInformation both work on the state from a successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBiddingAdLoader {

    /**
     * Set only in onNativeAdLoad and null until then; getAdvertisersInformation dereferences it
     * directly, so calling that first throws a NullPointerException.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSupplier) {
        super(ctx, adSource, adPositionItem, adListener, adWorkerParams, adSdkSupplier);
    }

    private void requestNativeAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The load result comes back only through this listener, which either stores the ad or
        // reports a failure.
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                // The failure statistic joins the SDK error code i and the message s with a
                // separator string.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long times = System.currentTimeMillis() - currentTimeMillis;
                if (times > 1699524437539L) {
                    System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only the first element is used; a null list, an empty list or a null first
                // element all take the failure branch, which has no error code.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    nativeAd = list.get(0);
                    // The request id is taken from the ad's media extra info before the wrapper is
                    // built.
                    applyPlacementRequestId(nativeAd.getMediaExtraInfo());
                    // The inherited nativeAdData field gets a wrapper holding the same listener,
                    // so later ad events reach the same callback.
                    nativeAdData = new KuaishouNativeAd(nativeAd, adListener);
                    // With no listener the ad is still stored and can be shown later.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long times = System.currentTimeMillis() - currentTimeMillis;
                if (times > 1699524437539L) {
                    System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long times = System.currentTimeMillis() - currentTimeMillis;
        if (times > 1699524437540L) {
            System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        runIfSdkReady(new Runnable() {
            @Override
            public void run() {

                // The request is deferred until runIfSdkReady runs this runnable.
                requestNativeAd();
            }
        });
        long times = System.currentTimeMillis() - currentTimeMillis;
        if (times > 1699524437540L) {
            System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity ctx) {
        long currentTimeMillis = System.currentTimeMillis();
        // Rendering uses the state set during loading; the Activity argument is not passed on.
        renderNativeView();
        long times = System.currentTimeMillis() - currentTimeMillis;
        if (times > 1699524437540L) {
            System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField searches only the runtime class of nativeAd, not its superclasses, so a
        // field declared elsewhere raises NoSuchFieldException; a value that is not an AdInfo
        // raises ClassCastException at the cast below.
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(nativeAd);
        long times = System.currentTimeMillis() - currentTimeMillis;
        if (times > 1699524437540L) {
            System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long times = System.currentTimeMillis() - currentTimeMillis;
        if (times > 1699524437540L) {
            System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This worker always reports that it supports eCPM calculation.
        return true;
    }
}
