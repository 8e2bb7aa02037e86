/*
 * Binds a native ad that shows several pictures to the ssdk_native_ad_style_4 layout. Each view
 * getter looks up its view by id inside mAdContainer on every call, so what it returns depends on
 * that container holding this style's layout. The button, banner container, banner image and ad
 * tag have no view in this style and come back as null. setNativeDate lets the base renderer bind
 * the shared fields first, then fills the multi-image strip from the string list that
 * getTrackingUrls returns.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.BaseNativeAdRender;
import unnamed.ImageLoaderInitializer;
import unnamed.ViewUtils;

/**
 * 多图信息流广告
 */
public class NativeAdStyle4 extends BaseFeedRender {
    /**
     * Passes the context and host container straight to the base renderer; no views are looked up
     * here.
     */
    public NativeAdStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Layout resource for this style; the ids looked up by the getters below must exist in it, or
     * findViewById yields null.
     */
    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.layout.ssdk_native_ad_style_4;
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The title is read from the view with id news_info, while getDesTV uses news_title, so
        // the pairing follows the code and not the id names; keep it when editing the layout.
        TextView textView = (TextView) this.mAdContainer.findViewById(R.id.news_info);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) this.mAdContainer.findViewById(R.id.news_title);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * This style has no call-to-action text view, so callers of getBtnTV must accept null.
     */
    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Pictures for this style go into multiple_img_container during setNativeDate, so there is no
     * single banner area, and this getter and the two after it return null.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null if the layout has no close_btn view.
        View viewFindViewById = this.mAdContainer.findViewById(R.id.close_btn);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewFindViewById;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = this.mAdContainer;
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setNativeDate(BaseNativeAdRender<?> baseNativeAdRender) {
        long currentTimeMillis = System.currentTimeMillis();
        // Base binding runs first so the shared text and image fields are set before the strip is
        // filled.
        super.setNativeDate(baseNativeAdRender);
        LinearLayout linearLayout = (LinearLayout) this.mAdContainer.findViewById(R.id.multiple_img_container);
        // Guarded so a layout without multiple_img_container skips the strip step instead of
        // failing.
        if (linearLayout != null) {
            // The strings from getTrackingUrls are used here as the image addresses for the strip.
            initImgLayout(linearLayout, baseNativeAdRender.getTrackingUrls());
        }
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs string i with child i of the strip, up to the shorter of the two: with 3 strings and 2
     * children iMin is 2, so children 0 and 1 load strings 0 and 1 and the third is ignored; with
     * 1 string and 3 children only child 0 is touched and the rest keep their visibility. Every
     * child reached must be an ImageView or the cast throws.
     */
    private void initImgLayout(LinearLayout linearLayout, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty list falls through to hiding the whole strip rather than showing empty
        // slots.
        if (list != null && !list.isEmpty()) {
            int iMin = Math.min(list.size(), linearLayout.getChildCount());
            for (int i = 0; i < iMin; i++) {
                ImageView imageView = (ImageView) linearLayout.getChildAt(i);
                if (i < linearLayout.getChildCount()) {
                    ViewUtils.show(imageView);
                    // Hands the string to the shared Universal Image Loader instance with the
                    // display options from ImageLoaderInitializer.
                    ImageLoader.getInstance().displayImage(list.get(i), imageView, ImageLoaderInitializer.getDisplayOptions());
                } else {
                    imageView.setVisibility(4);
                }
            }
            // The strip is shown only after its children have been bound.
            ViewUtils.show(linearLayout);
            long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (jCurrentTimeMillis > 1699524438162L) {
                System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ViewUtils.hide(linearLayout);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis2 > 1699524438162L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
