/*
 * Supplies the child views and button styling for a feed ad built on ssdk_video_draw_style_layout,
 * looking each child up by id in mAdContainer, the container held by BaseFeedRender.
 * initBannerRender builds an AdvancedBannerRender over the ad_view_container child, gives it the
 * image style from getDrawStyle, and passes it to the base class. The button's gradient colors and
 * text color sit in two fields. setBtnBackgroundColors and setBtnTextColor change those fields,
 * and getBtnTV applies them, so a setter only shows on a later getBtnTV call. This style offers no
 * banner image view and no close button, and both of those getters return null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.PixelUtils;

public class VideoDrawStyle extends BaseFeedRender {

    /**
     * Gradient stops for the button background, drawn bottom-left to top-right. getBtnTV only uses
     * them when there are at least two entries, and setBtnBackgroundColors keeps that true by
     * doubling a single color.
     */
    private int[] colors = new int[]{0xFFF5454D, 0xFFC835F4};
    /**
     * Button text color. getBtnTV skips it when the value is 0, so 0 means the layout's own text
     * color stays.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public VideoDrawStyle(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_video_draw_style_layout;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Built on getBannerContainer, so mAdContainer must already hold a layout with
        // ad_view_container when this runs.
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer());
        // getDrawStyle returns 2 here. A subclass can override it to hand a different ImageStyle
        // value to the render.
        advancedBannerRender.setImageStyle(getDrawStyle());
        setBannerRender(advancedBannerRender);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = mAdContainer.findViewById(R.id.ad_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView icon = mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView title = mAdContainer.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView des = mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return des;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no separate banner image view, so callers get null here and must allow
        // for it.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // Styling is reapplied on every call, so colors changed through the setters after an
        // earlier call show up on the next one.
        TextView btn = mAdContainer.findViewById(R.id.ad_btn);
        // GradientDrawable needs two or more colors. With fewer, the button keeps the background
        // from the layout.
        if (colors != null && colors.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
                    colors);
            // Corner radius of 22 sp, converted to pixels with PixelUtils.sp2px, applied to the
            // rectangle shape set below.
            gradientDrawable.setCornerRadius(PixelUtils.sp2px(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            btn.setBackground(gradientDrawable);
        }
        // 0 is treated as unset, so fully transparent black (0x00000000) can never be applied as
        // the text color.
        if(btnTextColor != 0){
            btn.setTextColor(btnTextColor);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    public void setBtnBackgroundColors(int[] colors) {
        long startTime = System.currentTimeMillis();
        // Example: {red, blue} is stored as given, and {red} becomes {red, red}, a flat gradient.
        // null or an empty array leaves the previous colors in place.
        if (colors != null && colors.length > 1) {
            // The array is kept by reference, so later writes by the caller into it change the
            // colors used by getBtnTV.
            this.colors = colors;
        } else if (colors != null && colors.length == 1) {
            this.colors = new int[]{colors[0], colors[0]};
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setBtnTextColor(int color) {
        long startTime = System.currentTimeMillis();
        // Only stored here; it takes effect on the next getBtnTV call. Passing 0 turns text
        // coloring off.
        btnTextColor = color;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView tag = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no close button, so callers receive null.
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Declared @NonNull, so the layout must contain click_view; findViewById would return null
        // without it.
        View clickView = mAdContainer.findViewById(R.id.click_view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @AdvancedBannerRender.ImageStyle
    protected int getDrawStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed image style value handed to AdvancedBannerRender.setImageStyle in
        // initBannerRender. Override this method to pick another one.
        return 2;
    }
}
