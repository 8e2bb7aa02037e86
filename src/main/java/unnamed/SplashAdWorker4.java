/*
 * Wraps a Baidu SDK SplashAd as one loader in the ad framework. loadAfterInit builds request
 * parameters, creates the SplashAd with a listener and starts the load. The listener passes cache
 * success, click, dismiss and present events on to adListener; on failure it records stats and
 * calls loadNext. doShow later attaches the loaded ad to the container from params. Bid results
 * also go back to the SDK: biddingSuccess when the ad is presented, biddingFail when the base
 * class reports a lost bid. Most methods also time themselves and print the elapsed millis when it
 * is above a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdWorker4 extends BaseStatisticsAdLoader {

    /**
     * Set only in loadAfterInit and null before that. destroy, biddingECPMLoss and onAdPresent
     * check it for null; doShow and getAdObject use it directly.
     */
    private SplashAd splashAd;
    /**
     * All arguments go unchanged to the base class. No SDK object is created here; the SDK ad only
     * exists once loadAfterInit runs.
     */
    public SplashAdWorker4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adWorkerListener, params,positionId);



    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        // The base class handles the loss first; only then is the SDK told.
        super.biddingECPMLoss(adLoader);
        // The loss is reported to the SDK only if an SDK ad was created. Before loadAfterInit
        // there is nothing to notify.
        if(splashAd != null){
            // The reason is the base class's ECPM label. The extra report data is built from the
            // loader passed in, and both are logged before they are sent with biddingFail.
            String loseReason = getEcpmLabel();
            HashMap params = buildReportParams(adLoader);
            LogUtils.debugMessage(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + loseReason + StringDecoder.decode(new byte[] {}, new byte[] {}) + params.toString());
            splashAd.biddingFail(loseReason, params);
        }

        // Wall-clock timing of this method. The same pattern repeats in the other methods below.
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it is strictly greater than this fixed constant;
        // otherwise nothing is output.
        if(elapsed>1699524437619L){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base-class teardown runs first, then the SDK ad is released. The null check lets destroy
        // be called even if loading never started.
        super.destroy();
        if(splashAd!=null) {
            splashAd.destroy();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1699524437619L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // With no container there is nowhere to attach the splash. The method logs an error, shows
        // a debug toast and returns without touching splashAd.
        if (params.getBannerContainer()==null) {
            String msg =StringDecoder.decode(new byte[] {}, new byte[] {});
            LogUtils.error(AD_LOG_TAG,msg );
            debugToast(msg);



            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1699524437619L){
                System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // Relies on loadAfterInit having set splashAd. The SDK renders into the container taken
        // from the worker params.
        splashAd.show(params.getBannerContainer());



        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1699524437619L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        // Always reports SPLASH as this worker's source type, whatever the configuration.
        AdSourceType type = AdSourceType.SPLASH;

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1699524437619L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        // No behaviour of its own: the result is the base class's answer, passed through after
        // timing.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1699524437619L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return supportCalculateECPM;
    }

    // Reads the inner ad object out of the SDK's SplashAd via two reflected fields
    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

      // The outer reflect reads a field of splashAd, and a second field is then read from that
      // value. Any failure on the way goes to the caller through the declared Throwable.
      Object adObject =  ReflectUtils.reflect((Object) ReflectUtils.reflect(this.splashAd).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get())
               .field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();

      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed>1699524437619L){
          System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return adObject;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // Height and width are the current screen size in dp (screenHeightDp and screenWidthDp),
        // not pixels. Three key/value extras are added on top of the base builder from
        // buildRequestParameters.
        RequestParameters.Builder requestParametersBuilder = buildRequestParameters()
                .setHeight(this.context.getResources().getConfiguration().screenHeightDp)
                .setWidth(this.context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))
                .addExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))
                .addExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

        // The SDK gets the application context, not an Activity. The anonymous listener below is
        // the only path by which load results reach the framework.
        this.splashAd = new SplashAd(this.context.getApplicationContext(), this.positionId, requestParametersBuilder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                // Only timing is done here. The framework's loaded signal is sent from
                // onAdCacheSuccess instead.
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1699524437619L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1699524437619L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();

                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}));
                // For bidding positions, the SDK's ECPM level string is parsed to a double and
                // stored as the current source price. This happens before adListener.onAdLoaded,
                // so listeners are notified only after the price is set.
                if (isBiddingType()) {
                    double ecpm = parseEcpm(
                            ((SplashAd)splashAd).getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The listener is optional; with none set, the load still completes but nobody is
                // told.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }


                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1699524437619L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();

                // Clicks are logged and forwarded as onAdClicked. No state in this worker changes.
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(adListener!=null){
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1699524437619L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();

                // The SDK's dismissal is mapped to the framework's onAdClosed.
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(adListener!=null){
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1699524437619L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();

                // A failure is not forwarded to adListener. It is logged with the SDK message,
                // counted through loadFailStat and then handed to loadNext, which moves on from
                // this source.
                LogUtils.error(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                loadFailStat(s);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1699524437619L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdPresent() {
                long startTime = System.currentTimeMillis();
                // Presentation is forwarded as onAdShowed before the bid result is sent.
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Once the ad is shown, biddingSuccess is reported to the SDK with the same ECPM
                // level the SDK returned. The value is logged together with source type and
                // position id first.
                if (splashAd!=null){
                    LogUtils.debugMessage(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId +StringDecoder.decode(new byte[] {}, new byte[] {})+ ((SplashAd)splashAd).getECPMLevel());
                    ((SplashAd)splashAd).biddingSuccess(((SplashAd)splashAd).getECPMLevel());
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1699524437619L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                // The landing-page close is only logged; adListener gets no callback for it.
                LogUtils.info(AD_LOG_TAG,StringDecoder.decode(new byte[] {}, new byte[] {}));

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1699524437619L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        // The app SID from the shared config holder is set on the ad before load() is called.
        this.splashAd.setAppSid(AdConfigHolder.getInstance().getAppSid());
        // load() starts the request. Its results arrive only through the listener callbacks above,
        // so this method returns before any of them fire.
        this.splashAd.load();


        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1699524437619L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
