/*
 * Binds native ad style 18 to its layout resource and tells the feed renderer base class which
 * views in the inflated container hold each ad element. Getters look views up by id in
 * mAdContainer or return null for elements the layout lacks: icon, banner image and close control.
 * One TextView serves both the description and the button text. initBannerRender reads
 * getBannerContainer, so the layout must be inflated into mAdContainer first.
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

public class NativeAdStyle18 extends BaseFeedRender {

    /**
     * Banner content goes into the group with id fl_ad_img; the explicit cast throws
     * ClassCastException if that view is not a ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Forwards both arguments to the base constructor; no extra state is kept.
     */
    public NativeAdStyle18(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Every id looked up by the getters must be present in this layout.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_18;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Uses the one-argument renderer constructor, so no corner radius is applied here.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No icon view in this layout; null is returned.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No banner image view; banner content goes through getBannerContainer instead.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The title comes from the view with id tv_ad_icon_name, and the description from tv_ad_title
     * just below; the two ids hold different roles than their names suggest.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.tv_ad_icon_name);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The ad tag image has id iv_tag here, not ad_tag as in styles 16 and 17.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Returns the same view as getDesTV, so button text and description share the tv_ad_title
     * view; whichever is set last is the text left showing.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView desTV = getDesTV();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    /**
     * No close control in this style; null is returned.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The whole container is the click target; it is non-null as long as mAdContainer is set.
     */
    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = mAdContainer;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1699524438158L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }
}
