package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseNativeAdRender;

// A layout that shows a native ad: its views and the ad data bound to them.
public interface INativeAdRender {
    <T extends ViewGroup> T getAdContainer();

    int getAdContainerLayout();

    ImageView getAdTagIV();

    TextView getAdTitleTV();

    ViewGroup getBannerContainer();

    ImageView getBannerIV();

    TextView getBtnTV();

    /** The view that takes the ad click; the action button unless a layout names another. */
    default View getClickView() {
        return getBtnTV();
    }

    View getCloseBtn();

    Context getContext();

    TextView getDesTV();

    ImageView getIconIV();

    void setDisplayMarquee(boolean display);

    void setEnableDownloadGuide(boolean enable);

    void setNativeDate(BaseNativeAdRender<?> adData);

    void setWrapHeight(boolean wrapHeight);
}
