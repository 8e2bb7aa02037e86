/*
 * Picks a concrete AdLoader for one ad source and position config. It reads the source type string
 * and the numeric ad type, and acts only when the source type equals a decoded constant. In that
 * case it maps the ad type to one of nine worker or adapter classes, each built from the same six
 * arguments. Any other source type, or an ad type with no case, returns null, so callers must
 * handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 创建AdLoader
 */
public class AdLoaderFactory5 {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adId, IAdListener save, AdWorkerParams params, String s) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // These defaults keep a null adSource or adId from throwing: equals below is then called
        // on a non-null string, and the type -1 reaches no case.
        String sourceType = "";
        int adType = -1;
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        if (adId != null) {
            adType = adId.getAdType();
        }

        if (sourceType.equals(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))) {
                // Only types 1, 2, 3, 4, 5, 7, 9, 10 and 11 build a loader; 6, 8, -1 and the rest
                // fall to default and leave null. For example, type 5 builds KsRewardVideoAdapter
                // and type 8 returns null.
                switch (adType) {
                    case 1:
                        adLoader = new KsDrawAdWrapper(context, adSource, adId, save, params, s);
                        break;
                    case 2:
                        adLoader = new KsSplashAdWorker(context, adSource, adId, save, params, s);
                        break;
                    case 3:
                        adLoader = new KsFeedAdWorker(context, adSource, adId, save, params, s);
                        break;
                    case 4:
                        adLoader = new KsFullScreenVideoAdapter(context, adSource, adId, save, params, s);
                        break;
                    case 5:
                        adLoader = new KsRewardVideoAdapter(context, adSource, adId, save, params, s);
                        break;
                    case 7:
                        adLoader = new KsNativeAdWorker(context, adSource, adId, save, params, s);
                        break;
                    case 9:
                        adLoader = new FullScreenVideoAdWorker(context, adSource, adId, save, params, s);
                        break;
                    case 10:
                        adLoader = new KsNativeInteractionAdWorker(context, adSource, adId, save, params, s);
                        break;
                    case 11:
                        adLoader = new KsInterstitialAdapter(context, adSource, adId, save, params, s);
                        break;
                    default:
                        break;
                }
        }
        long endTime = System.currentTimeMillis();
        // The elapsed milliseconds are printed with a decoded suffix only when they exceed this
        // fixed threshold; the returned loader does not depend on it.
        if (endTime - startTime > 1699524437551L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
