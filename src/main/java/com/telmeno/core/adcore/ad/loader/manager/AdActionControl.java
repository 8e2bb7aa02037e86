package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdConfigHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Watches what happens while a reward ad shows: whether another screen came up over the ad's
// screens (stopMonitor) and whether the ad resource / click repeats the previous one.
public final class AdActionControl implements Application.ActivityLifecycleCallbacks {
    private static AdActionControl instance;
    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, Boolean> otherScreenSeen = new HashMap<>();
    private final Map<String, String> lastResources = new HashMap<>();
    private boolean lastSame;

    public static synchronized AdActionControl getInstance() {
        if (instance == null) {
            instance = new AdActionControl();
            Application app = AdConfigHolder.getApplication();
            if (app != null) app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public synchronized void startMonitor(String key, List<String> adScreens) {
        monitors.put(key, adScreens);
        otherScreenSeen.put(key, false);
    }

    /** Ends a watch; true when another screen showed with the ad. */
    public synchronized boolean stopMonitor(String key) {
        monitors.remove(key);
        Boolean seen = otherScreenSeen.remove(key);
        return seen != null && seen;
    }

    /** Stores the ad resource of a kind; true when it is the same as the previous one. */
    public synchronized boolean saveResuourceId(String kind, String resourceId) {
        String last = lastResources.put(kind, resourceId);
        lastSame = resourceId != null && resourceId.equals(last);
        return lastSame;
    }

    /** The last saved resource repeated the previous one. */
    public synchronized boolean isClickSame() {
        return lastSame;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, List<String>> e : monitors.entrySet()) {
            boolean adScreen = false;
            for (String tag : e.getValue()) {
                if (tag != null && !tag.isEmpty() && name.contains(tag)) adScreen = true;
            }
            if (!adScreen) otherScreenSeen.put(e.getKey(), true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
    }
}
