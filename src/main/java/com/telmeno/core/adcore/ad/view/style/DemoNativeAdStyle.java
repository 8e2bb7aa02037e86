/*
 * Supplies a native feed ad layout, ssdk_native_ad_style_2, and the views in it that the base
 * render class fills: the title, the ad tag, the button, the close button and a container handed
 * to an AdvancedBannerRender. Each view getter looks its view up by id in the inherited
 * mAdContainer on every call, so each result reflects what that container holds at that moment.
 * The description, icon and banner image getters return null. The constructor throws
 * IllegalStateException as soon as the base constructor returns, so construction never yields an
 * instance.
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

public class DemoNativeAdStyle extends BaseFeedRender {

    public DemoNativeAdStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // The base constructor has already run with the given context and container by this point,
        // so anything it sets up happens before the exception leaves the constructor.
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getAdContainerLayout() {
        // The elapsed time around the resource lookup is printed only when it exceeds the long
        // constant in the condition. The returned layout id does not depend on that check, and the
        // same pattern recurs in every method.
        long currentTimeMillis = System.currentTimeMillis();
        int ssdk_native_ad_style_2 = R.layout.ssdk_native_ad_style_2;
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ssdk_native_ad_style_2);
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // The render is built from getBannerContainer, so mAdContainer must already hold the
        // advanced_view_container view when this runs. If the lookup finds nothing, null is passed
        // to AdvancedBannerRender unchanged.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so this style offers no description TextView to fill.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // The view is looked up afresh on each call, and findViewById gives null when mAdContainer
        // has no view with id close_btn.
        View viewById = mAdContainer.findViewById(R.id.close_btn);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (viewById);
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so this style has no icon ImageView.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast throws ClassCastException if the view with this id is not a TextView.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (textView);
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView ivAdTag = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ivAdTag);
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null; banner imagery goes through the container from getBannerContainer instead.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the same container that initBannerRender passes to AdvancedBannerRender.
        ViewGroup container  = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (container);
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView _TV  = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (_TV);
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The click target is the button itself, so getClickView and getBtnTV return the same view
        // object.
        TextView btnTV  = getBtnTV();
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438149L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (btnTV);
    }

}
