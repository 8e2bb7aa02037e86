package com.telmeno.core.adcore.ad.data;

import unnamed.BaseNativeAdRender;

// The loaded ad's data as AdWrapper hands it out.
public class illIIl {
    private final BaseNativeAdRender<?> nativeAd;

    public illIIl(BaseNativeAdRender<?> nativeAd) {
        this.nativeAd = nativeAd;
    }

    public BaseNativeAdRender<?> getNativeAd() {
        return nativeAd;
    }
}
