/*
 * Loads and shows a full-screen interstitial video through the UnifiedInterstitialAD SDK, and
 * presents it to the ad framework as a reward video loader. loadAd needs a live Activity. It
 * builds a listener that turns SDK callbacks into IAdListener calls, creates the ad object with or
 * without a bidding token, applies mute options and then starts the load. The interstitialAd field
 * is set in loadAd and then read by doShow, the bidding win and loss reports, destroy and the
 * reflection reader. If there is no activity or the SDK returns no ad, the loader hands over to
 * the next source with loadNext and records the failure reason.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Relies on state from RewardVideoLoader: mutedConfig, biddingToken, positionId, adListener,
 * loadSucceed and biddingWinPrice. Each of these is read here but never set here, except
 * loadSucceed, which is set once an ad is received.
 */
public class RewardVideoAd2 extends RewardVideoLoader {
    /**
     * Stays null until loadAd gets past its activity check, and is replaced by a new SDK object on
     * each later successful loadAd call. Most methods below do nothing while it is null.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument to the base class unchanged; this subclass keeps no state of its own
     * beyond the SDK object created later.
     */
    public RewardVideoAd2(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adPosItem,
                          IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdsId) {
        super(context, sourceConfig, adPosItem, listener, adWorkerParams, sceneAdsId);
    }

