/*
 * Loads one Sigmob native feed ad, wraps its first result for the inherited show and render path,
 * and ties the ad's video and resources to lifecycle events. loadNativeAd registers a listener
 * that either stores the ad and tells adListener it loaded, or moves on with loadNext and records
 * the failure. doShow expects nativeAdData to hold the SigmobNativeAd created by that listener, so
 * a load must succeed first. destroy, onResume and onStop act on the SDK objects that the load
 * created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class WindNativeFeedAd extends SigmobBidLoader {
    /**
     * First ad item from the last successful load; stays null until then, so the lifecycle methods
     * check it before use.
     */
    private WindNativeAdData windAdData;
    /**
     * Kept after loading so destroy can release the loader.
     */
    private WindNativeUnifiedAd nativeUnifiedAd;

    public WindNativeFeedAd(Context context, AdSource sdkConfig, PositionConfigBean.PositionConfigItem positionConfig,
                            IAdListener adListener, AdWorkerParams requestInfo, String realType) {
        super(context, sdkConfig, positionConfig, adListener, requestInfo, realType);
    }

    @Override
    protected void loadNativeAd() {
        // The request uses positionId and the user id from makeRewardCallbackUserid, with null as
        // its third argument.
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        nativeUnifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);
        nativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
                                                    @Override
                                                    public void onAdLoad(List<WindNativeAdData> list, String s) {
                                                        // Only the first item is used; any extra items are
                                                        // ignored.
                                                        if (list != null && list.size() > 0) {
                                                            windAdData = list.get(0);
                                                            nativeAdData = new SigmobNativeAd(windAdData, adListener);
                                                            if (adListener != null) {
                                                                adListener.onAdLoaded();
                                                            }
                                                        } else {
                                                            // A null or empty list counts as a failure: loadNext
                                                            // moves on to the next source before loadFailStat
                                                            // records it.
                                                            loadNext();
                                                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdError(WindAdError windAdError, String s) {
                                                        // The SDK's error code and message are passed to
                                                        // loadFailStat.
                                                        loadNext();
                                                        loadFailStat(windAdError.getErrorCode(), windAdError.getMessage());
                                                    }
                                                }
        );

        // The bid payload is used only in bidding mode with a non-empty commonParams; otherwise a
        // plain load runs.
        if (isBiddingMode() && !TextUtils.isEmpty(commonParams)) {
            nativeUnifiedAd.loadAd(commonParams);
        } else {
            nativeUnifiedAd.loadAd();
        }
    }

    @Override
    public void destroy() {
        // The null checks let destroy run even if no load ever finished.
        super.destroy();
        if (windAdData != null) {
            windAdData.destroy();
        }
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    /**
     * The media view is set up on the activity before renderNativeView draws the ad.
     */
    @Override
    protected void doShow(Activity activity) {
        ((SigmobNativeAd) nativeAdData).setupMediaView(activity);
        renderNativeView();
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Video playback follows the host's resume and stop events, only once ad data exists.
        if (windAdData != null) {
            windAdData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (windAdData != null) {
            windAdData.pauseVideo();
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender baseRender) {

        // The base renderer is returned unchanged.
        return baseRender;
    }


}
