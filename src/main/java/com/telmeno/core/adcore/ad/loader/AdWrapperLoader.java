/*
 * Heads a chain by wrapping one node. load() clears the flags and starts the step. finishSync, run
 * on the main thread through finishAsync, then picks one action from the flags: run the step's
 * load task, let the wrapped node finish a pending retry, or mark the load finished and ask the
 * step to check for a retry. needsRetry allows at most one retry per load, and takeLoader hands
 * out the wrapped node's loader only once it is resolved.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.core.AdWorker;

import unnamed.MainWorkerHandler;

// Chain head that starts the wrapped group through a DefaultLoadStep and retries it once if it did not resolve.
public class AdWrapperLoader extends AdChainNode {
    public final String logTag = "AdWrapperLoader";
    public final String logPrefix;
    public final String logSuffix;
    public final boolean logFile = false;
    public final boolean async = true;
    public final AdChainNode headNode;
    public boolean started;
    public boolean loadStarted;
    public boolean retryPending;
    private final LoadStep step = new DefaultLoadStep(this);
    private boolean restarting;
    private boolean retried;

    public AdWrapperLoader(AdWorker worker, AdChainNode wrapped) {
        // Reuses the wrapped node's load config; a null wrapped node gives a null config.
        super(worker, wrapped != null ? wrapped.getLoadConfig() : null);
        this.headNode = wrapped;
        // The chain walk continues into the wrapped node.
        this.nextNode = wrapped;
        // Built once from the superclass values at construction time.
        logPrefix = "[" + adPositionId + "] ";
        logSuffix = " session " + sessionId;
    }

    public AdChainNode getWrappedNode() {
        return headNode;
    }

    @Override
    public boolean isWrapper() {
        return true;
    }

    @Override
    public void load() {
        // Reset on every load, so each load gets its own single retry.
        started = loadStarted = retried = false;
        step.startLoad();
    }

    public boolean isLoadInProgress() {
        return loadStarted && !finished && !cancelled;
    }

    public void finishAsync() {
        MainWorkerHandler.runOnMain(this::finishSync);
    }

    public void finishSync() {
        // A restart clears finished so the branches below can run again.
        if (restarting) {
            restarting = false;
            finished = false;
        }
        if (!loadStarted) {
            step.createLoadTask().run();
        } else if (retryPending) {
            retryPending = false;
            headNode.onLoadFinished();
        } else if (!finished) {
            finished = true;
            step.checkAndRetry();
        }
    }

    /** The group's resolved loader, if any. */
    public AdLoader takeLoader() {
        return headNode != null && headNode.isResolved() ? headNode.getLoader() : null;
    }

    public boolean computeRetry() {
        return headNode != null && !headNode.isResolved();
    }

    public boolean needsRetry() {
        if (retried || cancelled || headNode == null || headNode.isResolved()) return false;
        // retried is set before the exhausted check, so a node that is unresolved but not
        // exhausted also uses up the single retry.
        retried = true;
        return headNode.isExhausted();
    }

    public void setRestarting(boolean restarting) {
        this.restarting = restarting;
    }
}
