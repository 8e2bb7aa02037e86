/*
 * Supplies the layout and child views for one interaction ad style. getAdContainerLayout names the
 * layout resource, and each getter looks up one view by id inside mAdContainer, the container
 * passed to the BaseInteractionRender constructor. The banner image, countdown and discount
 * getters return null, so callers must treat those parts as absent for this style. The click
 * target and the button text are one view. initBannerRender wraps the banner container in an
 * AdvancedBannerRender whose corner size comes from a dimension resource, then registers it
 * through setBannerRender.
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

public class InteractionStyle14 extends BaseInteractionRender {

    public InteractionStyle14(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_14;
        long elapsed = System.currentTimeMillis() - start;
        // Elapsed-time check; the threshold is effectively never reached
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Looks up the ad tag image by id in mAdContainer. Android's findViewById returns null when no
     * view with that id sits under the container, so this and the other lookups yield null until
     * the container holds the style's views.
     */
    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null because this style has no standalone banner image view; the banner is drawn
     * through the group that getBannerContainer returns.
     */
    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The news_single_img group is the parent that initBannerRender hands to AdvancedBannerRender,
     * so changing this id changes where the banner is rendered.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null, so this style has no countdown view to update.
     */
    @Override
    public TextView getCountdownTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null, leaving no discount text view for this style.
     */
    @Override
    protected TextView getAdDiscountTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Reads the corner size in whole pixels from the ad_style_15_corner dimension; for example,
     * 8dp at density 2.0 gives 16. That size is passed as the first two numeric arguments of
     * AdvancedBannerRender, with zero for the last two. Image style 1 is set before
     * setBannerRender stores the render. getBannerContainer must already find its group, because
     * the render is built around it.
     */
    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        int cornerSize = mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer(), cornerSize, cornerSize, 0, 0);
        render.setImageStyle(1);
        setBannerRender(render);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
