/*
 * Base render for interactive ads that sets up a banner render and a countdown render on top of
 * the shared native-ad rendering. The constructor installs a number-text countdown render when a
 * countdown TextView exists. renderCountdownTime forwards seconds to the stored render, or does
 * nothing if there is none. initBannerRender wraps the banner container in an AdvancedBannerRender
 * and applies a subclass image style only when it is non-zero. Each method times itself and prints
 * the elapsed time only when it exceeds a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.CountdownListener;
import unnamed.NumberTextRenderer;

public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender {
    /**
     * A null value means this ad shows no countdown. Every renderCountdownTime call is then a
     * no-op.
     */
    private CountdownListener mCountdownRender;

    public BaseInteractionRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // This runs inside the constructor, so an overriding getCountdownTV executes before the
        // subclass's own field initializers.
        initCountdownRender();
        
    }

    /**
     * Returns 0 by default. Subclasses override it to choose a banner image style.
     */
    @AdvancedBannerRender.ImageStyle
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438148L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        @AdvancedBannerRender.ImageStyle int style = getImageStyle();
        // A style of 0 is treated as "not set", so the banner render keeps its own default style.
        if (style != 0){
            bannerRender.setImageStyle(style);
        }
        setBannerRender(bannerRender);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438147L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化CountDown render，
     * 默认提供一个Number Render的render来渲染Countdown time
     */
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        TextView countdownTV = getCountdownTV();
        if (null !=countdownTV){
            // When getCountdownTV returns null, no render is installed and the countdown stays
            // disabled unless setCountdownTimeRender is called later.
            setCountdownTimeRender(new NumberTextRenderer(countdownTV));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438148L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 渲染倒计时：Countdown render必须要存在，否则，则认为本反馈的广告不支持显示倒计时逻辑。
     *
     * 注意，如果需要很高的自定义性，请考虑覆写initCountdownRender方法，自行提供一个countdown renderer来替换
     * @see #setCountdownTimeRender(CountdownListener)
     *
     * @param secondAhead
     */
    @Override
    public void renderCountdownTime(int secondAhead) {
        long startTime = System.currentTimeMillis();
        // For example, with a NumberTextRenderer installed, renderCountdownTime(5) hands 5 to that
        // renderer for display in the countdown TextView.
        if (null != mCountdownRender){
            mCountdownRender.render(secondAhead);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438148L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is package-private. It replaces any earlier render, and passing null turns the
     * countdown off.
     */
    void setCountdownTimeRender(CountdownListener render){
        long startTime = System.currentTimeMillis();
        mCountdownRender = render;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438148L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 此处不处理下载引导开关
     * @param enable
     */
    @Override
    public void setEnableDownloadGuide(boolean enable) {
        // The enable flag is ignored, so download-guide switching has no effect for this render.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438148L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void setNativeDate(unnamed.BaseNativeAdRender<?> ad) {
        long startTime = System.currentTimeMillis();
        // This only delegates. The override adds nothing beyond the timing around the superclass
        // call.
        super.setNativeDate(ad);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438148L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
