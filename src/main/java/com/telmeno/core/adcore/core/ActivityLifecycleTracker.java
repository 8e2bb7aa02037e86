/*
 * Receives every activity lifecycle callback of the app. It keeps a weak reference to the activity
 * last created, started or resumed, and counts how many activities are started. A change from 0 to
 * 1 started activities notifies DeviceActivateManager, posts AppStateEvent(1) on the default
 * EventBus, and asks the user service to check a delayed login. Dropping back to 0 posts
 * AppStateEvent(2). When the config gives a non-empty session key, an AdDisplayLimiter also hears
 * of creates, starts and stops. currentActivity is static and shared by all instances, and
 * getCurrentActivity reads it.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.standard.ActivityResumeHandler;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdDisplayLimiter;
import unnamed.AppStateEvent;
import unnamed.LogUtils;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so the tracked activity can still be garbage collected. Readers must expect get() to
     * return null.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Null when no session key was configured; each use below checks for that first.
     */
    private final AdDisplayLimiter sessionTracker;
    /**
     * Example: A starts (1), B starts (2), A stops (1), B stops (0), so the background event is
     * posted once, at the last stop.
     */
    private int startedCount; // keep track of number of started activities
    private boolean firstLaunch = true;

    ActivityLifecycleTracker(AdConfig config) {
        String desSessionKey = config == null ? null : config.getSessionKey();
        // A null config and a null or empty key both leave the limiter off.
        if (TextUtils.isEmpty(desSessionKey)) {
            sessionTracker = null;
        } else {
            sessionTracker = new AdDisplayLimiter(desSessionKey);
        }
    }

    /**
     * Makes activity the tracked one. A different live activity is cleared first, and a cleared or
     * missing reference is then replaced; if the same activity is already held, nothing changes.
     */
    private void updateCurrentActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If there was an active Activity that was not this one, clear it
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        // Set the current active Activity if its null
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static Activity getCurrentActivity() {
        long startTime = System.currentTimeMillis();
        // Null before any activity was tracked, or after the tracked one was destroyed or
        // collected.
        Activity activity = currentActivity == null ? null : currentActivity.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle bundle) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        if (sessionTracker != null) {
            sessionTracker.onTargetActivityDisplayed(activity);
        }

        if(firstLaunch) {
            firstLaunch = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        startedCount += 1;
        // Only the step from zero to one started activity counts as coming to the foreground, so
        // moving between the app's own activities does not repeat these calls.
        if (startedCount == 1) {
            DeviceActivateManager.getInstance().onForeground();
            EventBus.getDefault().post(new AppStateEvent(1));
            IUserService userService = ServiceLocator.getService(IUserService.class);
            // The service is used without a null check, so IUserService must be registered before
            // the first activity starts.
            userService.checkDelayLogin();
        }
        if (sessionTracker != null) {
            // Given the count after the increment, so 1 for the activity that brought the app to
            // the foreground.
            sessionTracker.onActivityEntered(activity, startedCount);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        ActivityResumeHandler.handle(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Matched start and stop callbacks keep this balanced. Zero means no activity of the app
        // is in the started state.
        startedCount -= 1;
        if (startedCount == 0) {
            EventBus.getDefault().post(new AppStateEvent(2));
        }
        if (sessionTracker != null) {
            // Given the count after the decrement, so 0 when the app goes to the background.
            sessionTracker.onActivityShown(activity, startedCount);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Clears currentActivity if the triggered activity is currentActivity
        if (currentActivity != null && currentActivity.get() == activity) {
            // Destroying a different activity leaves the tracked reference alone.
            currentActivity.clear();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
