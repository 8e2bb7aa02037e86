/*
 * Loads a banner image by URL through the shared Universal Image Loader and, once a bitmap
 * arrives, hands it to tryAndShow, which subclasses may override to change how it is shown.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.view.View;

import unnamed.LogUtils;

// Base of the banner renders: loads a banner image and hands the bitmap to tryAndShow.
public abstract class BaseBannerRender implements BannerRender {
    protected void loadImage(String url, ImageView view) {
        if (url == null || view == null) return;
        try {
            // The load is asynchronous; the listener holds the view, and a null bitmap or a failed
            // load leaves the view as it was.
            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                    if (bitmap != null) tryAndShow(bitmap, view);
                }

                @Override
                public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                    LogUtils.warn("BannerRender", "banner not loaded: " + imageUri);
                }
            });
        } catch (IllegalStateException e) {
            // Universal Image Loader throws this when its configuration was never set, so the
            // banner is just skipped.
            LogUtils.warn("BannerRender", "image loader not ready: " + e.getMessage());
        }
    }

    protected void tryAndShow(Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
    }
}
