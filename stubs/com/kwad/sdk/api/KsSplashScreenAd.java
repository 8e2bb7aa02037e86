/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: a loaded splash ad; its view reports show start once on screen, then (on the main looper) show end. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd extends KsAdBase {
    KsSplashScreenAd(KsScene scene) { super(scene); }

    public View getView(Context context, SplashScreenAdInteractionListener l) {
        View view = new FrameLayout(context);
        if (l != null) {
            view.setOnClickListener(v -> l.onAdClicked());
            onShown(view, () -> { l.onAdShowStart(); MAIN.post(l::onAdShowEnd); });
        }
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String msg);
        void onAdShowEnd();
        void onAdShowStart();
        void onSkippedAd();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
    }
}
