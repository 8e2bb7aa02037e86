/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: a loaded self-rendered ad; texts come from the placement id, binding
   views forwards clicks and reports exposure once on screen, binding a media view plays its video. */
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    private final String placementId;
    private NativeADMediaListener mediaListener;

    WindNativeAdData(String placementId) { this.placementId = placementId; }

    public String getTitle() { return placementId; }
    public String getDesc() { return placementId; }
    public String getIconUrl() { return ""; }
    public String getCTAText() { return ""; }
    public int getAdPatternType() { return 2; }

    public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, View dislike, NativeADEventListener l) {
        if (l == null) return;
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(x -> l.onAdClicked());
        Runnable exposed = l::onAdExposed;
        if (container.isAttachedToWindow()) exposed.run();
        else container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); exposed.run(); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    public void bindMediaView(ViewGroup mediaView, NativeADMediaListener l) {
        mediaListener = l;
        if (l != null) { l.onVideoLoad(); l.onVideoStart(); }
    }

    /** The stand-in's ads carry no images: each view shows the placeholder resource, if one is given. */
    public void bindImageViews(List<ImageView> views, int placeholderRes) {
        if (placeholderRes == 0) return;
        for (ImageView view : views) view.setImageResource(placeholderRes);
    }
    public void pauseVideo() { if (mediaListener != null) mediaListener.onVideoPause(); }
    public void resumeVideo() { if (mediaListener != null) mediaListener.onVideoResume(); }
    public void destroy() { mediaListener = null; }

    public interface NativeADMediaListener {
        void onVideoLoad();
        void onVideoStart();
        void onVideoPause();
        void onVideoResume();
        void onVideoCompleted();
        void onVideoError(WindAdError error);
    }
}
