/*
 * Tracks activities through weak references, so no activity is kept alive by being listed, and
 * picks the one to show UI over. push moves an activity to the end, remove drops it and clears it
 * as current, and getTopActivity tries the current one first and then scans from the newest. All
 * three synchronize on the single instance.
 */
package com.syvetor.basis.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The open activities in start order, and the one in front. */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<WeakReference<Activity>> stack = new ArrayList<>();
    private WeakReference<Activity> current;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        // Removing first keeps each activity at most once, at its newest position; remove also
        // clears current when current is this activity.
        remove(activity);
        stack.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = stack.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            // Entries whose activity was already collected are pruned in the same pass.
            if (a == null || a == activity) {
                it.remove();
            }
        }
        if (current != null && current.get() == activity) {
            current = null;
        }
    }

    public synchronized void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /** The activity in front, else the last one started. */
    public synchronized Activity getTopActivity() {
        Activity a = current == null ? null : current.get();
        // A finishing current activity is passed over, for example while it closes, and the newest
        // unfinished one in the stack answers instead; the result is null when none is left.
        if (a != null && !a.isFinishing()) {
            return a;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            a = stack.get(i).get();
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }
}
