/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: a loaded self-rendered ad. Texts come from the position id; binding views
   forwards their clicks and reports exposure once the container is on screen; binding a media view starts its video. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData extends LiteAbstractAD {
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId, String token) { super(posId, token); ecpm = GDTAdSdk.getECPM(); }

    public String getTitle() { return posId; }
    public String getDesc() { return posId; }
    public String getIconUrl() { return ""; }
    public String getImgUrl() { return ""; }
    public List<String> getImgList() { return new ArrayList<>(); }
    public int getAdPatternType() { return 1; }
    public boolean isAppAd() { return false; }
    public AppMiitInfo getAppMiitInfo() { return null; }
    public void setNativeAdEventListener(NativeADEventListener l) { listener = l; }
    public void resume() {}
    public void destroy() { listener = null; }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(x -> { if (listener != null) listener.onADClicked(); });
        onShown(container, () -> { if (listener != null) listener.onADExposed(); });
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener l) {
        if (l == null) return;
        l.onVideoInit();
        l.onVideoLoaded(15_000);
        l.onVideoReady();
        onShown(view, l::onVideoStart);
    }

    /** Download-app details (the stand-in serves no app ads). */
    public static class AppMiitInfo {
        public String getAppName() { return ""; }
        public String getAuthorName() { return ""; }
        public String getPermissionsUrl() { return ""; }
        public String getPrivacyAgreement() { return ""; }
        public String getVersionName() { return ""; }
    }
}
