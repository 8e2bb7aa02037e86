/*
 * A node in a linked chain of groups; each group holds a singly linked list of loaders starting at
 * header. load resets the state and starts the header loader. onLoaderLoaded stops at the first
 * success and tells the worker. onLoaderFailed starts the next loader, and when none is left it
 * hands over to nextNode or reports chain failure to the worker. The loading, failed and finished
 * flags drive the query methods.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdWorker;

// One group of the loader chain: tries its loaders one after the other, then hands over to the next group.
public class AdChainNode {
    public final AdWorker adWorker;
    public String adPositionId;
    public String sessionId;
    /** First loader of this group; the others follow through AdLoader.getNextLoader(). */
    public AdLoader header;
    public AdChainNode nextNode;
    public boolean hasAvailableLoader;
    public boolean loadSucceeded;
    public boolean cancelled;
    public boolean finished;
    protected final PositionConfigBean loadConfig;
    protected int index;
    private AdLoader succeedLoader;
    private boolean loading;
    private boolean failed;

    public AdChainNode(AdWorker worker, PositionConfigBean config) {
        this.adWorker = worker;
        this.loadConfig = config;
        if (worker != null) {
            adPositionId = worker.getAdKey();
            sessionId = worker.getSessionId();
        }
    }

    public void addLoader(AdLoader loader) {
        // Every added loader gets this group as parent and the node's current session id.
        loader.setParentGroup(this);
        loader.setSessionId(sessionId);
        if (header == null) {
            header = loader;
            return;
        }
        AdLoader last = header;
        while (last.getNextLoader() != null) last = last.getNextLoader();
        last.setNextLoader(loader);
    }

    public void load() {
        // Clears the results of any previous round so the same node can be loaded again.
        loading = true;
        loadSucceeded = false;
        succeedLoader = null;
        failed = false;
        finished = false;
        // An empty or cancelled group fails at once and passes on to nextNode.
        if (header == null || cancelled) {
            setLoadFailed(true);
            onLoadFailed();
        } else {
            header.load();
        }
    }

    public void process() {
        load();
    }

    void onLoaderLoaded(AdLoader loader) {
        // Only the first success counts; later successes, and any after cancellation, are ignored.
        if (loadSucceeded || cancelled) return;
        succeedLoader = loader;
        loadSucceeded = hasAvailableLoader = true;
        onLoadFinished();
    }

    void onLoaderFailed(AdLoader loader) {
        AdLoader next = loader.getNextLoader();
        // The next loader starts only after this one failed, and the failure of the last loader
        // fails the group.
        if (next != null && !cancelled) {
            next.load();
        } else {
            setLoadFailed(true);
            onLoadFailed();
        }
    }

    public void onLoadFinished() {
        loading = false;
        finished = true;
        if (adWorker != null) adWorker.onChainLoaded(this, getLoader());
    }

    public void onLoadFailed() {
        loading = false;
        // Cancellation stops the hand-over, and the worker then gets onChainFailed instead.
        if (nextNode != null && !cancelled) nextNode.load();
        else if (adWorker != null) adWorker.onChainFailed(this);
    }

    public void setLoadFailed(boolean failed) {
        this.failed = failed;
    }

    protected void setSucceedLoader(AdLoader loader) {
        succeedLoader = loader;
    }

    public PositionConfigBean getLoadConfig() {
        return loadConfig;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AdChainNode getNext() {
        return nextNode;
    }

    public AdLoader getLoader() {
        return succeedLoader;
    }

    public boolean hasLoader() {
        return succeedLoader != null;
    }

    public boolean isResolved() {
        return loadSucceeded;
    }

    public boolean isWrapper() {
        return false;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isFallback() {
        return false;
    }

    public boolean isHit() {
        return loadSucceeded && hasLoader();
    }

    public boolean isExhausted() {
        // True once a failure was set and no load is running, as after load() on an empty group.
        return failed && !loading;
    }

    /** Still waiting for a loader of this group. */
    public boolean isBlocked() {
        return loading && !finished;
    }
}
