/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: a loaded self-rendered ad.
   Texts come from the request's code id; registering views reports the show and forwards their clicks. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    final Context context;
    final AdSlot slot;
    Object downloadListener;
    private View adView;

    TTNativeAd(Context context, AdSlot slot) { this.context = context; this.slot = slot; }

    /**
     * Title and description echo the code id here, with no images, icon or other texts; the SDK
     * takes them from the ad creative.
     */
    public String getTitle() { return slot.codeId; }
    public String getDescription() { return slot.codeId; }
    public String getButtonText() { return ""; }
    public String getSource() { return ""; }
    public List<TTImage> getImageList() { return new ArrayList<>(); }
    public TTImage getIcon() { return null; }
    public int getInteractionType() { return 3; }
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public void setDownloadListener(Object listener) { downloadListener = listener; }

    public View getAdView() {
        if (adView == null) adView = new FrameLayout(context);
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) return;
        for (View v : clickViews) v.setOnClickListener(x -> listener.onAdClicked(x, this));
        for (View v : creativeViews) if (!clickViews.contains(v)) v.setOnClickListener(x -> listener.onAdCreativeClick(x, this));
        // Show fires on registration here, not on actual on-screen exposure.
        listener.onAdShow(this);
    }

    public void destroy() { adView = null; }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }
}
