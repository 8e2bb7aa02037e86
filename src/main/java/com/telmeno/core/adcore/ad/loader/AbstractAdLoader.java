/*
 * Base of fallback groups that serve an ad loaded earlier for the same position instead of loading
 * a new one. A static map shared by all instances keeps at most one loader per position id.
 * loadFromCache fills it and also records the loader in AdCachePool, and finishLoader takes it out
 * of both. load looks up the map and, on a miss, marks the group failed so the chain moves on.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Cache group: serves a loader kept from an earlier load of the same position, else hands over to the next group.
public abstract class AbstractAdLoader extends AdChainNode {
    /** Loaded but unused loaders, by position. */
    private static final Map<String, AdLoader> CACHE = new ConcurrentHashMap<>();

    protected final String logTag = "AdCacheGroup";
    protected String logPrefix;
    protected final String positionName;
    protected final String groupName;
    protected final boolean logToFile = false;
    protected final StringBuilder loadTrace = new StringBuilder();
    protected IAdListener adListener;
    protected AdLoader pendingLoader;

    protected AbstractAdLoader(AdContext context, PositionConfigBean config) {
        // Only an AdWorker context becomes the node's worker; any other AdContext is passed as
        // null, and adPositionId is then taken from context.getAdKey() below.
        super(context instanceof AdWorker ? (AdWorker) context : null, config);
        positionName = config != null ? config.getAdPosName() : null;
        // Uses the runtime class name, so each subclass reports its own name.
        groupName = getClass().getSimpleName();
        if (context != null && adPositionId == null) adPositionId = context.getAdKey();
    }

    public abstract boolean isAvailable();

    public abstract boolean isSkipped();

    public abstract void onActivityShow(Activity activity, int position);

    protected abstract boolean canShowLoader(AdLoader loader);

    @Override
    public boolean isFallback() {
        return true;
    }

    @Override
    public void load() {
        // Serves from the cache only when the subclass reports available and not skipped and the
        // position id is known; if any of these fails, it counts as a miss.
        AdLoader cached = isAvailable() && !isSkipped() && adPositionId != null ? CACHE.get(adPositionId) : null;
        if (cached == null) {
            // A miss fails the group, which then passes loading to the next node or reports chain
            // failure to the worker.
            setLoadFailed(true);
            onLoadFailed();
            return;
        }
        pendingLoader = cached;
        dispatchNextLoader(cached);
    }

    /** Keeps a loaded loader for a later request of the same position. */
    public void loadFromCache(AdLoader loader) {
        if (adPositionId == null || loader == null) return;
        // Replaces any loader kept earlier for the same position, since the map holds one per
        // position.
        CACHE.put(adPositionId, loader);
        // When the loader has no position config item, -1 is stored as its type.
        int type = loader.positionConfigItem != null ? loader.positionConfigItem.getAdType() : -1;
        AdCachePool.getInstance().put(new ValidCache(adPositionId, type, loader.getEcpm(), loader));
    }

    protected void dispatchNextLoader(AdLoader loader) {
        // Records the position id in the trace; two dispatches of a loader with id "p1" leave
        // "p1;p1;".
        loadTrace.append(loader.getPositionId()).append(';');
        pendingLoader = null;
    }

    protected void notifyLoaded(IAdListener listener, AdLoader loader) {
        onLoaderLoaded(loader);
        if (listener != null) listener.onAdLoaded();
    }

    protected void updateLoaderState(AdLoader loader, boolean loading) {
        // Sets loadSucceed to the opposite of the flag: passing false marks the loader succeeded.
        loader.loadSucceed = !loading;
    }

    protected void finishLoader(AdLoader loader) {
        // The two-argument remove drops the entry only if it still maps to this loader, so a newer
        // loader kept for the same position stays.
        if (adPositionId != null) CACHE.remove(adPositionId, loader);
        AdCachePool.getInstance().remove(loader);
    }
}
