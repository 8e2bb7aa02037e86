/*
 * One native ad is rendered into the given container, replacing whatever the container held. Video
 * ads get the ad's own view. Otherwise, or when no video view is created, the first URL from
 * getTrackingUrls is loaded into a new ImageView laid out according to the image style. The radii
 * given at construction become an outline clip on the container (for video) or on the image.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.BaseNativeAdRender;

// Banner into a container: the ad's video view, or its first image with rounded corners.
public class AdvancedBannerRender extends BaseBannerRender {
    /** 0: image at its own ratio (fit width), 1: image fills the container (center crop). */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageStyle {
    }

    private final ViewGroup container;
    /**
     * Only the largest radius is drawn; the bottom values only decide whether the clip rounds the
     * top corners alone.
     */
    private final int topLeft, topRight, bottomRight, bottomLeft;
    private int imageStyle;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, 0, 0, 0, 0);
    }

    public AdvancedBannerRender(ViewGroup container, int corner) {
        this(container, corner, corner, corner, corner);
    }

    public AdvancedBannerRender(ViewGroup container, boolean fillContainer) {
        this(container);
        // This chains through the all-zero constructor, so banners built this way never get
        // rounded corners.
        imageStyle = fillContainer ? 1 : 0;
    }

    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.container = container;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(BaseNativeAdRender<?> ad) {
        if (container == null || ad == null) return;
        // Clearing first stops repeated render calls from stacking views.
        container.removeAllViews();
        if (ad.isVideoAd()) {
            View video = ad.createAdView();
            if (video != null) {
                container.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // For video the clip goes on the container rather than on the ad's view.
                roundCorners(container);
                return;
            }
        }
        List<String> urls = ad.getTrackingUrls();
        // A video ad with no view falls through to here; with no URLs the container is left empty.
        if (urls == null || urls.isEmpty()) return;
        ImageView image = new ImageView(container.getContext());
        // Style 1 crops the image to fill the container; otherwise adjustViewBounds with
        // wrap-content height makes the height follow the image's ratio.
        if (imageStyle == 1) {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        roundCorners(image);
        loadImage(urls.get(0), image);
    }

    // Top corners only (bottom radius 0) are clipped with a rect that runs past the bottom edge.
    private void roundCorners(View view) {
        // Corners (8, 8, 0, 0) give radius 8 with topOnly true; (4, 12, 4, 4) round all four
        // corners at 12, because an outline takes a single radius.
        int radius = Math.max(Math.max(topLeft, topRight), Math.max(bottomLeft, bottomRight));
        if (radius <= 0) return;
        boolean topOnly = bottomLeft == 0 && bottomRight == 0;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Extending the rect by the radius pushes the lower rounded corners below the
                // view, so they are not seen; with a height of 100 and a radius of 8 the rect ends
                // at 108.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight() + (topOnly ? radius : 0), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
