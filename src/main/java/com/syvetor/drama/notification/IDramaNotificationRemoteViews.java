package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.StateListener;

/** The content of the drama notification; it fills itself with the drama to continue watching. */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {
    public String title;
    public String subTitle;
    public String source;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /** Fills the views; the listener learns whether there was a drama to show. */
    public abstract void updateContent(StateListener<Boolean> listener);
}
