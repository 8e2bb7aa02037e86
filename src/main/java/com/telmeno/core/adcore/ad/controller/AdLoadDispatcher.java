/*
 * Process-wide list of one-shot callbacks that wait for the ad core's ready state.
 */
package com.telmeno.core.adcore.ad.controller;

import com.telmeno.core.adcore.core.ResultCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Callbacks waiting for the ad core to get ready; dispatch() tells them all.
public final class AdLoadDispatcher {
    private static final AdLoadDispatcher INSTANCE = new AdLoadDispatcher();
    private final List<ResultCallback<Boolean>> callbacks = new CopyOnWriteArrayList<>();

    public static AdLoadDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(ResultCallback<Boolean> callback) {
        callbacks.add(callback);
    }

    public void unregister(ResultCallback<Boolean> callback) {
        callbacks.remove(callback);
    }

    /**
     * Each callback is removed before it is called, so it runs once for each registration. The
     * loop walks a snapshot, so callbacks registered during a dispatch wait for the next call.
     */
    public void dispatch(boolean ready) {
        for (ResultCallback<Boolean> c : callbacks) {
            callbacks.remove(c);
            c.onResult(ready);
        }
    }
}
