/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: a loaded feed ad; its view is a plain FrameLayout that reports the show once on screen. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd extends KsAdBase {
    private AdInteractionListener listener;
    private View view;
    boolean soundEnable;

    KsFeedAd(KsScene scene) { super(scene); }

    public void setAdInteractionListener(AdInteractionListener l) { listener = l; }
    public void setVideoSoundEnable(boolean enable) { soundEnable = enable; }

    public View getFeedView(Context context) {
        if (view == null) {
            view = new FrameLayout(context);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            onShown(view, () -> { if (listener != null) listener.onAdShow(); });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
