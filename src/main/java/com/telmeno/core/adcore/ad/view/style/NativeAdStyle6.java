/*
 * Binds a native ad that carries an icon to the ssdk_native_ad_style_6 layout. The getters look up
 * the title, icon, description, button, close button, ad tag and image container by id inside
 * mAdContainer on each call. As in style 5, the image is drawn by an AdvancedBannerRender that
 * initBannerRender builds over the fl_ad_img container, so getBannerIV returns null. The click
 * target is the button that getBtnTV finds.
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
 * 信息流广告(带ICON)
 */
public class NativeAdStyle6 extends BaseFeedRender {
    /**
     * Passes the context and host container to the base renderer without touching any views.
     */
    public NativeAdStyle6(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.layout.ssdk_native_ad_style_6;
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Title view with id ad_title; this style's ids differ from those of styles 4 and 5, so
        // layouts are not interchangeable.
        TextView textView = (TextView) this.mAdContainer.findViewById(R.id.ad_title);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Icon image view with id icon_img; null if the layout lacks it.
        ImageView imageView = (ImageView) this.mAdContainer.findViewById(R.id.icon_img);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Description view with id des_tv.
        TextView textView = (TextView) this.mAdContainer.findViewById(R.id.des_tv);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Container shared with initBannerRender; the banner render draws the ad image inside it.
        ViewGroup viewGroup = (ViewGroup) this.mAdContainer.findViewById(R.id.fl_ad_img);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getBannerIV() {
        // Null because the image goes through the banner render in fl_ad_img, not through one
        // ImageView.
        long currentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // This view is also the click target through getClickView, so changing this lookup changes
        // what is clickable.
        TextView textView = (TextView) this.mAdContainer.findViewById(R.id.btn);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reuses getBtnTV instead of a separate lookup, so the click target always follows the
        // button id; a layout without btn would make this @NonNull method return null.
        TextView btnTV = getBtnTV();
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Close button lookup; returns null if close_btn is not in the layout.
        View viewFindViewById = this.mAdContainer.findViewById(R.id.close_btn);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewFindViewById;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Ad tag image with id ad_tag.
        ImageView imageView = (ImageView) this.mAdContainer.findViewById(R.id.ad_tag);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // Wraps the image container in an AdvancedBannerRender; if fl_ad_img is missing, the
        // render is built over null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
