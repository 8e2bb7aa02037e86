/*
 * Renders a native feed ad into layout ssdk_native_ad_style_11 and adds a marquee view whose
 * animation style is fixed at construction. Description text goes to tv_ad_title, the button
 * tv_ad_btn is also the click target, and the fl_ad_img group feeds an AdvancedBannerRender. The
 * marquee starts hidden and changes visibility only through setDisplayMarquee.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewUtils;

public class NativeAdStyle11 extends BaseFeedRender {


    /**
     * Kept as a plain View and cast to AdMarqueeView where needed; it is null when the layout has
     * no adMarqueeView, and then the constructor skips all marquee setup.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle11(Context context, ViewGroup adContainer, int animStyle) {
        super(context, adContainer);
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        if (mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setAnimStyle(animStyle);
            // Style 2 gets one two-entry color array and style 3 gets two three-entry gradient
            // arrays; any other value only passes through setAnimStyle with no colors set here.
            if (animStyle == 2) {
                ((AdMarqueeView) mAdMarqueeView).setColors(new int[]{0xFFFFCC00, 0xFFFFCC00});
            } else if (animStyle == 3) {
                ((AdMarqueeView) mAdMarqueeView).setGradientColors(new int[]{0xFFFF639F, 0xFFF74DFF, 0xFF9471FD}, new int[]{0xFFA4F4AB, 0xFFF3FF32, 0xFFFFA85F});
            }
            // Hidden after configuration, so the marquee stays invisible until
            // setDisplayMarquee(true) is called.
            ViewUtils.hide(mAdMarqueeView);
        }
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_11;
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_ad_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Same tv_ad_btn lookup as getBtnTV, so the button is the click target.
        return mAdContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getIconIV(){
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    protected void initBannerRender() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }


    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return mAdContainer.findViewById(R.id.fl_shake_group);
    }


    @Override
    public void setDisplayMarquee(boolean display) {
        // The base implementation runs first; the marquee's visibility then follows the flag.
        super.setDisplayMarquee(display);
        if (display) {
            ViewUtils.show(mAdMarqueeView);
        } else {
            ViewUtils.hide(mAdMarqueeView);
        }
    }


}
