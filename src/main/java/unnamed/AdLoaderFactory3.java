/*
 * Builds the ad loader for one placement by choosing an adapter class from the ad source's type
 * string and the position item's ad type. A null source is treated as an empty type string, and a
 * null item as ad type -1. Neither value matches any case, so the method returns null and callers
 * must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {

    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String extra) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = item != null ? item.getAdType() : -1;

        // The switch on hashCode narrows the source type cheaply, but the equals check inside is
        // still needed because different strings can share a hash code.
        switch (sourceType.hashCode()){
            case -1818601297:{
                if(sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // Ad type 1 gives a splash adapter, 2 a reward video adapter, 3 an
                    // interstitial adapter and 4 a native feed adapter; any other value leaves the
                    // loader null.
                    switch (adType){
                        case 1:{
                            adLoader = new SigmobSplashAdapter(context, source, item, listener, params, extra);
                            break;
                        }
                        case 2:{
                            adLoader = new SigmobRewardVideoAdapter(context, source, item, listener, params, extra);
                            break;
                        }
                        case 3:{
                            adLoader = new SigmobInterstitialAdapter(context, source, item, listener, params, extra);
                            break;
                        }
                        case 4:{
                            adLoader = new WindNativeFeedAd(context, source, item, listener, params, extra);
                            break;
                        }
                        default:break;
                    }
                }
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524437933L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
