/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: what every loaded ad holds (its request, price, extra info). */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

abstract class KsAdBase {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    final KsScene scene;
    final int ecpm = KsAdSDK.ecpm;

    KsAdBase(KsScene scene) { this.scene = scene; }

    public int getECPM() { return ecpm; }
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }

    /** Runs r once the view is attached to a window (the ad is on screen). */
    static void onShown(View view, Runnable r) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); r.run(); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }
}
