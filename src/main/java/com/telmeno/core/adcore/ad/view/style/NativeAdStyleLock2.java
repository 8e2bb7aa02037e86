/*
 * Supplies the views of one native ad layout, the second lock-screen style, to the BaseFeedRender
 * it extends. getAdContainerLayout names the layout resource. Each view getter then searches
 * mAdContainer by id, so the getters return real views only once that layout's views sit under the
 * container. The button is also the click target, no separate banner image is offered, and
 * initBannerRender hands the banner_container view to an AdvancedBannerRender.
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
 * 锁屏广告样式2
 */
public class NativeAdStyleLock2 extends BaseFeedRender {

    /**
     * Both arguments go straight to BaseFeedRender, and mAdContainer is the container that every
     * getter below searches.
     */
    public NativeAdStyleLock2(Context mContext, ViewGroup mAdContainer) {
        super(mContext, mAdContainer);
    }

    @Override
    public int getAdContainerLayout() {
        // The timing wrapped around each lookup in this class only decides whether a line is
        // printed; the returned value is the same either way.
        long startTime = System.currentTimeMillis();
        // This layout must contain the ids used below (ad_tag, title, banner_container, btn,
        // close_btn, des, icon); renaming one in the layout means changing the matching getter
        // here.
        int ssdk_native_ad_style_locker2 = R.layout.ssdk_native_ad_style_locker2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_native_ad_style_locker2;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // findViewById searches mAdContainer and its descendants, and it returns null when no view
        // there carries the ad_tag id.
        ImageView imageView = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed =  System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // initBannerRender wraps the view found here, so the layout, this getter and the banner
        // render all depend on the banner_container id.
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no banner image view, so callers of getBannerIV always get null here and
        // must allow for it.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click target is the same view that getBtnTV finds, so the click view is only the btn
        // view and not the whole ad container.
        View btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Looked up fresh on every call, so it returns null until a view with close_btn is under
        // mAdContainer.
        View viewById = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // In this layout the description text uses the des id, while the no-banner style reads it
        // from sub_title.
        TextView viewById = mAdContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer runs at this moment, so if banner_container is not yet under
        // mAdContainer, the AdvancedBannerRender is built around null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
