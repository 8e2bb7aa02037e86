package com.telmeno.core.adcore.ad.view.style;

// SKELETON
public interface INativeAdRender  {
}
