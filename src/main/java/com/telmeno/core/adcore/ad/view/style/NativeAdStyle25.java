/*
 * Renders a news-style feed ad with one large image by giving BaseFeedRender the layout to use and
 * the view for each slot. The ad tag image, description text, close button and image container are
 * found by id under mAdContainer on each call. The title, action button and banner image slots
 * return null. initBannerRender wraps the image container in an AdvancedBannerRender with a corner
 * size read from resources, and the whole container is the click target.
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

/**
 * 新闻样式，大图
 */
public class NativeAdStyle25 extends BaseFeedRender{
    /**
     * Passes both arguments unchanged to BaseFeedRender.
     */
    public NativeAdStyle25(Context context, ViewGroup adContainer) {
        super(context,adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // The getters below look up ad_tag, news_title, iv_btn and news_single_img, so a
        // replacement layout needs all four ids.
        int value = R.layout.ssdk_native_ad_style_25;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // The ad tag image is looked up here. findViewById gives null if ad_tag is absent, and the
        // cast fails if that id names a view that is not an ImageView.
        ImageView value = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The view with id news_title fills the description slot, while getAdTitleTV stays null.
        TextView value = (TextView) mAdContainer.findViewById(R.id.news_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // The view with id iv_btn acts as the close button. It is returned as a plain View, so any
        // view type with that id is accepted.
        View value = mAdContainer.findViewById(R.id.iv_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    protected void initBannerRender(){
        long startTime = System.currentTimeMillis();
        // getDimensionPixelSize turns the ad_style_15_corner dimension into whole pixels; for
        // example, 8dp on a screen with density 2.0 gives 16. getBannerContainer must already find
        // news_single_img here, or the render wraps null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), mAdContainer
                .getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Searched on each call rather than kept, so a re-inflated container is always read
        // afresh.
        ViewGroup value = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public @NonNull
    View getClickView() {
        long startTime = System.currentTimeMillis();
        // The whole container is the click target. The @NonNull promise holds only while
        // mAdContainer is non-null.
        ViewGroup value = mAdContainer;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }
}
