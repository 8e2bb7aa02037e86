/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: a loaded template ad.
   render() reports success with its plain FrameLayout; showInteractionExpressAd shows then dismisses. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    final AdSlot slot;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    Object downloadListener;
    TTAdDislike.DislikeInteractionCallback dislike;
    boolean canInterrupt;

    TTNativeExpressAd(Context context, AdSlot slot) { this.slot = slot; this.view = new FrameLayout(context); }

    public View getExpressAdView() { return view; }
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public void setDownloadListener(Object l) { downloadListener = l; }
    public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }
    public void setCanInterruptVideoPlay(boolean can) { canInterrupt = can; }
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback cb) { dislike = cb; }

    public void render() {
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, 1); });
        // Render succeeds at once with the slot's size and an empty view; the SDK renders a
        // template and may report onRenderFail.
        if (listener != null) listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    public void showInteractionExpressAd(Activity activity) {
        if (listener == null) return;
        listener.onAdShow(view, 1);
        // Dismiss follows show at once here, not on user close; the dislike callback is never
        // invoked.
        if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
    }

    public void destroy() { listener = null; }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
