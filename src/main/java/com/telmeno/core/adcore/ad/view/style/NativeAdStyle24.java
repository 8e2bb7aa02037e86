/*
 * Renders a news-style feed ad with no image by giving BaseFeedRender the layout to use and the
 * view for each slot. Only the icon image is looked up, by id under mAdContainer. The title, tag,
 * description, close button, action button, banner container and banner image slots all return
 * null. Because getBannerContainer returns null, initBannerRender sets no banner render at all,
 * and the whole container serves as the click target.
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

/**
 *
 * 新闻样式，无图
 */
public class NativeAdStyle24 extends BaseFeedRender{

    /**
     * Passes both arguments unchanged to BaseFeedRender.
     */
    public NativeAdStyle24(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Of this layout's views, only iv_ad_icon is looked up by these getters. Other ids in the
        // layout are not reached through this class.
        int value = R.layout.ssdk_native_ad_style_24;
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
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the image news styles, no description view is returned, so the icon is the only
        // slot this style fills besides the click view.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style exposes no close button view.
        return null;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        // findViewById walks the container on every call and gives null if no iv_ad_icon is
        // present. The cast fails if that id names a view that is not an ImageView.
        ImageView value = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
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
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns null because this style has no image area. For the same reason, initBannerRender
        // below never asks for a container.
        return null;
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
        // The whole container is the click target, so there is no smaller tappable area. The
        // @NonNull promise holds only while mAdContainer is non-null.
        ViewGroup value = mAdContainer;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }
    /**
     * Unlike the image styles, setBannerRender is never called here, so no banner render is set
     * for this style.
     */
    @Override
    protected void initBannerRender(){
        //no banner container
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1699524438160L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
