package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import java.util.List;

import unnamed.BaseNativeAdRender;

// Shows the first image of a native ad in a given ImageView.
public class BannerImageRender extends BaseBannerRender {
    private final ImageView imageView;

    public BannerImageRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(BaseNativeAdRender<?> ad) {
        List<String> urls = ad != null ? ad.getTrackingUrls() : null;
        if (urls != null && !urls.isEmpty()) loadImage(urls.get(0), imageView);
    }
}
