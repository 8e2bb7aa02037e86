/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: self-rendered ad loader: loadData(n) answers n ads on the main looper. */
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId, token;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener l) { this(context, posId, l, null); }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener l, String token) {
        this.posId = posId; this.listener = l; this.token = token;
    }

    public void loadData(int count) {
        NativeUnifiedADData first = new NativeUnifiedADData(posId, token);
        first.loadAd(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            ads.add(first);
            for (int i = 1; i < count; i++) ads.add(new NativeUnifiedADData(posId, token));
            listener.onADLoaded(ads);
        }, listener::onNoAD);
    }
}
