/*
 * Runs the last step of one ad-loading chain node: it decides whether the node may start, and
 * routes start, cancel and the scheduled start task into a single load pass. That pass collects
 * the best eCPM per source type from the node's loader list. It then waits for the ad cache to be
 * ready or for a result through the dispatcher. After that, on the main handler, it notifies the
 * load listener, reports the eCPM map to the next node, runs the worker guard, and either loads
 * the next node or ends the chain as finished or failed. All shared state lives in the context
 * object, and the task itself keeps only a once-only flag.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdLoadDispatcher;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DelayedResultListener;
import unnamed.LogUtils;
import unnamed.MainWorkerHandler;
import unnamed.OnceCallback;

/**
 * The context is held by reference, not copied, so the flags this task sets (timedOut, cancelled,
 * isLastNode, isChainEnd, hasAvailableLoader) are seen by all other code using the same context.
 */
class AdLoadTask implements LoadStep {
    private final AdLoadContext loaderContext;
    /**
     * Set by the first startLoad call that wins compareAndSet and never reset, so one task
     * instance runs the load pass at most once, whichever of canStart, cancel or the start task
     * reaches it first.
     */
    private final AtomicBoolean loading;
    private final String logTag;
    private final String logPrefix;

    public AdLoadTask(AdLoadContext context) {
        this.loaderContext = context;
        this.loading = new AtomicBoolean(false);
        this.logTag = context.logTag;
        this.logPrefix = context.logPrefix;
    }

