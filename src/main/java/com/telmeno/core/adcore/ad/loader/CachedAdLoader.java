/*
 * Ad loader variant that loads from cache on top of AbstractAdLoader. It reports itself as always
 * available and never skipped, refuses to show other loaders, and ignores activity show events.
 * loadFromCache passes on to the parent only loaders that support caching. dispatchNextLoader
 * notifies the listener of the loaded loader before handing off to the parent's dispatch.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import unnamed.LogUtils;

public class CachedAdLoader extends AbstractAdLoader {

    /**
     * The prefix reads positionName and groupName only after super(...) has run, so it holds
     * whatever values they have at that point.
     */
    public CachedAdLoader(AdContext context, PositionConfigBean positionConfigItem) {
        super(context, positionConfigItem);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + groupName
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438083L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true; no state is consulted.
        return true;
    }

    @Override
    public boolean isSkipped() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438083L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, regardless of state.
        return false;
    }

    @Override
    public void onActivityShow(Activity activity, int position) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438083L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean canShowLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438083L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so this check never lets another loader be shown.
        return false;
    }

    @Override
    public void loadFromCache(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // only loaders that support caching are handled here
        if (!loader.isSupportCache()) {
            // A loader without cache support is logged and dropped here and never reaches the
            // parent's loadFromCache.
            LogUtils.info(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438083L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.loadFromCache(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438083L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void dispatchNextLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogUtils.infoWithFileOutput(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logToFile);
        // With no pending loader, the listener is only notified. With one, the load is also
        // traced, the loader state is updated with false and the loader is finished, in that
        // order. The parent dispatch runs in both cases.
        if (pendingLoader == null) {
            notifyLoaded(adListener, loader);
        } else {
            loadTrace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            updateLoaderState(loader, false);
            notifyLoaded(adListener, loader);
            finishLoader(loader);
        }
        super.dispatchNextLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438083L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
