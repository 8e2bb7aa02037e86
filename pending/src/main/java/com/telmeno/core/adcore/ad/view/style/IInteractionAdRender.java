package com.telmeno.core.adcore.ad.view.style;

// SKELETON
public interface IInteractionAdRender extends INativeAdRender {
}
