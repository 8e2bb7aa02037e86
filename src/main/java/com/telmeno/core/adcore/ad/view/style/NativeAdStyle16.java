/*
 * Binds native ad style 16 to its layout resource and tells the feed renderer base class which
 * views in the inflated container hold each ad element. Each getter looks its view up by id in
 * mAdContainer, or returns null where this layout has no such element. initBannerRender builds the
 * banner renderer from getBannerContainer, so mAdContainer must already hold the inflated layout
 * when it runs, or the lookup yields null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle16 extends BaseFeedRender {

    /**
     * Banner content goes into the group with id news_single_img; findViewById returns null if the
     * inflated layout lacks that id, and that null would then reach the renderer built in
     * initBannerRender.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438157L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return group;
    }

    /**
     * Passes the context and parent group to the base constructor unchanged; this class keeps no
     * state of its own.
     */
    public NativeAdStyle16(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Every id looked up by the getters below must exist in this layout, since all lookups search
     * the container built from it.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_16;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438157L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * The corner radius comes from the ad_style_15_corner dimension as whole pixels, so
     * getDimensionPixelSize scales it for screen density and rounds it to an int before it reaches
     * the renderer.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer(),mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438157L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This style has no banner image view; callers receive null and must treat it as an absent
     * element.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438157L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No title view in this layout, so the title getter also returns null.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438157L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The description text goes into the view with id news_title.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.news_title);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438157L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The cast throws ClassCastException if the ad_tag view in this layout is not an ImageView.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438157L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No button text view in this layout; null is returned.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438157L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The close control is the view with id iv_btn, returned as a plain View so its widget type
     * does not matter.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.iv_btn);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438157L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = mAdContainer;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438157L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }
}
