package com.syvetor.basis.componentprovider.main;

import android.app.Application;

import unnamed.StateListener;

/**
 * The main page's state: whether it is active (created and not destroyed), work that waits for it,
 * and the gift/home notices for it.
 */
public interface IMainService {
    /** Starts following the main activity (class from the start's ActivityConfig). */
    void init(Application application);

    /** Tells the state listeners the current state again. */
    void refresh();

    boolean isActive();

    void addStateListener(StateListener<Boolean> listener);

    void removeStateListener(StateListener<Boolean> listener);

    /** Runs the task on the main thread once the main page is active. */
    void runWhenReady(Runnable task);

    /** The VIP gift wait ran out. */
    void onWaitTimeout();

    /** The VIP gift check ended. */
    void onGiftResult(boolean showVipGift, boolean showReward);

    /** The home page must reload its data. */
    void refreshHome();
}
