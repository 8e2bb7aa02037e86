/*
 * Binds native ad style 28 to the BaseFeedRender getters. Its layout has its own title,
 * description, icon, button, close button, tag and an animated marquee. The constructor finds the
 * marquee once, configures its style and gradient colors, and keeps it in mAdMarqueeView so
 * setDisplayMarquee can later show or hide it. Unlike styles 27 and 3, it installs no banner
 * render and takes clicks only on the button view. Each getter looks its view up in mAdContainer
 * on every call.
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
import com.telmeno.core.adcore.ad.view.AdMarqueeView;

import unnamed.ViewUtils;

public class NativeAdStyle28 extends BaseFeedRender {
    /**
     * Held as a plain View and possibly null when the layout lacks adMarqueeView. It is cast to
     * AdMarqueeView only while being configured.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle28(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // The marquee is resolved once here. The casts below require the view with this id to be
        // an AdMarqueeView, otherwise they throw ClassCastException.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // When the marquee is absent, styling is skipped and the field stays null.
        if (mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setMarqueeStyle(3);
            // Both arrays hold three colors each and are handed to setGradientColors together as a
            // pair.
            int[] colors1 = {
                    -12919553,
                    -569857,
                    -11927743
            };
            int[] colors2 = {
                    -42663,
                    -786638,
                    -11796484
            };
            ((AdMarqueeView) mAdMarqueeView).setGradientColors(colors1, colors2);
        }
    }

    /**
     * Sets no banner render, unlike styles 27 and 3, which wrap their banner container in an
     * AdvancedBannerRender.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.tv_ad_desc);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    /**
     * Unlike style 27, this layout has a close button, read from close_btn.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    /**
     * No standalone banner image; the banner area is the fl_ad_img container instead.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return viewGroup;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return imageView;
    }

    /**
     * Unlike styles 27 and 3, this style supplies an icon view, read from tv_ad_icon.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.tv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int ssdk_native_ad_style_28 = R.layout.ssdk_native_ad_style_28;
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ssdk_native_ad_style_28;
    }

    /**
     * Clicks are taken on tv_ad_btn, the same view getBtnTV returns, so only the button responds
     * rather than the whole container as in style 27.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    /**
     * Runs the base handling first, then shows or hides the marquee found in the constructor. When
     * that field is null, it is still passed to ViewUtils.
     */
    @Override
    public void setDisplayMarquee(boolean isDisplay) {
        long startTime = System.currentTimeMillis();
        super.setDisplayMarquee(isDisplay);
        if (isDisplay) {
            ViewUtils.show(mAdMarqueeView);
        } else {
            ViewUtils.hide(mAdMarqueeView);
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
