/*
 * Binds a native ad with an icon, title, button, image area and shake area to the
 * ssdk_native_ad_style_5 layout. Each getter looks up its view by id inside mAdContainer, so an id
 * missing from that layout makes the getter return null. Unlike style 4, the image goes through a
 * banner render: initBannerRender wraps the fl_ad_img container returned by getBannerContainer in
 * an AdvancedBannerRender, which is why getBannerIV has no single image view to return. Only the
 * button text view is the click target.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * Holds no state of its own; every getter repeats its findViewById lookup at call time.
 */
public class NativeAdStyle5 extends BaseFeedRender {
    public NativeAdStyle5(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.layout.ssdk_native_ad_style_5;
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The title comes from tv_ad_icon_name and the description from tv_ad_title; the mapping
        // follows the code, not the id names.
        TextView textView = (TextView) this.mAdContainer.findViewById(R.id.tv_ad_icon_name);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) this.mAdContainer.findViewById(R.id.tv_ad_title);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Icon image view, present in this style but not in style 4.
        ImageView imageView = (ImageView) this.mAdContainer.findViewById(R.id.iv_ad_icon);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Button text view; getClickView looks up the same id, so both must change together.
        TextView textView = (TextView) this.mAdContainer.findViewById(R.id.tv_ad_btn);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same container that initBannerRender passes to AdvancedBannerRender, so changing
        // this id moves where the ad image is drawn.
        ViewGroup viewGroup = (ViewGroup) this.mAdContainer.findViewById(R.id.fl_ad_img);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getBannerIV() {
        // Null because the image is drawn by the banner render inside fl_ad_img rather than
        // through one ImageView.
        long currentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marked @Nullable: a layout without fl_shake_group returns null here, and callers must
        // then skip the shake area.
        ViewGroup viewGroup = (ViewGroup) this.mAdContainer.findViewById(R.id.fl_shake_group);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Ad tag image view with id iv_tag; null if the layout lacks it.
        ImageView imageView = (ImageView) this.mAdContainer.findViewById(R.id.iv_tag);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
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
        // Only the button is clickable, unlike style 4 where the whole container is; the @NonNull
        // promise holds only while tv_ad_btn exists in the layout.
        View viewFindViewById = this.mAdContainer.findViewById(R.id.tv_ad_btn);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewFindViewById;
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the banner render over getBannerContainer(), so if fl_ad_img is missing
        // AdvancedBannerRender receives null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1699524438162L) {
            System.out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
