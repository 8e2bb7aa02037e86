/*
 * Tracks whether an instance of the configured main activity exists, using application lifecycle
 * callbacks, and keeps that as a shared volatile flag. Each change of the flag goes through
 * setActive, which tells the state listeners and then posts the queued tasks to the main thread.
 * runWhenReady posts a task at once while the flag is set, and otherwise queues it for the next
 * activation. init must run before the main activity is created, or that creation is missed. Gift
 * results and home reloads are not stored here; they go out as EventBus events.
 */
package com.syvetor.basis.componentprovider.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.cache.bean.ActivityConfig;
import com.syvetor.basis.componentprovider.main.IMainService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StateListener;

/**
 * Follows the main activity (ActivityConfig.mainActivityClass): active between its creation and its
 * destruction. Waiting work runs once it is active; gift and home notices go out as EventBus events.
 */
public class MainService implements IMainService {
    /**
     * Bound to the main looper, so queued and direct tasks run on the main thread whatever thread
     * called runWhenReady.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Tasks that arrived while inactive; copy-on-write lets setActive remove entries while it
     * iterates over a snapshot.
     */
    private final List<Runnable> pending = new CopyOnWriteArrayList<>();
    private final List<StateListener<Boolean>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile because lifecycle callbacks write it on the main thread, while isActive and
     * runWhenReady may read it from other threads.
     */
    private volatile boolean active;
    /**
     * Read and written only inside the synchronized init.
     */
    private boolean registered;

    /** Sticky event: the VIP gift check ended ({@code timeout}: the wait ran out). */
    public static final class GiftEvent {
        public final boolean showVipGift;
        public final boolean showReward;
        public final boolean timeout;

        GiftEvent(boolean showVipGift, boolean showReward, boolean timeout) {
            this.showVipGift = showVipGift;
            this.showReward = showReward;
            this.timeout = timeout;
        }
    }

    /** Event: the home page must reload its data. */
    public static final class HomeRefreshEvent {
    }

    @Override
    public synchronized void init(Application application) {
        // A second init returns here, so the callbacks are registered once and no lifecycle event
        // is handled twice.
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // If the ActivityConfig is not set yet, isMain is false and the flag stays unset.
                if (isMain(activity)) {
                    setActive(true);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // After this, runWhenReady queues tasks again until a new main activity is
                // created.
                if (isMain(activity)) {
                    setActive(false);
                }
            }
        });
    }

    private static boolean isMain(Activity activity) {
        // The config is the one SdkService stored in preInit or init; a null config or a null
        // class gives false.
        ActivityConfig config = ComponentManager.getInstance().getSdkService().getActivityConfig();
        // isInstance also matches subclasses of the configured main class.
        return config != null && config.mainActivityClass != null && config.mainActivityClass.isInstance(activity);
    }

    private void setActive(boolean value) {
        // Set before refresh so that listeners read the new value.
        active = value;
        refresh();
        if (value) {
            // Iterates a snapshot; each task is removed, then posted, so it runs once, after the
            // current lifecycle callback returns, in queue order.
            for (Runnable r : pending) {
                pending.remove(r);
                main.post(r);
            }
        }
    }

    @Override
    public void refresh() {
        // Read once, so every listener in one pass gets the same value even if the flag changes
        // during the loop.
        boolean state = active;
        for (StateListener<Boolean> l : listeners) {
            l.onResult(state);
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void addStateListener(StateListener<Boolean> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeStateListener(StateListener<Boolean> listener) {
        listeners.remove(listener);
    }

    @Override
    public void runWhenReady(Runnable task) {
        if (active) {
            main.post(task);
        } else {
            pending.add(task);
        }
    }

    @Override
    public void onWaitTimeout() {
        // Sticky, so a subscriber that registers after the wait ran out still receives this last
        // GiftEvent.
        EventBus.getDefault().postSticky(new GiftEvent(false, false, true));
    }

    @Override
    public void onGiftResult(boolean showVipGift, boolean showReward) {
        EventBus.getDefault().postSticky(new GiftEvent(showVipGift, showReward, false));
    }

    @Override
    public void refreshHome() {
        // Not sticky: only subscribers registered at this moment receive it.
        EventBus.getDefault().post(new HomeRefreshEvent());
    }
}
