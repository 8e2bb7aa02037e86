/*
 * Picks an AdLoader subclass for one ad source and position. The source's type string must match a
 * single value obtained from StringDecoder, and then the position item's integer ad type (2
 * through 15) chooses which loader to construct; every loader gets the same six arguments. Any
 * other source type, any ad type outside 2–15, or a null source or item yields null, so callers
 * must handle a null loader. The call is timed, and the elapsed milliseconds are printed only when
 * they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory6 {

    public static AdLoader createAdLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String code) {

        long time0 = System.currentTimeMillis();
        // Starting from an empty string rather than null lets type.hashCode() below run without a
        // NullPointerException when source is null.
        String type = "";
        if(source != null){
            type = source.getSourceType();
        }

        // -1 matches no case in the switch, so a null item leaves adLoader null.
        int adType = -1;
        if(item != null){
            adType = item.getAdType();
        }


        AdLoader adLoader = null;


        // 只处理一种广告源类型，按广告类型选择对应的 loader
        if (type.hashCode() == 93498907 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                // Each case passes the same arguments in the same order. An unlisted value,
                // including 1 or -1, falls through the switch with adLoader still null.
                switch (adType){

                    case 2:
                        adLoader = new BaiduNativeAdLoader(ctx, source, item,adListener, params, code);
                        break;
                    case 3:
                        adLoader = new BaiduNativeLoader(ctx, source, item, adListener, params, code);
                        break;
                    case 4:
                        adLoader = new BaiduBannerLoader(ctx, source, item, adListener, params, code);
                        break;
                    case 5:
                        adLoader = new AdLoaderType5(ctx, source, item,adListener, params, code);
                        break;
                    case 6:
                        adLoader = new BaiduNativeAdWorker(ctx, source, item,adListener, params, code);
                        break;

                    case 7:
                        adLoader = new RewardVideoWorker(ctx, source, item, adListener, params, code);
                        break;

                    case 8:
                        adLoader = new FullScreenVideoAdLoader(ctx, source, item,adListener, params, code);
                        break;
                    case 9:

                        adLoader = new SplashAdWorker(ctx, source, item, adListener, params, code);
                        break;

                    case 10:
                            adLoader = new BaiduInterstitialAdapter(ctx, source, item,
                                    adListener, params, code);
                        break;

                    case 11:
                        adLoader = new BaiduFeedAdWorker(ctx, source, item,adListener, params, code);
                        break;
                    case 12:
                         adLoader = new BaiduExpressFeedAd(ctx, source, item,adListener, params, code);
                        break;
                    case 13:
                        adLoader = new AdLoaderType13(ctx, source, item,adListener, params, code);
                        break;
                    case 14:
                        adLoader = new SplashAdWorker4(ctx, source, item,adListener, params, code);
                        break;
                    case 15:
                        adLoader = new RewardVideoAdWorker4(ctx, source, item,adListener, params, code);
                        break;
                }
        }
        // The measured span includes the chosen loader's constructor.
        long timeCost = System.currentTimeMillis() - time0;
        if (timeCost > 1699524437635L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }


}
