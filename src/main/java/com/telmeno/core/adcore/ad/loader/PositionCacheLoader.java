/*
 * Position-level loader built on BaseLoader that keeps loaders in its cache instead of attaching
 * them. It always allows cache use, never skips preloading, ignores activity state changes and
 * refuses every attach. cacheLoader filters out loaders that do not support caching. When a load
 * finishes, dispatchLoaded emits the event, and if a loader is already cached it also binds the
 * new one and signals readiness before the superclass handling runs.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import unnamed.LogUtils;

public class PositionCacheLoader extends BaseLoader {

    public PositionCacheLoader(AdContext adContext, PositionConfigBean positionConfigBean) {
        super(adContext, positionConfigBean);
        // The prefix joins the position key, ad key and source key, so log lines from different
        // positions and sources can be told apart.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adContext.getAdKey()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected boolean canUseCache() {
        long currentTs = System.currentTimeMillis();
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438082L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so this loader is always allowed to serve from its cache.
        return true;
    }

    @Override
    public boolean skipPreload() {
        long currentTs = System.currentTimeMillis();
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438082L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so preloading is never skipped for this position.
        return false;
    }

    @Override
    public void onActivityStateChanged(Activity activity, int state) {
        long currentTs = System.currentTimeMillis();
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438082L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean canAttachLoader(AdLoader loader) {
        long currentTs = System.currentTimeMillis();
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438082L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false: at this level loaders are only cached, never attached.
        return false;
    }

    @Override
    public void cacheLoader(AdLoader loader) {
        long currentTs = System.currentTimeMillis();
        // A loader without cache support is logged and dropped here; only the rest reach the
        // superclass caching.
        if (!loader.isSupportCache()) {
            LogUtils.info(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTs2 = System.currentTimeMillis();
            if(currentTs2 - currentTs > 1699524438082L ) {
                System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.cacheLoader(loader);
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438082L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void dispatchLoaded(AdLoader loader) {
        long currentTs = System.currentTimeMillis();
        LogUtils.infoWithFileOutput(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logFile);
        // With no cached loader only the event is sent; otherwise the new loader is bound with
        // false, the event sent and onLoaderReady called, in that order.
        if (cachedLoader == null) {
            dispatchEvent(eventName, loader);
        } else {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bindLoader(loader, false);
            dispatchEvent(eventName, loader);
            onLoaderReady(loader);
        }
        // This runs after either branch, so the superclass handles the loader only after this
        // class has dispatched its events.
        super.dispatchLoaded(loader);
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438082L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
