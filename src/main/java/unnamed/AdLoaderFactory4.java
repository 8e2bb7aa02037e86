/*
 * Chooses and builds the ad loader for one ad request, using the source's platform id and the
 * position's numeric ad type. A null source gives an empty platform id, and a null position config
 * gives ad type -1. The platform id is compared with a single decoded constant. Only on a match
 * does the switch map each listed ad type to its own loader class, and every class gets the same
 * six constructor arguments. A platform mismatch or an unlisted type returns null, so callers must
 * handle a missing loader. The elapsed build time is measured and printed only when it passes a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {


    public static AdLoader createAdLoader(Context context
            , AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                                          AdWorkerParams params, String sceneAdId
    ){
        // Wall-clock start, used only for the timing check after the loader is built.
        long startTime = System.currentTimeMillis();
        // Starts empty rather than null, so the equals call below cannot throw when source is
        // null.
        String platformId = "";
        if(source!=null){
            platformId = source.getSourceType();
         }
        // -1 matches no case, so a missing position config falls through to default and leaves the
        // loader null.
        int adType = -1;
        if(positionConfig!=null){
            adType = positionConfig.getAdType();
        }
        AdLoader adLoader = null;
        // only one platform is served by this factory; the loader is picked by ad type
        if (platformId.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            // Each case passes its arguments on unchanged. To support a new type, add a case with
            // its own loader class. Types that are not listed, such as 3, 9 or 24, hit default and
            // return null.
            switch (adType){
                case 1:
                    adLoader = new ToutiaoNativeAdWorker(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 2:
                    adLoader = new PangleFeedAdLoader(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 4:
                    adLoader = new ToutiaoBannerAdWorker(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 5:
                    adLoader = new AdLoaderType5(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 6:
                    adLoader = new RewardVideoAdWorker3(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 7:
                    adLoader = new TtFullScreenVideoLoader(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 8:
                    adLoader = new SplashAdWorker2(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 12:
                    adLoader = new FeedExpressAd(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 15:
                    adLoader = new ToutiaoDrawFeedAdWorker(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 16:
                    adLoader = new PangleExpressAdWorker(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 17:
                    adLoader = new PangleNativeAd(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 20:
                    adLoader = new ToutiaoNativeBannerAd(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 21:
                    adLoader = new FullScreenVideoAdWorker2(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 22:
                    adLoader = new SplashAdWorker5(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 23:
                    adLoader = new TTRewardVideoWorker(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 25:
                    adLoader = new ToutiaoFullScreenAdWorker(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 26:
                    adLoader = new NativeInteractionAd(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                case 27:
                    adLoader = new TtBiddingAdWorker(context,source,positionConfig,adListener,params,sceneAdId);
                    break;
                // Unknown types are not an error here. The null result is the only signal the
                // caller gets.
                default:
                    break;
            }
        }

        // Elapsed milliseconds, computed once after the selection whether or not a loader was
        // created.
        long consume = System.currentTimeMillis() - startTime;
        // The message prints only when the elapsed time is larger than this constant, so the print
        // itself never affects the returned loader.
        if(consume>1699524437745L){
            System.out.println(consume+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adLoader;
    }
}