    /**
     * Runs only when an ad object exists and mutedConfig is non-zero, so a value of 0 leaves the
     * SDK's own defaults untouched. A value of 1 builds an option with muted true. Any other
     * value, for example 2, still builds an option but with muted false, which sets sound on
     * explicitly. It has to run between creating the ad and calling loadFullScreenAD, which is
     * where loadAd calls it.
     */
    private void applyVideoOption() {
        long startTimeForEncrypt = System.currentTimeMillis();
        if (interstitialAd != null && mutedConfig != 0) {
            boolean muted = false;
            // 0 不设置，1 静音，其他不静音
            if (mutedConfig == 1) {
                muted = true;
            }
            // One flag drives both the autoplay state and the detail-page state, so the two can
            // never differ.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeForEncrypt > 1699524437807L) {
            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTimeForEncrypt = System.currentTimeMillis();
        // The SDK constructor needs an Activity. Without one, the method reports the failure and
        // moves to the next source, then returns early, so interstitialAd keeps whatever value it
        // had before.
        if (getActivity() == null) {
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.info(AD_LOG_TAG, reason);
            // The next source is requested before this failure is recorded, and the same reason
            // text goes both to the log and to the failure statistic.
            loadNext();
            loadFailStat(reason);
            // The toast appears only in debug mode. It joins a fixed prefix, the scene id and the
            // failure reason into one message.
            if (AdConfigHolder.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + reason, Toast.LENGTH_SHORT).show();
            }
            long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
            if (nowTimeForEncrypt > 1699524437807L) {
                System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The callbacks in this anonymous listener read the interstitialAd field when they fire,
        // not when the listener is built. The field is therefore assigned below before
        // loadFullScreenAD starts, so the callbacks see the new object.
        UnifiedInterstitialADListener gdtListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTimeForEncrypt = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and extras are taken from the received ad before onAdLoaded is sent, so
                // the framework already has the eCPM and eCPM level when it learns the load
                // succeeded.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyExtras(interstitialAd.getExtraInfo());
                // loadSucceed is set before the listener is notified, so code that checks the flag
                // during onAdLoaded sees true.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only inside onADReceive, so video events are
                // observed only for an ad that has already been received. Most of its callbacks
                // only log; onVideoComplete is the only one that reaches adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTimeForEncrypt = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                        if (nowTimeForEncrypt > 1699524437806L) {
                            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTimeForEncrypt = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                        if (nowTimeForEncrypt > 1699524437806L) {
                            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTimeForEncrypt = System.currentTimeMillis();
                        // The value passed to onVideoReady is added to the end of the log line as
                        // is.
                        LogUtils.info(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                        if (nowTimeForEncrypt > 1699524437806L) {
                            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTimeForEncrypt = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                        if (nowTimeForEncrypt > 1699524437806L) {
                            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTimeForEncrypt = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                        if (nowTimeForEncrypt > 1699524437806L) {
                            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTimeForEncrypt = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A completed video is reported to the framework as onVideoFinish. Other
                        // video events, such as pause or error, are only logged.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                        if (nowTimeForEncrypt > 1699524437806L) {
                            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTimeForEncrypt = System.currentTimeMillis();
                        // The message and code are added only when adError is non-null; otherwise
                        // the log line is just the fixed prefix.
                        LogUtils.info(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                        if (nowTimeForEncrypt > 1699524437806L) {
                            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTimeForEncrypt = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                        if (nowTimeForEncrypt > 1699524437806L) {
                            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTimeForEncrypt = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                        if (nowTimeForEncrypt > 1699524437806L) {
                            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTimeForEncrypt = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTimeForEncrypt = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, not onADOpened, is what the framework receives as onAdShowed.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTimeForEncrypt = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTimeForEncrypt = System.currentTimeMillis();
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTimeForEncrypt = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every close sends onRewardFinish and then onAdClosed, whether or not
                // onVideoComplete fired before it. The reward therefore depends on the close
                // event, not on the video finishing.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTimeForEncrypt = System.currentTimeMillis();
                // Before the failure is logged, a bidding request is sent with an empty string, 0
                // and 3. After that the loader moves to the next source and records the error code
                // followed by the message.
                requestBidding("", 0, 3);
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTimeForEncrypt = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTimeForEncrypt = System.currentTimeMillis();
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTimeForEncrypt = System.currentTimeMillis();
                long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
                if (nowTimeForEncrypt > 1699524437807L) {
                    System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        Activity activity = getActivity();
        // TextUtils.isEmpty treats null and "" the same way. In both cases the plain constructor
        // is used; otherwise the token constructor is used with null as its fourth argument.
        if (!TextUtils.isEmpty(biddingToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtListener, null, biddingToken);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtListener);
        }
        // Mute settings are applied to the new object before the load begins.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeForEncrypt > 1699524437807L) {
            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingResult(String adm, int winnerEcpm) {
        long startTimeForEncrypt = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtils.debugMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adm + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm);
            interstitialAd.sendLossNotification(winnerEcpm, 1, adm);
        }
        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeForEncrypt > 1699524437807L) {
            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTimeForEncrypt = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeForEncrypt > 1699524437807L) {
            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTimeForEncrypt = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeForEncrypt > 1699524437807L) {
            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTimeForEncrypt = System.currentTimeMillis();
        AdSourceType nowTimeForEncrypt = AdSourceType.REWARD_VIDEO;
        long nowTimeMillisForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeMillisForEncrypt > 1699524437807L) {
            System.out.println(nowTimeMillisForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nowTimeForEncrypt;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimeForEncrypt = System.currentTimeMillis();
        JSONObject nowTimeForEncrypt = readAdvertiserInfo();
        long nowTimeMillisForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeMillisForEncrypt > 1699524437807L) {
            System.out.println(nowTimeMillisForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nowTimeForEncrypt;
    }

    // 通过反射逐层读取广告对象内部的 JSON 数据
    protected JSONObject readAdvertiserInfo() throws Throwable {
        long startTimeForEncrypt = System.currentTimeMillis();
        // The first lookup starts two superclasses above the runtime class of interstitialAd, so
        // this chain depends on the SDK's class layout. It also calls getClass on interstitialAd
        // directly, so it needs an ad object to exist.
        Object object = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each step reads a named field from the object found in the step before, using that
        // object's own runtime class. A null result at any step makes the next getClass call
        // throw.
        Object unifiedDialog = ReflectUtil.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object interstitialADCanvas = ReflectUtil.getFieldValue(unifiedDialog, unifiedDialog.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object templateView = ReflectUtil.getFieldValue(interstitialADCanvas, interstitialADCanvas.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the superclass of the template view's class, and the value
        // is cast to JSONObject. A value of another type throws ClassCastException to the caller.
        JSONObject jsonData = (JSONObject) ReflectUtil.getFieldValue(templateView, templateView.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long nowTimeMillisForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeMillisForEncrypt > 1699524437807L) {
            System.out.println(nowTimeMillisForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonData;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeForEncrypt = System.currentTimeMillis();
        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeForEncrypt > 1699524437807L) {
            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTimeForEncrypt = System.currentTimeMillis();
        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeForEncrypt > 1699524437807L) {
            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long startTimeForEncrypt = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(biddingWinPrice);
        }
        long nowTimeForEncrypt = System.currentTimeMillis() - startTimeForEncrypt;
        if (nowTimeForEncrypt > 1699524437807L) {
            System.out.println(nowTimeForEncrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
