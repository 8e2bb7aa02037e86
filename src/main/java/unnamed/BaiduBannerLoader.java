/*
 * A deprecated AdLoader for Baidu banner ads that does not load an ad: loadAfterInit reports a
 * failure and moves on to the next loader. The other methods work on the banner container held in
 * params. addBannerView inserts the view hidden, and doShow makes the container visible. Caching
 * is reported as unsupported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    private AdView adView;
    public BaiduBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, params, sceneAdId);
    }

    /**
     * Fails at once with code -100, then calls loadNext so the loading chain continues without
     * waiting on this source.
     */
    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long interval = System.currentTimeMillis() - start;
        if (interval > 1699524437633L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds adView with -1 for width and height, which is ViewGroup.LayoutParams.MATCH_PARENT. The
     * container is hidden first and stays hidden until doShow makes it visible.
     */
    private void addBannerView() {
        long start = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView, -1, -1);
        long interval = System.currentTimeMillis() - start;
        if (interval > 1699524437633L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the base class cleanup runs; adView is not detached from the container here.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        long interval = System.currentTimeMillis() - start;
        if (interval > 1699524437633L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Showing only switches the container to VISIBLE; the activity argument is not used.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long interval = System.currentTimeMillis() - start;
        if (interval > 1699524437633L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports that this loader does not support caching its result.
     */
    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long interval = System.currentTimeMillis() - start;
        if (interval > 1699524437633L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
