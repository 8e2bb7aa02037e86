package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

// Name of ViewDetachWatcher used by the express ad loader.
public final class DetachObserver {
    private DetachObserver() {
    }

    public static void observe(ViewGroup container, View adView, Runnable onDetach) {
        ViewDetachWatcher.watch(container, adView, onDetach);
    }
}
