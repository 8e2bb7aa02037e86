/*
 * Defines the hooks of one loader-group step, where only startLoad must be written: by default
 * both task factories and restartLoad run startLoad, canStart and checkAndRetry answer true, and
 * the other hooks do nothing.
 */
package com.telmeno.core.adcore.ad.loader;

// One step of running a loader group; implementations override the parts they drive.
public interface LoadStep {
    void startLoad();

    default boolean canStart() {
        return true;
    }

    default void cancel() {
    }

    default Runnable createStartTask() {
        return this::startLoad;
    }

    default Runnable createLoadTask() {
        return this::startLoad;
    }

    default void checkLoaderAvailable() {
    }

    default void retryOrFinish() {
    }

    default boolean checkAndRetry() {
        return true;
    }

    default void restartLoad() {
        startLoad();
    }

    default void dispatchResult() {
    }

    default void onCleanup() {
    }
}
