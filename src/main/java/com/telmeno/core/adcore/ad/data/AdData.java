package com.telmeno.core.adcore.ad.data;

import unnamed.BaseNativeAdRender;

// The loaded ad's data as AdWrapper hands it out.
public class AdData {
    private final BaseNativeAdRender<?> nativeAd;

    public AdData(BaseNativeAdRender<?> nativeAd) {
        this.nativeAd = nativeAd;
    }

    public BaseNativeAdRender<?> getNativeAd() {
        return nativeAd;
    }
}
