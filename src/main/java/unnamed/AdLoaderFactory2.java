/*
 * Chooses and builds an ad loader for one ad source and position. The source's type string is
 * matched against a decoded constant, and the position's numeric ad type then selects one of
 * eleven worker classes. Each worker gets the same six constructor arguments. A null source gives
 * an empty type string and a null position gives type -1, so neither throws here. When the source
 * type does not match or the ad type is not listed, the method returns null, so callers must check
 * for null before using the result.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParam, String key) {
 long startTime = System.currentTimeMillis();

        // A null source becomes an empty string so the equals call below cannot throw on a missing
        // source.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 stands for a missing position item; it matches no branch below, so the loader stays
        // null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        BaseAdLoader adLoader = null;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The type codes tested here are disjoint, so the order of the branches does not
                // change the result. A new ad type needs its own branch that passes the same six
                // arguments.
                if (adType == 3) {
                    adLoader = new NativeExpressAdWorker(context, adSource, positionConfigItem, adListener, adParam, key);
                } else if (adType == 11) {
                    adLoader = new AdLoaderType11(context, adSource, positionConfigItem, adListener, adParam, key);
                } else if (adType == 13) {
                    adLoader = new RewardVideoAdWorker(context, adSource, positionConfigItem, adListener, adParam, key);
                } else if (adType == 6) {
                    adLoader = new RewardVideoAdWorker2(context, adSource, positionConfigItem, adListener, adParam, key);
                } else if (adType == 8) {
                    adLoader = new SplashAdWrapper(context, adSource, positionConfigItem, adListener, adParam, key);
                } else if (adType == 7) {
                    adLoader = new GdtNativeAd2(context, adSource, positionConfigItem, adListener, adParam, key);
                } else if (adType == 9) {
                    adLoader = new InterstitialGdtAd(context, adSource, positionConfigItem, adListener, adParam, key);
                } else if (adType == 12) {
                    adLoader = new GdtInterstitialAd(context, adSource, positionConfigItem, adListener, adParam, key);
                } else if (adType == 10) {
                    adLoader = new TencentBannerAdapter(context, adSource, positionConfigItem, adListener, adParam, key);
                }
                else if (adType == 22) {
                    adLoader = new SplashAdWorker3(context, adSource, positionConfigItem, adListener, adParam, key);
                } else if (adType==23) {
                    adLoader = new RewardVideoAd2(context, adSource, positionConfigItem, adListener, adParam, key);
                }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437814L) {


            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returned through the AdLoader interface; this is null when the source type or ad type
        // matched nothing.
        return adLoader;
    }


}
