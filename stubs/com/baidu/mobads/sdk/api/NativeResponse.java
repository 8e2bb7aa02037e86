/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: a loaded self-rendered ad; texts come from the position id,
   registering views reports exposure once on screen and forwards clicks. */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse extends BaiduAd {
    int impressions;

    NativeResponse(String posId) { super(posId); }

    public String getTitle() { return posId; }
    public String getDesc() { return posId; }
    public String getBrandName() { return ""; }
    public String getIconUrl() { return ""; }
    public String getImageUrl() { return ""; }
    public List<String> getMultiPicUrls() { return new ArrayList<>(); }
    public String getBaiduLogoUrl() { return ""; }
    public String getVideoUrl() { return ""; }
    public int getDuration() { return 0; }
    public int getAdActionType() { return 1; }
    public int getStyleType() { return 28; }
    public void recordImpression(View view) { impressions++; }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener l) {
        if (l == null) return;
        for (View v : clickViews) v.setOnClickListener(x -> l.onAdClick());
        onShown(container, l::onADExposed);
    }

    public interface AdInteractionListener {
        void onADExposed();
        void onADExposureFailed(int reason);
        void onADStatusChanged();
        void onAdClick();
        void onAdUnionClick();
    }
}
