/*
 * Ad worker that takes all of its behaviour from BaiduInterstitialAdapter and overrides only
 * getAdSourceType, so that it reports the splash source type instead.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker extends BaiduInterstitialAdapter {


    /**
     * Hands every argument unchanged to the parent constructor.
     */
    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sceneAdRequest,
                          IAdListener sceneAdListener, AdWorkerParams params, String extKey) {
        super(ctx, adSource, sceneAdRequest, sceneAdListener, params, extKey);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Measures elapsed wall-clock time around the constant lookup and compares it to a very
        // large threshold before printing anything.
        long nanoTime = System.currentTimeMillis();
        AdSourceType ss = AdSourceType.SPLASH;
        long timeCost = System.currentTimeMillis() - nanoTime;
        if(timeCost > 1699524437626L)System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ss;
    }
}
