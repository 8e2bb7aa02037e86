/*
 * Renders an interstitial ad in the ssdk_interction_style_6 layout without a banner image. Getters
 * map the base render's slots onto views in mAdContainer, returning null for the ad tag and the
 * banner image, and initBannerRender is overridden with an empty body. setNativeDate lets the base
 * class bind the ad first. It then fills a second row: a small icon loaded through Universal Image
 * Loader plus two text views.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.BaseNativeAdRender;
import unnamed.ImageLoaderInitializer;

/**
 * 不渲染横幅图的插屏样式
 */
public class InteractionStyleNoBanner extends BaseInteractionRender {
    public InteractionStyleNoBanner(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getAdContainerLayout() {
        long stime = System.currentTimeMillis();
        int ss = R.layout.ssdk_interction_style_6;
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ss;
    }

    /**
     * This style has no ad tag image, so null is returned.
     */
    @Override
    public ImageView getAdTagIV() {
        long stime = System.currentTimeMillis();
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long stime = System.currentTimeMillis();
        TextView title = (TextView) mAdContainer.findViewById(R.id.title);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return title;
    }

    /**
     * The banner container is the fl_empty_ad_container view, even though no banner image view is
     * supplied.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long stime = System.currentTimeMillis();
        ViewGroup bannerAdContainer = (ViewGroup) mAdContainer.findViewById(R.id.fl_empty_ad_container);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return bannerAdContainer;
    }

    @Override
    public ImageView getBannerIV() {
        long stime = System.currentTimeMillis();
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long stime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.tv_view);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    /**
     * The click view is the whole bottom_container rather than the tv_view button text, so the
     * click target covers that entire area.
     */
    @NonNull
    @Override
    public View getClickView() {
        long stime = System.currentTimeMillis();
        View clickView = null;
        clickView = mAdContainer.findViewById(R.id.bottom_container);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return clickView;
    }

    @Override
    public View getCloseBtn() {
        long stime = System.currentTimeMillis();
        View close = null;
        close = mAdContainer.findViewById(R.id.iv_close);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return close;
    }

    /**
     * Countdown text lives in its own view, sceneAdSdk_count_down_close, separate from the
     * iv_close button.
     */
    @Override
    public TextView getCountdownTV() {
        long stime = System.currentTimeMillis();
        TextView textView = null;
        textView = (TextView) mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long stime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long stime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.icon);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    /**
     * Replaces the inherited banner setup with an empty body, so no banner render is created from
     * here.
     */
    @Override
    protected void initBannerRender() {
        long stime = System.currentTimeMillis();
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * super.setNativeDate runs before the null check, so the base binding always happens first.
     * The extra views below are filled only when adRender is present.
     */
    @Override
    public void setNativeDate(BaseNativeAdRender<?> adRender)
    {
        long stime = System.currentTimeMillis();
        super.setNativeDate(adRender);
        if(adRender != null) {
            // The string from getEventId is passed as the image URI, and the loader fetches it
            // asynchronously into iv_app_icon_small using the shared display options. Then title_2
            // gets getAppVersion and sub_title_2 gets getAdId.
            ImageLoader.getInstance().displayImage(
                adRender.getEventId(),
                    (ImageView) mAdContainer.findViewById(R.id.iv_app_icon_small),
                    ImageLoaderInitializer.getDisplayOptions());

            ((TextView)(mAdContainer.findViewById(R.id.title_2))).setText(adRender.getAppVersion());
            ((TextView)(mAdContainer.findViewById(R.id.sub_title_2))).setText(adRender.getAdId());

        }
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
