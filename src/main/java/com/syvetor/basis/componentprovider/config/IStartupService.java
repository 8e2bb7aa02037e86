package com.syvetor.basis.componentprovider.config;

import android.content.Context;

/** Marks the end of the app's start; work can wait for it. */
public interface IStartupService {
    void start();

    boolean isStarted();

    /** Runs the task on the main thread now if started, else when {@link #start()} is called. */
    void doOnStarted(Context context, Runnable task);
}
