package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

// Runs a callback once when an ad view (or, without one, its container) leaves the window.
public final class ViewDetachWatcher {
    private ViewDetachWatcher() {
    }

    public static void watch(ViewGroup container, View adView, Runnable onDetach) {
        View target = adView != null ? adView : container;
        if (target == null || onDetach == null) return;
        target.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onDetach.run();
            }
        });
    }
}
