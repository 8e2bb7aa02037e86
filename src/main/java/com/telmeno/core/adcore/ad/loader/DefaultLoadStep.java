/*
 * Drives one AdWrapperLoader through its load lifecycle by setting that loader's public flags and
 * calling its finishAsync or finishSync hooks. startLoad only marks the task started and completes
 * asynchronously. The real work runs when the Runnable from createLoadTask executes runLoad, which
 * records whether a retry is pending. checkAndRetry advances the head chain node, and
 * dispatchResult clears retryPending before completing in the mode chosen by the loader's async
 * flag.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;

import unnamed.LogUtils;

class DefaultLoadStep implements LoadStep {

    /**
     * All state lives in this loader; every method here reads or mutates its fields rather than
     * keeping state of its own.
     */
    private final AdWrapperLoader loadTask;

    public DefaultLoadStep(AdWrapperLoader loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void startLoad() {
        long currentTs = System.currentTimeMillis();
        // This guard makes repeated startLoad calls do nothing once started is true or a load is
        // running, so finishAsync fires once from here.
        if (!loadTask.started && !loadTask.isLoadInProgress()) {
            // The flag is set before finishAsync, so a startLoad re-entered from that callback
            // already sees it.
            loadTask.started = true;
            LogUtils.debugMessage(loadTask.logTag, loadTask.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadTask.finishAsync();
        }
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438093L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void runLoad() {
        long currentTs = System.currentTimeMillis();
        loadTask.loadStarted = true;
        LogUtils.infoWithFileOutput(loadTask.logTag, loadTask.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadTask.logSuffix, loadTask.logFile);
        // In async mode retryPending only reports whether takeLoader returned a loader (null gives
        // false); in sync mode the loader computes it.
        if (loadTask.async) {
            AdLoader loader = loadTask.takeLoader();
            loadTask.retryPending = loader == null ? false : true;
            loadTask.finishAsync();
        } else {
            loadTask.retryPending = loadTask.computeRetry();
            loadTask.finishSync();
        }
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438093L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable createLoadTask() {
        long currentTs = System.currentTimeMillis();
        Runnable runnable;
        try {
            // The Runnable defers runLoad, so nothing loads until the caller runs it.
            runnable = this::runLoad;
            return runnable;
        } finally {
            long currentTs2 = System.currentTimeMillis();
            if(currentTs2 - currentTs > 1699524438093L ) {
                System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean checkAndRetry() {
        long currentTs = System.currentTimeMillis();
        AdChainNode headNode = loadTask.headNode;
        // With no head node there is nothing to process, so the task is flagged both cancelled and
        // finished.
        if (headNode != null) {
            headNode.process();
        } else {
            loadTask.cancelled = true;
            loadTask.finished = true;
        }
        // Returns false after dispatching the result when a retry is needed; true means no
        // dispatch happened here.
        if (loadTask.needsRetry()) {
            dispatchResult();
            long currentTs2 = System.currentTimeMillis();
            if(currentTs2 - currentTs > 1699524438093L ) {
                System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }else{
            long currentTs2 = System.currentTimeMillis();
            if(currentTs2 - currentTs > 1699524438093L ) {
                System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    @Override
    public void restartLoad() {
        long currentTs = System.currentTimeMillis();
        // The restarting flag is set before dispatching so the finish hooks can see it.
        loadTask.setRestarting(true);
        dispatchResult();
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438093L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dispatchResult() {
        long currentTs = System.currentTimeMillis();
        // Cleared first so the finish hooks never see a stale retry request.
        loadTask.retryPending = false;
        if (loadTask.async) {
            loadTask.finishAsync();
        } else {
            loadTask.finishSync();
        }
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438093L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCleanup() {
        long currentTs = System.currentTimeMillis();
        long currentTs2 = System.currentTimeMillis();
        if(currentTs2 - currentTs > 1699524438093L ) {
            System.out.println(currentTs2 - currentTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