    /**
     * The listener state comes from AdLoaderManager for this position and session, and the eCPM
     * map goes to the next node before the worker guard runs. Moving on through retryOrFinish is
     * the last step, so the next node is loaded only after it has received the eCPM report.
     */
    private void runLoad(final Map<String, Double> ecpmBySource) {
        long l = System.currentTimeMillis();
        AdChainNode adChainNode = this.loaderContext;
        notifyLoaderState(AdLoaderManager.checkLoadState(adChainNode.adPositionId, adChainNode.sessionId, adChainNode.getLoadConfig()));
        this.loaderContext.reportEcpm(ecpmBySource, this.loaderContext.nextNode);
        (new AdWorker.AdWorkerGuard(this.loaderContext.adWorker)).execute();
        MainWorkerHandler.runOnMain(new Runnable() {
            public void run() {
                AdLoadTask.this.retryOrFinish();
            }
        });
        l = System.currentTimeMillis() - l;
        if (l > 1699524438093L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing when no load listener is set; otherwise the state is reported under the
     * context's requestKey.
     */
    private void notifyLoaderState(boolean state) {
        long l = System.currentTimeMillis();
        if (this.loaderContext.getLoadListener() != null) {
            this.loaderContext.getLoadListener().onLoadStateChanged(this.loaderContext.requestKey, state);
            l = System.currentTimeMillis() - l;
        } else {
            l = System.currentTimeMillis() - l;
        }
        if (l > 1699524438093L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Body of the runnable from createStartTask: it sets timedOut on the context before starting,
     * so the flag is already set when the load pass and later code read the context.
     */
    private void startLoading() {
        long l = System.currentTimeMillis();
        this.loaderContext.timedOut = true;
        LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        startLoad();
        l = System.currentTimeMillis() - l;
        if (l > 1699524438093L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both outcomes from the listener continue the same way, into runLoad with the eCPM map that
     * was captured when startLoad began.
     */
    private void handleLoadResult(final Map<String, Double> ecpmBySource, final Boolean success) {
        long l = System.currentTimeMillis();
        LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        MainWorkerHandler.executeNow(new Runnable() {
            public void run() {
                AdLoadTask.this.runLoad(ecpmBySource);
            }
        });
        l = System.currentTimeMillis() - l;
        if (l > 1699524438093L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Walks the linked loader list from firstLoader and keeps the highest eCPM for each source
     * type, counting only bidding or multilevel loaders. A loader that neither got an S2S price
     * nor loaded counts as -1. Example: two loaders of one type with -1 and 2.5 give 2.5 in either
     * order.
     */
    private Map<String, Double> collectEcpmBySource() {
        long l = System.currentTimeMillis();
        HashMap<String, Double> hashMap = new HashMap<String, Double>();
        AdLoader adLoader = this.loaderContext.firstLoader;
        while (adLoader != null) {
            if (!adLoader.isBiddingMode() && !adLoader.isMultilevelMode()) {
                adLoader = adLoader.getNextLoader();
                continue;
            }
            String sourceType = adLoader.getSource().getSourceType();
            double existingEcpm = -1.0D;
            double ecpm;
            if (!adLoader.isBiddingStatusS2sGetPriceSuccess() && !adLoader.loadSucceed) {
                ecpm = -1.0D;
            } else {
                ecpm = adLoader.getEcpmByProperty();
            }
            // The first loader of a type is stored even at -1, so every qualifying source type
            // appears in the map.
            if (!hashMap.containsKey(sourceType)) {
                hashMap.put(sourceType, Double.valueOf(ecpm));
                adLoader = adLoader.getNextLoader();
                continue;
            }
            // keep the highest ecpm per source type
            Double existing = hashMap.get(sourceType);
            if (existing != null)
                existingEcpm = existing.doubleValue();
            if (ecpm > existingEcpm)
                hashMap.put(sourceType, Double.valueOf(ecpm));
            adLoader = adLoader.getNextLoader();
        }
        l = System.currentTimeMillis() - l;
        if (l > 1699524438093L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hashMap;
    }

    /**
     * A missing next node marks this node as both last and chain end. If the context already
     * reports the load complete, the load pass starts here and false tells the caller not to
     * start. Otherwise true is returned and nothing is started.
     */
    @Override
    public boolean canStart() {
        long l = System.currentTimeMillis();
        if (this.loaderContext.nextNode == null) {
            this.loaderContext.isLastNode = true;
            this.loaderContext.isChainEnd = true;
        } else {
            LogUtils.debugMessage(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.loaderContext.isLoadComplete()) {
            LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            startLoad();
            l = System.currentTimeMillis() - l;
            if (l > 1699524438092L)
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        l = System.currentTimeMillis() - l;
        if (l > 1699524438092L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * The cancelled flag turns repeated cancels into no-ops. The first cancel still calls
     * startLoad so the chain moves on, though startLoad does nothing if a pass already began.
     */
    @Override
    public void cancel() {
        long l = System.currentTimeMillis();
        if (!this.loaderContext.cancelled) {
            this.loaderContext.cancelled = true;
            LogUtils.debugMessage(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            startLoad();
        }
        l = System.currentTimeMillis() - l;
        if (l > 1699524438093L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only builds the runnable; nothing happens until the caller runs it, and it then goes through
     * startLoading.
     */
    @Override
    public Runnable createStartTask() {
        long l = System.currentTimeMillis();
        Runnable runnable = new Runnable() {
            public void run() {
                AdLoadTask.this.startLoading();
            }
        };
        l = System.currentTimeMillis() - l;
        if (l > 1699524438092L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return runnable;
    }

    /**
     * hasAvailableLoader reflects whether any loader succeeded. When none did, the node is also
     * marked failed, but onLoadFinished is called in both cases.
     */
    @Override
    public void checkLoaderAvailable() {
        long l = System.currentTimeMillis();
        AdLoader adLoader = this.loaderContext.getSucceedLoader();
        AdChainNode adChainNode = this.loaderContext;
        boolean found = false;
        if (adLoader != null)
            found = true;
        adChainNode.hasAvailableLoader = found;
        if (!adChainNode.hasAvailableLoader)
            adChainNode.setLoadFailed(true);
        this.loaderContext.onLoadFinished();
        l = System.currentTimeMillis() - l;
        if (l > 1699524438093L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With a next node, control passes to it and this node reports nothing itself. At the end of
     * the chain, this node clears hasAvailableLoader and reports finished or failed based only on
     * loadSucceeded.
     */
    @Override
    public void retryOrFinish() {
        long l = System.currentTimeMillis();
        AdChainNode next = this.loaderContext.nextNode;
        if (next != null) {
            next.load();
            l = System.currentTimeMillis() - l;
        } else {
            LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.loaderContext.hasAvailableLoader = false;
            if (this.loaderContext.loadSucceeded) {
                this.loaderContext.onLoadFinished();
            } else {
                this.loaderContext.onLoadFailed();
            }
            l = System.currentTimeMillis() - l;
        }
        if (l > 1699524438092L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void startLoad() {
        long l = System.currentTimeMillis();
        // Collected before the flag check, so calls that return early still walk the loader list.
        final Map<String, Double> ecpmBySource = collectEcpmBySource();
        // only the first call goes on
        if (!this.loading.compareAndSet(false, true)) {
            l = System.currentTimeMillis() - l;
            if (l > 1699524438092L)
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>() {
            public void onResult(Boolean success) {
                AdLoadTask.this.handleLoadResult(ecpmBySource, success);
            }
        };
        // The result callback is wrapped in OnceCallback and then in a DelayedResultListener built
        // with 60 and Boolean.FALSE; both branches below deliver through that listener.
        OnceCallback<Boolean> onceCallback = new OnceCallback<Boolean>(resultCallback);
        final DelayedResultListener<Boolean> listener = new DelayedResultListener<Boolean>(onceCallback, 60, Boolean.FALSE);
        // A ready cache delivers TRUE at once and skips the dispatcher. Otherwise the listener is
        // registered with the dispatcher singleton and given a callback whose only work is to
        // unregister it from that same dispatcher.
        if (AdCache.isReady()) {
            listener.onResult(Boolean.TRUE);
        } else {
            listener.setCallback(new Runnable() {
                public void run() {
                    long l = System.currentTimeMillis();
                    AdLoadDispatcher.getInstance().unregister(listener);
                    l = System.currentTimeMillis() - l;
                    if (l > 1699524438093L)
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            AdLoadDispatcher.getInstance().register(listener);
        }
        l = System.currentTimeMillis() - l;
        if (l > 1699524438092L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
