/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: template ad loader: loadAD(n) answers n views on the main looper. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its views locally: loadAD(n) answers max(1, n) empty views sharing one ad and its eCPM on
 * the main looper, or onNoAD for an empty position id, with nothing fetched remotely.
 */
public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String posId, token;
    final NativeExpressADListener listener;
    VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener l) { this(context, size, posId, l, null); }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener l, String token) {
        this.context = context; this.size = size; this.posId = posId; this.listener = l; this.token = token;
    }

    public void setVideoOption(VideoOption o) { videoOption = o; }

    public void loadAD(int count) {
        LiteAbstractAD ad = new LiteAbstractAD(posId, token) {};
        ad.loadAd(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) views.add(new NativeExpressADView(context, this, ad));
            listener.onADLoaded(views);
        }, listener::onNoAD);
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);
        void onNoAD(AdError error);
        void onRenderSuccess(NativeExpressADView view);
        void onRenderFail(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
    }
}
