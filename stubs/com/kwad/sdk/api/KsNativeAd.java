/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: a loaded self-rendered ad; texts come from the position id, registering views reports the show and forwards clicks. */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAd extends KsAdBase {
    KsNativeAd(KsScene scene) { super(scene); }

    public String getAdDescription() { return String.valueOf(scene.posId); }
    public String getActionDescription() { return ""; }
    public String getAdSource() { return ""; }
    public String getAppIconUrl() { return ""; }
    public String getAppName() { return ""; }
    public int getInteractionType() { return 2; }
    public List<KsImage> getImageList() { return new ArrayList<>(); }
    public View getVideoView(Context context, KsVideoPlayConfig config) { return new FrameLayout(context); }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener l) {
        if (l == null) return;
        for (View v : clickViews) v.setOnClickListener(x -> l.onAdClicked(x, this));
        l.onAdShow(this);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
