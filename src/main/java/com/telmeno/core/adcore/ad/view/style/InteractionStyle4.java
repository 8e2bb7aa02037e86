/*
 * Supplies the views and layout for one interstitial ad style. The base render is given a layout
 * resource, and each getter finds one child of `mAdContainer` by id, or returns a fixed value.
 * `setNativeDate` first lets the base class bind the ad data. It then draws the ad's banner image
 * into the view that `getBannerIV` returns. Every getter depends on the ids existing in
 * `ssdk_interction_style_4`; a missing id gives `null` from `findViewById`.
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
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

import unnamed.BaseNativeAdRender;

public class InteractionStyle4 extends BaseInteractionRender {

    public InteractionStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // Layout resource handed to the base render; every id looked up by the getters below must
        // be declared in it.
        int layout = R.layout.ssdk_interction_style_4;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast assumes `btn` is a `TextView` in the layout; changing its widget type there
        // makes this getter throw `ClassCastException`.
        TextView view = (TextView) mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the same `btn` view as `getBtnTV`, so the button that shows the call-to-action
        // text is also the click target.
        View view = mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Small icon view; the cast requires `little_icon` to be an `ImageView`.
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // `setNativeDate` calls this getter to find where the banner image goes, so returning
        // `null` here skips the banner step.
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.banner_2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Close control for the interstitial, looked up by its id in this layout.
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Container for the banner, separate from the `banner_2` image view used by `getBannerIV`.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed style value 1, the same value `InteractionStyle5` returns; the base class decides
        // what it selects.
        return 1;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Countdown text view; the base class takes it from here, since this class does not create
        // a countdown holder.
        TextView view = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(BaseNativeAdRender<?> view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Base binding runs first, so whatever `BannerImageRender` draws into the banner view is
        // applied after it.
        super.setNativeDate(view);
        ImageView iv = getBannerIV();
        // When the layout has no `banner_2`, the getter yields `null` and the banner render is
        // skipped instead of failing.
        if (iv != null) {
            new BannerImageRender(iv).render(view);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
