package com.telmeno.core.adcore.ad.view.banner_render;

// SKELETON
public class AdvancedBannerRender extends BaseBannerRender {
    public @interface ImageStyle {}
}
