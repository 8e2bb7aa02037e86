/*
 * Loads and shows a Sigmob splash ad for one position on top of SigmobBidLoader, and turns the
 * SDK's splash callbacks into events on the shared IAdListener. loadAd builds the request and the
 * listener, stores the WindSplashAD in splashAd and starts loading, with or without a bid token.
 * doShow then renders the ad into the params' banner container once the SDK reports it ready.
 * destroy releases it. A load failure calls loadNext and then loadFailStat.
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
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAdapter extends SigmobBidLoader {
    /**
     * Created in loadAd and set back to null in destroy, so it is null before a load and after
     * destroy; doShow checks for that.
     */
    private WindSplashAD splashAd;

    public SigmobSplashAdapter(Context context, AdSource loadBean, PositionConfigBean.PositionConfigItem tagId, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, loadBean, tagId, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is keyed by positionId and the user id from makeRewardCallbackUserid, and
        // its third argument is passed as null.
        WindSplashAdRequest windSplashAdRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Passing false leaves the SDK's auto-hide of the splash enabled.
        windSplashAdRequest.setDisableAutoHideAd(false);
        // Integer division truncates: a bestWaiting of 3500 gives a fetch delay of 3, and any
        // value below 1000 gives 0.
        windSplashAdRequest.setFetchDelay((int) (bestWaiting / 1000L));
        splashAd = new WindSplashAD(windSplashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each forwarded event is guarded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437929L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Starts from a default message, so a null windAdError still gives a reason to log
                // and report.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    // The message joins the error code, a decoded string and the error's toString.
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext is called before loadFailStat records the failure message.
                loadNext();
                loadFailStat(msg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437929L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShow(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437929L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Show failures reach only listeners that implement IAdListener2, converted to an
                // ErrorInfo carrying the SDK's code and message; a plain IAdListener gets no
                // event.
                if (adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437929L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437929L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing reports onRewardFinish before onAdClosed, so listeners see the
                    // reward step even for a splash ad.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437929L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip forwards no event to adListener.
            @Override
            public void onSplashAdSkip(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1699524437929L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The bid-token load runs only in bidding mode with a non-empty bidToken; otherwise a
        // plain load runs, and that includes bidding mode with no token.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            splashAd.loadAd(bidToken);
        } else {
            splashAd.loadAd();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437930L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Base cleanup runs first, then the SDK ad is destroyed and the reference cleared, so a
        // later doShow does nothing.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437930L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing is skipped with nothing reported when the ad was never loaded, has been
        // destroyed or is not yet ready.
        if (splashAd != null && splashAd.isReady()) {
            // The ad renders into the container from params.getBannerContainer; the activity
            // argument is not used.
            splashAd.show(params.getBannerContainer());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437930L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This adapter always reports the SPLASH source type.
        AdSourceType type = AdSourceType.SPLASH;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524437930L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

}
