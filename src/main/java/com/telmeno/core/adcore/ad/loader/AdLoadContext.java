/*
 * A group that runs all its loaders together and picks the one with the highest getEcpmByProperty
 * value. load counts the loaders into pending and then starts each one. Every success or failure
 * calls settle. The last call reports a win for the best loader and a loss for the other succeeded
 * ones, stores the best as the group's loader, and asks an AdLoadTask to check it. onLoadFinished
 * then continues as a success or a failure of the group depending on hasAvailableLoader.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdWorker;

import java.util.HashMap;
import java.util.Map;

import unnamed.LogUtils;

// Bidding group: loads all its loaders at once and keeps the one with the best ecpm.
public class AdLoadContext extends AdChainNode {
    public final String logTag;
    public final String logPrefix;
    public final String requestKey;
    public AdLoader firstLoader;
    public boolean timedOut;
    public boolean isLastNode;
    public boolean isChainEnd;
    /** Best ecpm per source type of the last round. */
    public final Map<String, Double> ecpmBySource = new HashMap<>();
    private LoadStateListener loadListener;
    private int pending;
    private AdLoader best;

    public interface LoadStateListener {
        void onLoadStateChanged(String requestKey, boolean canLoad);
    }

    public AdLoadContext(AdWorker worker, PositionConfigBean config) {
        super(worker, config);
        logTag = "AdLoadContext";
        // Uses adPositionId as set by the super constructor; with a null worker it is null, and
        // string concatenation gives "[null] ".
        logPrefix = "[" + adPositionId + "] ";
        // Position "p1" and session "s9" give "p1_s9".
        requestKey = adPositionId + "_" + sessionId;
    }

    public LoadStateListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(LoadStateListener listener) {
        loadListener = listener;
    }

    @Override
    public void load() {
        firstLoader = header;
        // Resets the winner so a node can be loaded again.
        best = null;
        loadSucceeded = false;
        pending = 0;
        for (AdLoader l = header; l != null; l = l.getNextLoader()) pending++;
        // With no loaders, the base load sees a null header and fails the group at once.
        if (pending == 0) {
            super.load();
            return;
        }
        // pending holds the full count before any loader starts, so a callback made during this
        // loop cannot bring it to zero too early.
        for (AdLoader l = header; l != null; l = l.getNextLoader()) l.load();
    }

    @Override
    void onLoaderLoaded(AdLoader loader) {
        // The strict comparison keeps the earlier winner on a tie; results of 3.0, 5.0 and 4.0
        // leave the 5.0 loader as best.
        if (best == null || loader.getEcpmByProperty() > best.getEcpmByProperty()) best = loader;
        settle();
    }

    @Override
    void onLoaderFailed(AdLoader loader) {
        settle();
    }

    private void settle() {
        // Waits for the last callback: with three loaders, only the third call gets past this
        // line.
        if (--pending > 0) return;
        for (AdLoader l = header; l != null; l = l.getNextLoader()) {
            // The winner's report carries the runner-up; loaders with loadSucceed false get no
            // report.
            if (l == best) BiddingReporter.reportBiddingWin(l, secondBest(), null);
            else if (l.loadSucceed) BiddingReporter.reportBiddingLoss(l, best);
        }
        // Stores null when no loader reported success.
        setSucceedLoader(best);
        new AdLoadTask(this).checkLoaderAvailable();
    }

    private AdLoader secondBest() {
        AdLoader second = null;
        for (AdLoader l = header; l != null; l = l.getNextLoader()) {
            // Picks the highest ecpm among succeeded loaders other than best; with 3.0, 5.0 and
            // 4.0 it returns the 4.0 loader, and null when only one loader succeeded.
            if (l != best && l.loadSucceed && (second == null || l.getEcpmByProperty() > second.getEcpmByProperty())) second = l;
        }
        return second;
    }

    public boolean isLoadComplete() {
        // False before the first load, since firstLoader is only set there, and false for a group
        // with no loaders.
        return pending <= 0 && firstLoader != null;
    }

    public AdLoader getSucceedLoader() {
        return best;
    }

    @Override
    public void onLoadFinished() {
        // Success depends on hasAvailableLoader, not on whether best was set.
        loadSucceeded = hasAvailableLoader;
        if (hasAvailableLoader) super.onLoadFinished();
        else onLoadFailed();
    }

    /** Keeps the best ecpm of each source; the next group starts from there. */
    public void reportEcpm(Map<String, Double> ecpm, AdChainNode next) {
        // Clears first, so sources missing from the new map do not keep old values; a null map
        // throws NullPointerException at putAll.
        ecpmBySource.clear();
        ecpmBySource.putAll(ecpm);
        LogUtils.debugMessage(logTag, logPrefix + "ecpm " + ecpm + (next != null ? ", next group " + next.getIndex() : ""));
    }
}
