/*
 * Runs one ad position from config to display. load() releases any earlier unshown loader and asks
 * AdPositionConfigManager for the position's config. Both config callbacks go through
 * MainWorkerHandler.runOnMain. On success, startChain links the groups cache -> bidding ->
 * waterfall -> terminal and starts the chain. The chain then reports back through onChainLoaded or
 * onChainFailed, and these set the current loader and notify the IAdListener. The loading and
 * destroyed flags gate re-entry, and show() works only once a loader has been kept.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.controller.AdPositionConfigManager;
import com.telmeno.core.adcore.ad.controller.PositionRequest;
import com.telmeno.core.adcore.ad.data.AdData;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AbstractAdLoader;
import com.telmeno.core.adcore.ad.loader.AdChainNode;
import com.telmeno.core.adcore.ad.loader.AdLoadContext;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdTerminalLoader;
import com.telmeno.core.adcore.ad.loader.AdWrapperLoader;
import com.telmeno.core.adcore.ad.loader.CachedAdLoader;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.FallbackAdSource;
import com.telmeno.core.adcore.ad.statistics.bean.AdLoadRecord;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AdListener2;
import unnamed.AdLoaderFactory;
import unnamed.AdLoaderFactory2;
import unnamed.AdLoaderFactory3;
import unnamed.AdLoaderFactory4;
import unnamed.AdLoaderFactory5;
import unnamed.AdLoaderFactory6;
import unnamed.LogUtils;
import unnamed.MainWorkerHandler;

// Loads and shows the ad of one position: gets the position config, builds the loader chain
// (cache -> bidding group -> waterfall group) and reports the result to its IAdListener.
public class AdWorker implements com.telmeno.core.adcore.ad.loader.AdContext {
    private static final String TAG = "AdWorker";
    private final Context context;
    private final AdWorkerParams params;
    /**
     * Taken from the request's ad id. It is null when the request is null, and it also serves as
     * the statistics and limit key.
     */
    private final String positionId;
    private final String productId;
    /**
     * Random per worker, so every load of this worker shares one session id in checkLoadState and
     * in the tracked events.
     */
    private final String sessionId = UUID.randomUUID().toString();
    private final AdLoadController controller;
    /**
     * Load records keyed by source id, created on demand by getRecord.
     */
    private final Map<String, AdLoadRecord> records = new HashMap<>();
    private IAdListener listener;
    private PositionConfigBean config;
    /**
     * Kept so cancel() can walk the chain, and replaced on each startChain.
     */
    private AdChainNode chainRoot;
    /**
     * Kept after the load so load() and destroy() can hand an unshown loader back to it through
     * loadFromCache.
     */
    private AbstractAdLoader cacheNode;
    /**
     * The loader that won the last load, and the one show(), pause() and getAdData() use. It is
     * null until onChainLoaded runs.
     */
    private AdLoader loader;
    private boolean loading;
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
        this.positionId = request != null ? request.getAdId() : null;
        // The product id falls back to the position id. For example, request "p1" with no product
        // id gives productId "p1".
        this.productId = request != null && request.getAdProductId() != null ? request.getAdProductId() : positionId;
        this.controller = new AdLoadController(positionId);
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    // ---- loading ----

    public void load() {
        // A second load() is ignored until onChainLoaded, fail or cancel clears loading.
        if (destroyed || loading) return;
        loading = true;
        // An earlier loader that was never shown goes back to the old cacheNode when it supports
        // caching, and is destroyed otherwise. This must happen before startChain replaces
        // cacheNode; a loader that was already shown is only dereferenced.
        if (loader != null && !loader.isShow()) {
            if (loader.isSupportCache() && cacheNode != null) cacheNode.loadFromCache(loader);
            else loader.destroy();
        }
        loader = null;
        controller.reset();
        controller.recordStart(this, positionId, "load");
        AdListener2 configListener = new AdListener2() {
            public void onConfigLoaded(PositionConfigBean bean) {
                // Runs asynchronously, so startChain checks destroyed again.
                MainWorkerHandler.runOnMain(() -> startChain(bean));
            }

            public void onConfigFailed(int code, String msg) {
                MainWorkerHandler.runOnMain(() -> fail(code, msg));
            }

            public void onLoadFailed(int code, String msg) {
                // A load failure takes the same path as a config failure.
                onConfigFailed(code, msg);
            }
        };
        AdPositionConfigManager.getInstance(context).requestPositionConfig(new PositionRequest(positionId, productId, configListener));
    }

    /** Loads, swallowing what a preload from a push or cache may throw. */
    public void loadPushCacheSafe() {
        try {
            load();
        } catch (Throwable t) {
            LogUtils.error(TAG, "preload of " + positionId + " failed: " + t);
        }
    }

    private void startChain(PositionConfigBean bean) {
        if (destroyed) return;
        config = bean;
        // Records whether the config came from the local cache or the network.
        controller.bindConfig(bean, bean.isLocalCacheConfig() ? "cache" : "net");
        controller.applyStrategy(bean);
        // When checkLoadState rejects this position for the session, the load fails with code -2
        // and no chain is built.
        if (!AdLoaderManager.checkLoadState(positionId, sessionId, bean)) {
            fail(-2, "position " + positionId + " reached its show limit");
            return;
        }
        // Each of the cache, bidding and waterfall nodes is built from the same config. The
        // bidding group gets the config's bid items and the waterfall group its regular items.
        cacheNode = new CachedAdLoader(this, bean);
        AdChainNode bidding = new AdLoadContext(this, bean);
        AdChainNode waterfall = new AdChainNode(this, bean);
        addLoaders(bidding, bean.getBidConfigs());
        addLoaders(waterfall, bean.getAdConfig());
        AdChainNode end = new AdTerminalLoader(this);
        cacheNode.nextNode = bidding;
        bidding.nextNode = waterfall;
        waterfall.nextNode = end;
        // The indexes follow the link order, from 1 for the cache to 4 for the terminal node.
        cacheNode.setIndex(1);
        bidding.setIndex(2);
        waterfall.setIndex(3);
        end.setIndex(4);
        // The wrapper holds the cache node, so it becomes the first node cancel() marks.
        chainRoot = new AdWrapperLoader(this, cacheNode);
        controller.startLoader(chainRoot);
        chainRoot.load();
    }

    /**
     * Turns config items into loaders of one group. An item is skipped when its platform resolves
     * to a FallbackAdSource (no module) or when no factory makes a loader for it. Sources that are
     * not ready are initialised here, and each added loader marks its platform's record as
     * loading. Two items of one platform share one record, so the later item's statistics bean
     * replaces the earlier one's.
     */
    private void addLoaders(AdChainNode group, List<PositionConfigBean.PositionConfigItem> items) {
        if (items == null) return;
        AdSourceManager sources = AdSourceManager.getInstance(AdConfigHolder.getConfig());
        for (PositionConfigBean.PositionConfigItem item : items) {
            String platform = item.getAdPlatform();
            AdSource source = sources.getSource(platform);
            if (source == null) source = sources.getOrCreateSource(platform);
            if (source instanceof FallbackAdSource) {
                LogUtils.warn(TAG, "no ad source module for " + platform);
                continue;
            }
            if (!source.isReady()) source.init(context, AdConfigHolder.getConfig());
            AdLoader l = createLoader(source, item);
            if (l == null) {
                LogUtils.warn(TAG, "no loader for " + platform + " type " + item.getAdType());
                continue;
            }
            AdLoadRecord record = getRecord(platform);
            record.setSourceId(platform);
            record.setAdBean(l.getStatisticsAdBean());
            record.setLoading(true);
            group.addLoader(l);
        }
    }

    /**
     * Tries the six factories in this order and returns the first non-null loader. The result is
     * null when none handles the source and item.
     */
    private AdLoader createLoader(AdSource s, PositionConfigBean.PositionConfigItem item) {
        AdLoader l = AdLoaderFactory.createAdLoader(context, s, item, listener, params, positionId);
        if (l == null) l = AdLoaderFactory2.createLoader(context, s, item, listener, params, positionId);
        if (l == null) l = AdLoaderFactory3.createAdLoader(context, s, item, listener, params, positionId);
        if (l == null) l = AdLoaderFactory4.createAdLoader(context, s, item, listener, params, positionId);
        if (l == null) l = AdLoaderFactory5.createLoader(context, s, item, listener, params, positionId);
        if (l == null) l = AdLoaderFactory6.createAdLoader(context, s, item, listener, params, positionId);
        return l;
    }

    /** A group of the chain came up with a loader. */
    public void onChainLoaded(AdChainNode node, AdLoader loaded) {
        // A null result or a destroyed worker is ignored, and loading stays as it was.
        if (destroyed || loaded == null) return;
        loading = false;
        loader = loaded;
        loaded.setOuterListener(listener);
        // Must come after loader is set, because getSourceId reads this.loader. This record is
        // keyed by the loader's source type, not by the platform name that addLoaders used.
        AdLoadRecord record = getRecord(getSourceId());
        record.setLoading(false);
        record.setSuccess(true);
        record.setLoadTime(System.currentTimeMillis());
        controller.onLoadSuccess(this, loaded);
        controller.executeLoad(this);
        if (listener != null) listener.onAdLoaded();
    }

    /** The whole chain failed. */
    public void onChainFailed(AdChainNode node) {
        fail(-1, "no ad for position " + positionId);
    }

    /**
     * Shared failure path. Codes seen here are -1 when the chain is exhausted, -2 for the show
     * limit, and the config manager's own codes; the listener receives only the message.
     */
    private void fail(int code, String msg) {
        if (destroyed) return;
        loading = false;
        controller.onLoadFailed(this, null, new ErrorInfo(code, msg));
        if (listener != null) listener.onAdFailed(msg);
    }

    /** Stops a load in progress. */
    void cancel() {
        loading = false;
        // Marks each node reached by following getNext from chainRoot. Clearing loading lets a
        // later load() start again.
        for (AdChainNode n = chainRoot; n != null; n = n.getNext()) n.cancelled = true;
    }

    // ---- showing ----

    public void show(Activity activity) {
        // With no loaded ad, or after destroy, the listener gets onAdShowFailed instead of an
        // exception.
        if (destroyed || loader == null) {
            if (listener != null) listener.onAdShowFailed();
            return;
        }
        // The show is recorded for the position before the loader displays it.
        AdLoaderManager.recordShow(positionId);
        loader.show(activity);
    }

    public void pause() {
        if (loader != null) loader.pause();
    }

    public void destroy() {
        // Set first, so config callbacks and chain results that arrive later are dropped by their
        // destroyed checks.
        destroyed = true;
        cancel();
        if (loader != null) {
            // Same hand-back rule as in load(): an unshown, cacheable loader returns to the cache
            // node, and any other is destroyed.
            if (!loader.isShow() && loader.isSupportCache() && cacheNode != null) cacheNode.loadFromCache(loader);
            else loader.destroy();
            loader = null;
        }
    }

    boolean isDestroyed() {
        return destroyed;
    }

    public void trackMGet() {
        track("ad_m_get");
    }

    public void trackMPrepare() {
        track("ad_m_prepare");
    }

    private void track(String event) {
        try {
            // The payload is position id, session id and whether a loader is currently held. JSON
            // or dispatch exceptions are only logged.
            JSONObject json = new JSONObject();
            json.put("position_id", positionId);
            json.put("session_id", sessionId);
            json.put("loaded", loader != null);
            StatisticsManager.getInstance(context).dispatchEvent(event, json);
        } catch (Exception e) {
            LogUtils.error(TAG, String.valueOf(e));
        }
    }

    // ---- state ----

    public AdLoader getLoader() {
        return loader;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public AdData getAdData() {
        // A new AdData wraps the loader's native data on every call, and the result is null before
        // a load succeeds.
        return loader != null ? new AdData(loader.getNativeADData()) : null;
    }

    public AdChainNode getChainRoot() {
        return chainRoot;
    }

    /**
     * Never returns null, because a missing key gets a fresh record stored under it. A null key is
     * allowed in the HashMap, which covers getSourceId returning null.
     */
    public AdLoadRecord getRecord(String sourceId) {
        AdLoadRecord record = records.get(sourceId);
        if (record == null) {
            record = new AdLoadRecord();
            records.put(sourceId, record);
        }
        return record;
    }

    public String getSourceId() {
        // Null when there is no loader or the loader has no source.
        return loader != null && loader.getSource() != null ? loader.getSource().getSourceType() : null;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getName() {
        // Falls back to the position id before the config arrives or when the config has no name.
        return config != null && config.getAdPosName() != null ? config.getAdPosName() : positionId;
    }

    @Override
    public String getAdKey() {
        return positionId;
    }

    // Checks whether the worker may still go on with its ad.
    public static class AdWorkerGuard {
        private final AdWorker worker;

        public AdWorkerGuard(AdWorker worker) {
            this.worker = worker;
        }

        public boolean isBlocked() {
            // Blocked when the worker is missing, destroyed, or when the global config has ads
            // switched off.
            return worker == null || worker.isDestroyed() || !AdConfigHolder.getConfig().isAdEnabled();
        }

        /** Stops the worker's load when it may not go on. */
        public void execute() {
            // Cancels only when blocked and a worker exists; otherwise it does nothing.
            if (isBlocked() && worker != null) worker.cancel();
        }
    }
}
