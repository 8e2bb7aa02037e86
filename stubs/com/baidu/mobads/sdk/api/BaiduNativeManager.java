/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: feed/template ad loader: a load answers one ad on the main looper,
   or onNoAd when there is no position id. setECPM sets the price the loaded ads answer. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    static final int NO_POS_ID = 1040001;
    private final Context context;
    private final String posId;
    String appSid;

    public BaiduNativeManager(Context context, String posId) { this(context, posId, false); }
    public BaiduNativeManager(Context context, String posId, boolean cacheVideo) { this.context = context; this.posId = posId; }

    public static void setECPM(int priceFen) { BaiduAd.ecpm = priceFen; }

    public void setAppSid(String sid) { appSid = sid; }

    public void loadFeedAd(RequestParameters p, FeedAdListener l) {
        XAdNativeResponse ad = new XAdNativeResponse(posId);
        BaiduAd.MAIN.post(() -> {
            if (ad.noPosId()) l.onNoAd(NO_POS_ID, "no position id");
            else l.onNativeLoad(Collections.singletonList(ad));
        });
    }

    public void loadExpressAd(RequestParameters p, ExpressAdListener l) {
        ExpressResponse ad = new ExpressResponse(context, posId);
        BaiduAd.MAIN.post(() -> {
            if (ad.noPosId()) l.onNoAd(NO_POS_ID, "no position id");
            else l.onNativeLoad(Collections.singletonList(ad));
        });
    }

    interface Common {
        void onNativeFail(int code, String msg);
        void onNoAd(int code, String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    public interface FeedAdListener extends Common { void onNativeLoad(List<NativeResponse> ads); }
    public interface ExpressAdListener extends Common { void onNativeLoad(List<ExpressResponse> ads); }
}
