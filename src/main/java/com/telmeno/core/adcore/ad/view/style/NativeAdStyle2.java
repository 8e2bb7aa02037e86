/*
 * Supplies the views for native feed ad style 2 by overriding BaseFeedRender. It gives a fixed
 * layout id, then finds each part by id in mAdContainer: title, description, icon, button, close
 * button, ad tag, discount tag, shake group and the image area. Each getter runs a fresh
 * findViewById on every call and caches nothing, so it returns whatever mAdContainer holds at that
 * moment. The button view also serves as the click view. The image area (advanced_view_container)
 * is handed to an AdvancedBannerRender in initBannerRender, and no separate banner ImageView is
 * offered.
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
 * 标准的穿截图，title，描述以及按钮的样式
 */
public class NativeAdStyle2 extends BaseFeedRender {

    public NativeAdStyle2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Returns a fixed layout constant, so every instance of this style asks for the same layout.
     */
    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Looks up advanced_view_container and casts it to ViewGroup. findViewById gives null if
     * mAdContainer has no view with that id. initBannerRender passes this result straight to
     * AdvancedBannerRender.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * The call-to-action text view has id default_btn. getClickView reuses this same lookup, so
     * changing the id here also changes the click target.
     */
    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.default_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The click target is whatever getBtnTV returns, so taps are routed through the button rather
     * than the whole ad. If default_btn is missing, the lookup yields null despite the NonNull
     * annotation.
     */
    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView btnTV = getBtnTV();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    /**
     * The close control has id close_btn. The same id is looked up in styles 20 and 22.
     */
    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The description text is the view with id ad_subtitle.
     */
    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_subtitle);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The icon here has id ad_icon. Styles 20 and 22 use iv_ad_icon instead, so the two ids are
     * not interchangeable between layouts.
     */
    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_icon);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The title text view has id sceneadsdk_default_ad_title. Style 21 uses that same id for its
     * description instead.
     */
    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Marked Nullable because findViewById yields null when the layout lacks fl_shake_group, so
     * callers have to allow for a missing shake area.
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_shake_group);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Always returns null. This style has no single banner ImageView, and its image area is the
     * container passed to AdvancedBannerRender in initBannerRender.
     */
    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds the render from getBannerContainer at call time, so advanced_view_container must
     * already be present under mAdContainer. It uses the one-argument AdvancedBannerRender
     * constructor, with no corner size, unlike style 20.
     */
    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Protected, unlike most getters here. It returns the view with id discount_tag, or null if
     * the layout has none.
     */
    @Override
    protected TextView getAdDiscountTV(){
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.discount_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The ad tag image has id ad_tag. Styles 20, 21 and 22 return null for this role.
     */
    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438158L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
