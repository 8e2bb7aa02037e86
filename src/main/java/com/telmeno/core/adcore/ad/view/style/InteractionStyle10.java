/*
 * Renders an interaction-style ad from the style-10 layout, handing the base render one child view
 * of the container per getter, each looked up by id on every call. A bottom button is found once
 * in the constructor and given an endless pulsing scale animation. When ad data is set, that
 * button is filled with the ad's extra JSON text, and it is also returned as the click target. The
 * title, subtitle, icon, action button, countdown, close button, ad tag and banner container all
 * come from the layout, while no banner image view is supplied.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAdRender;

public class InteractionStyle10 extends BaseInteractionRender {

    /**
     * Kept from construction so setNativeDate and getClickView reuse the same animated view
     * instead of searching the container again.
     */
    private final TextView mBottomBtn;

    public InteractionStyle10(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // mAdContainer is read right after super returns, so the base constructor must already
        // have filled it. If the layout has no bottom_btn, this lookup gives null and setAnimation
        // below throws a NullPointerException.
        mBottomBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // 创建一个缩放动画对象，以自身中心在0.9倍与1.05倍之间缩放
        ScaleAnimation scale = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 设置动画往返重复
        scale.setRepeatMode(ScaleAnimation.REVERSE);
        // 设置动画重复次数，这里是无限循环
        scale.setRepeatCount(ScaleAnimation.INFINITE);
        // 设置动画插入器（平滑过渡效果）
        scale.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each pass lasts 200 ms, so with REVERSE and INFINITE one grow-and-shrink cycle takes 400
        // ms. Because the pivot is half the button's own size, a 100 px wide button swings between
        // 90 and 105 px about its centre.
        scale.setDuration(200);
        // The animation is attached to the button and started here, so the pulse runs from
        // construction onward without any further call.
        mBottomBtn.setAnimation(scale);
        // 启动动画
        scale.start();
    }

    @Override
    protected int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The image style is fixed at 1 for this layout.
        return 1;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        // Ties this render to the style-10 layout resource, whose ids every lookup below depends
        // on.
        int layout = R.layout.ssdk_interction_style_10;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        // The view is fetched anew on each call, so an id missing from the layout yields null
        // rather than an error.
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style supplies no banner image view, so callers receive null and must handle its
        // absence.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        // The action text view here is default_btn, a different view from the pulsing bottom_btn
        // that serves as the click view.
        TextView view = mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCountdownTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * 获取关闭按钮View
     */
    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(BaseNativeAdRender<?> nativeAd) {
        long start = System.currentTimeMillis();
        // The base class applies the ad data first, and the bottom button is filled afterwards.
        super.setNativeDate(nativeAd);
        // A null ad is still passed to super, but in that case the button keeps whatever text it
        // already had.
        if(null != nativeAd ){
            mBottomBtn.setText(nativeAd.getExtraJson());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Returns the pulsing bottom button as the click target. The NonNull promise holds because
        // a layout without bottom_btn would already have made the constructor fail.
        TextView clickView = mBottomBtn;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438150L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }
}
