package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.BaseNativeAdRender;

// Puts the banner (image or video) of a native ad into a layout.
public interface BannerRender {
    void render(BaseNativeAdRender<?> ad);
}
