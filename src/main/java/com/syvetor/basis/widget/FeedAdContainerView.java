package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds the feed ad views that a web page places: each at a left/bottom position in this container. */
public class FeedAdContainerView extends FrameLayout {
    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAdView(int width, ViewGroup adView) {
        ViewUtils.removeFromParent(adView);
        addView(adView, new LayoutParams(width <= 0 ? LayoutParams.MATCH_PARENT : width, LayoutParams.WRAP_CONTENT));
    }

    /** Moves the ad so that its left edge is at {@code x} and its bottom at {@code bottomY} (window px). */
    public void updateAdViewPosition(ViewGroup adView, int x, int bottomY, boolean visible, boolean containerVisible) {
        int[] origin = new int[2];
        getLocationInWindow(origin);
        adView.setTranslationX(x - origin[0]);
        adView.setTranslationY(bottomY - origin[1] - adView.getHeight());
        adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        setVisibility(containerVisible ? View.VISIBLE : View.GONE);
    }

    public void detachAdView(ViewGroup adView, boolean containerVisible) {
        removeView(adView);
        setVisibility(containerVisible ? View.VISIBLE : View.GONE);
    }
}
