/*
 * Maps AbstractAdLoader's members onto the names used here. The abstract hooks canUseCache,
 * skipPreload, onActivityStateChanged and canAttachLoader back isAvailable, isSkipped,
 * onActivityShow and canShowLoader. loadFromCache goes through cacheLoader to the superclass.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.IAdListener;

// AbstractAdLoader under the member names PositionCacheLoader uses.
public abstract class BaseLoader extends AbstractAdLoader {
    protected final String positionKey;
    protected final String sourceKey;
    protected final boolean logFile = false;
    /**
     * The same StringBuilder as loadTrace, so text appended through either name shows up in both.
     */
    protected final StringBuilder stringBuilder = loadTrace;
    protected IAdListener eventName;
    protected AdLoader cachedLoader;

    protected BaseLoader(AdContext context, PositionConfigBean config) {
        super(context, config);
        // Copied once in the constructor from the superclass names.
        positionKey = positionName;
        sourceKey = groupName;
    }

    protected abstract boolean canUseCache();

    public abstract boolean skipPreload();

    public abstract void onActivityStateChanged(Activity activity, int state);

    protected abstract boolean canAttachLoader(AdLoader loader);

    @Override
    public boolean isAvailable() {
        return canUseCache();
    }

    @Override
    public boolean isSkipped() {
        return skipPreload();
    }

    @Override
    public void onActivityShow(Activity activity, int position) {
        onActivityStateChanged(activity, position);
    }

    @Override
    protected boolean canShowLoader(AdLoader loader) {
        return canAttachLoader(loader);
    }

    @Override
    public void loadFromCache(AdLoader loader) {
        cacheLoader(loader);
    }

    public void cacheLoader(AdLoader loader) {
        // Calls the superclass directly, since loadFromCache is overridden here to come back
        // through this method.
        super.loadFromCache(loader);
    }

    @Override
    protected void dispatchNextLoader(AdLoader loader) {
        // cachedLoader holds pendingLoader only while the superclass dispatch runs, and
        // dispatchLoaded clears it afterwards.
        cachedLoader = pendingLoader;
        dispatchLoaded(loader);
    }

    protected void dispatchLoaded(AdLoader loader) {
        // Must call super, because dispatchNextLoader is overridden here to route into this
        // method.
        super.dispatchNextLoader(loader);
        cachedLoader = null;
    }

    protected void dispatchEvent(IAdListener listener, AdLoader loader) {
        notifyLoaded(listener, loader);
    }

    protected void bindLoader(AdLoader loader, boolean loading) {
        updateLoaderState(loader, loading);
    }

    protected void onLoaderReady(AdLoader loader) {
        finishLoader(loader);
    }
}
