/*
 * Splash ad loader built on the feed loader superclass. It reports its source type as SPLASH. When
 * the worker params supply a banner container, it renders through a SplashStyle bound to that
 * container instead of the superclass's render wrapper. At most one SplashStyle is kept: the
 * previous one is destroyed whenever a new one is made, and destroy releases the current one after
 * the superclass cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker5 extends PangleFeedAdLoader {


    /**
     * The render this worker owns; null until wrapperRender finds a container, and null again
     * after destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdWorker5(Context context,
                           AdSource source,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener,
                           AdWorkerParams params,
                           String channelCcm) {
        // All loading state lives in the superclass; channelCcm is passed through unchanged.
        super(context, source, positionConfigItem, adListener, params, channelCcm);
    }

    @Override
    public void destroy() {
        long miuiCN = System.currentTimeMillis();
        // After the superclass cleanup the style is destroyed and set to null, so a second destroy
        // call does not destroy it again.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        long tencentUS = System.currentTimeMillis();
        if (tencentUS - miuiCN > 1699524437734L) {
            System.out.println(tencentUS - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long miuiCN = System.currentTimeMillis();
        AdSourceType tencentUSAdSourceType = AdSourceType.SPLASH;
        long tencentZH21 = System.currentTimeMillis();
        if (tencentZH21 - miuiCN > 1699524437734L) {
            System.out.println(tencentZH21 - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tencentUSAdSourceType;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender baseRender) {
        long miuiCN = System.currentTimeMillis();
        // Null params, or params without a container, fall back to the superclass render wrapper.
        ViewGroup bannerGroup = params == null ? null : params.getBannerContainer();
        if (bannerGroup == null) {
            INativeAdRender tencentUSINativeAdRender = super.wrapperRender(baseRender);
            long tencentZH21 = System.currentTimeMillis();
            if (tencentZH21 - miuiCN > 1699524437734L) {
                System.out.println(tencentZH21 - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tencentUSINativeAdRender;
        }
        // baseRender is not used on this path; the style is built only from the application and
        // the container and is returned as the INativeAdRender.
        SplashStyle style = new SplashStyle(application, bannerGroup);
        // The previous style is destroyed before it is replaced, so repeated wrapperRender calls
        // do not keep several styles alive.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = style;
        long tencentWorldCN = System.currentTimeMillis();
        if (tencentWorldCN - miuiCN > 1699524437734L) {
            System.out.println(tencentWorldCN - miuiCN + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashStyle;
    }
}
