/*
 * Loads a URL into an image view with Glide, and does nothing when the context or the view is
 * null.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into an ImageView with Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(Context context, ImageView view, String url) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    /**
     * Alias of loadImage with the same null guard.
     */
    public static void load(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }
}
