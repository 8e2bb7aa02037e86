/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: a loaded splash ad.
   showSplashView puts its plain view in the container, reports the show, then (on the main looper) the close. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {
    final AdSlot slot;
    private final FrameLayout view;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    Object downloadListener;

    CSJSplashAd(Context context, AdSlot slot) { this.slot = slot; this.view = new FrameLayout(context); }

    public View getSplashView() { return view; }
    /**
     * Always 3 in this stub, whereas the SDK reports the loaded ad's own interaction type.
     */
    public int getInteractionType() { return 3; }
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public void setDownloadListener(Object l) { downloadListener = l; }
    public void setSplashAdListener(SplashAdListener l) { listener = l; }
    public void setSplashClickEyeListener(SplashClickEyeListener l) { clickEyeListener = l; }

    public void showSplashView(ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        SplashAdListener l = listener;
        if (l == null) return;
        view.setOnClickListener(v -> l.onSplashAdClick(this));
        l.onSplashAdShow(this);
        // The close fires right after the show here; the SDK closes the splash only once its
        // countdown ends or the user skips it.
        new Handler(Looper.getMainLooper()).post(() -> l.onSplashAdClose(this, 1));
    }

    public void showSplashClickEyeView(ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        if (clickEyeListener != null) clickEyeListener.onSplashClickEyeClose();
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);
        void onSplashClickEyeClick();
        void onSplashClickEyeClose();
    }
}
