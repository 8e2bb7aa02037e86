/*
 * Binds native ad style 3 to its layout through the BaseFeedRender getters. It follows the pattern
 * of style 27 but adds a title from news_info and a close button. initBannerRender wraps
 * news_single_img in an AdvancedBannerRender, and the description and tag come from news_title and
 * ad_tag. getClickView reuses getAdTitleTV, so clicks register on the title view only. Every
 * lookup queries mAdContainer on each call and yields null if the id is missing from the
 * container.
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

public class NativeAdStyle3 extends BaseFeedRender {

    public NativeAdStyle3(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Calls getBannerContainer while building the render, so news_single_img must already be in
     * the container or the render receives null.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The title comes from news_info, and getClickView depends on this lookup too.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    /**
     * The description is the news_title view, the same id style 27 uses for its description.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    /**
     * No separate banner image; the banner lives in the container that initBannerRender wraps.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return viewGroup;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return imageView;
    }

    /**
     * No button text view in this style, so callers receive null.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    /**
     * Layout for style 3. It must contain news_info, news_title, close_btn, news_single_img and
     * ad_tag for the non-null getters to find their views.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int ssdk_native_ad_style_3 = R.layout.ssdk_native_ad_style_3;
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ssdk_native_ad_style_3;
    }

    /**
     * Delegates to getAdTitleTV, so changing the title lookup also changes which view accepts
     * clicks.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView adTitleTV = getAdTitleTV();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438162L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adTitleTV;
    }
}
