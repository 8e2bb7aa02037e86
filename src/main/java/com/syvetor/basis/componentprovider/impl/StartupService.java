/*
 * Keeps a one-way start flag. doOnStarted posts a task to the main thread once the flag is set,
 * and queues it before that. start sets the flag and posts every queued task.
 */
package com.syvetor.basis.componentprovider.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvetor.basis.componentprovider.config.IStartupService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Start flag with the work waiting for it. */
public class StartupService implements IStartupService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    @Override
    public void start() {
        // Set before the queue is drained, so tasks added from now on are posted directly.
        started = true;
        // Iterates a copy-on-write snapshot; each task is removed, then posted, so it runs once.
        for (Runnable r : pending) {
            pending.remove(r);
            main.post(r);
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void doOnStarted(Context context, Runnable task) {
        if (started) {
            main.post(task);
        } else {
            pending.add(task);
        }
    }
}
