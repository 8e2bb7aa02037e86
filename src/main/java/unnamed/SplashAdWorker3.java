/*
 * Splash-type ad worker on top of GdtNativeAd2 that reports AdSourceType.SPLASH. When the worker
 * params supply a banner container, it renders through a SplashStyle it owns instead of the
 * parent's wrapper. wrapperRender destroys any previous style before replacing it, and destroy
 * releases the current one after the parent has cleaned up.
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

public class SplashAdWorker3 extends GdtNativeAd2 {


    /**
     * Render created by wrapperRender, held so it can be destroyed when replaced or when the
     * worker is destroyed.
     */
    private SplashStyle splashStyle;

    public SplashAdWorker3(Context context, AdSource adInfo, PositionConfigBean.PositionConfigItem positonConfigInfo, IAdListener adWorkerListener, AdWorkerParams params, String traceId) {
        super(context, adInfo, positonConfigInfo, adWorkerListener, params, traceId);
    }

    /**
     * 销毁广告实例
     */
    @Override
    public void destroy() {
        long beginTime = System.currentTimeMillis();
        super.destroy();

        // Nulling the field keeps a second destroy call from destroying the same style twice.
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        long time = System.currentTimeMillis() - beginTime;
	    if (time > 1699524437806L) {
	    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long beginTime = System.currentTimeMillis();
        AdSourceType mAdSourceType = AdSourceType.SPLASH;
        long time = System.currentTimeMillis() - beginTime;
	    if (time > 1699524437806L) {
	    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return mAdSourceType;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long beginTime = System.currentTimeMillis();
        ViewGroup container = null;
        // Without params or a container, the parent's wrapping is used unchanged.
        if (params != null) {
            container = params.getBannerContainer();
        }

        if (container == null) {
            INativeAdRender render2 = super.wrapperRender(render);
            long time = System.currentTimeMillis() - beginTime;
		    if (time > 1699524437806L) {
		    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

            return render2;
        }


        // The incoming render is not used on this path; a fresh SplashStyle is built from
        // application and the container.
        INativeAdRender render1 = new SplashStyle(application, container);
        // The previous style is destroyed before the field is overwritten, so it is not left alive
        // without a reference.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = (SplashStyle) render1;

        long time = System.currentTimeMillis() - beginTime;
	    if (time > 1699524437806L) {
	    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return render1;
    }


}
