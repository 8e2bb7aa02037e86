package com.telmeno.core.adcore.ad.view.banner_render;

// SKELETON
public interface BannerRender  {
}
