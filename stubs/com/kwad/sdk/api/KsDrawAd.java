/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: a loaded draw (video feed) ad; its view is a plain FrameLayout that reports show and play once on screen. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd extends KsAdBase {
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(KsScene scene) { super(scene); }

    public void setAdInteractionListener(AdInteractionListener l) { listener = l; }

    public View getDrawView(Context context) {
        if (view == null) {
            view = new FrameLayout(context);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            onShown(view, () -> { if (listener != null) { listener.onAdShow(); listener.onVideoPlayStart(); } });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onVideoPlayStart();
        void onVideoPlayPause();
        void onVideoPlayResume();
        void onVideoPlayEnd();
        void onVideoPlayError();
    }
}
