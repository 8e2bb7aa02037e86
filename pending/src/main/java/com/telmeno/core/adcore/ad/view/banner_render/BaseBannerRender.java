package com.telmeno.core.adcore.ad.view.banner_render;

// SKELETON
public abstract class BaseBannerRender implements BannerRender {
}
