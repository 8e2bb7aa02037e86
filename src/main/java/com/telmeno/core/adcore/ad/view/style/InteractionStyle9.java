/*
 * Renders an interstitial ad in the ssdk_interction_style_9 layout, with a light view spinning
 * without end behind a button that pulses in size. The constructor looks up both views in
 * mAdContainer and starts their animations, so it relies on mAdContainer being ready once the
 * super constructor returns. Each getter hands the inherited render a view from that container, or
 * null where this style offers none. setNativeDate puts text from the ad's extra JSON on the
 * button after the base class has bound the ad, and initCountdownRender plugs in
 * CountdownTimeRender to format the countdown text.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAdRender;
import unnamed.CountdownTextHolder;

/**
 * 动画：广告按钮带缩放动画 + 旋转的光动画
 */
public class InteractionStyle9 extends BaseInteractionRender {
    /**
     * Button view found once in the constructor. It serves as both the button text view and the
     * click view, and setNativeDate may overwrite its text.
     */
    private final TextView mAdBtn;

    public InteractionStyle9(Context context, ViewGroup parentView) {
        super(context, parentView);
        mAdBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);

        View light = mAdContainer.findViewById(R.id.fo_light);

        // One full turn around the view's own center. At 6000 ms per turn, the light moves 60
        // degrees per second.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //参数1：从哪个旋转角度开始
        //参数2：转到什么角度
        //参数3：旋转点x轴的坐标类型
        //参数4：x轴的值，0.5f表明是以自身这个控件的一半长度为x轴
        //参数5：旋转点y轴的坐标类型
        //参数6：y轴的值，0.5f表明是以自身这个控件的一半长度为y轴
        animation.setDuration(6000);//设置动画持续时间
        // Repeats forever at constant speed, so each turn joins the next without easing in or out
        // at the seam.
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        // startAnimation begins the spin at once on the light view, and nothing in this class
        // stops it.
        light.startAnimation(animation);


        // Pulses the button between 90% and 105% of its size, scaled around its center so it grows
        // evenly on all sides.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with an infinite repeat count makes every other 200 ms run play backwards. One
        // grow-and-shrink cycle therefore takes 400 ms with no jump back to the start size.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation to the button without starting it, which is why
        // start() follows.
        mAdBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public int getAdContainerLayout() {
        long stime = System.currentTimeMillis();
        int ss = R.layout.ssdk_interction_style_9;
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ss;
    }

    @Override
    public ImageView getAdTagIV() {
        long stime = System.currentTimeMillis();
        ImageView adTag = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adTag;
    }

    /**
     * Returns null, so this style offers no title view to the base render.
     */
    @Override
    public TextView getAdTitleTV() {
        long stime = System.currentTimeMillis();
        TextView textView = null;
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long stime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return viewGroup;
    }

    /**
     * Also null: no banner ImageView is provided, only the container returned by
     * getBannerContainer.
     */
    @Override
    public ImageView getBannerIV() {
        long stime = System.currentTimeMillis();
        ImageView imageView = null;
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long stime = System.currentTimeMillis();
        TextView textView = mAdBtn;
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    /**
     * Returns the same button as getBtnTV, so the pulsing button is the click view.
     */
    @NonNull
    @Override
    public View getClickView() {
        long stime = System.currentTimeMillis();
        TextView textView = mAdBtn;
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    @Override
    public View getCloseBtn() {
        long stime = System.currentTimeMillis();
        View close = mAdContainer.findViewById(R.id.close_btn);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return close;
    }

    @Override
    public TextView getCountdownTV() {
        long stime = System.currentTimeMillis();
        TextView countdownTv;
        countdownTv = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return countdownTv;
    }

    @Override
    public TextView getDesTV() {
        long stime = System.currentTimeMillis();
        TextView subTitle = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return subTitle;
    }

    @Override
    public ImageView getIconIV() {
        long stime = System.currentTimeMillis();
        ImageView icon = (ImageView) mAdContainer.findViewById(R.id.icon);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return icon;
    }

    /**
     * Always returns 1 for this style.
     */
    @Override
    protected int getImageStyle() {
        long stime = System.currentTimeMillis();
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return 1;
    }

    /**
     * Wraps the countdown text view from getCountdownTV in CountdownTimeRender and registers it
     * through setCountdownTimeRender, so countdown updates go through the formatting below.
     */
    @Override
    protected void initCountdownRender() {
        long stime = System.currentTimeMillis();
        CountdownTimeRender render = new CountdownTimeRender(getCountdownTV());
        setCountdownTimeRender(render);
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 在此格式化倒计时的text
     */
    public static class CountdownTimeRender extends CountdownTextHolder {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        /**
         * While countdownTime is above zero, the value is filled into a format pattern; for
         * example, 5 is passed to String.format as its argument. At zero or below, a fixed text
         * with no number is set instead. If the holder has no text view, nothing changes.
         */
        @Override
        public void render(int countdownTime) {
            long stime = System.currentTimeMillis();
            TextView text = getTextView();
            if (text != null) {
                if (countdownTime > 0) {
                    text.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdownTime));
                } else {
                    text.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long etime = System.currentTimeMillis()-stime;
            if (etime>1699524438154L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * Lets the base class bind the ad first, then puts the ad's extra JSON on the button. A null
     * value, or one of two characters or fewer such as "{}", leaves the button text untouched
     * here.
     */
    @Override
    public void setNativeDate(BaseNativeAdRender<?> adRender) {
        long stime = System.currentTimeMillis();
        super.setNativeDate(adRender);
        String userData = adRender.getExtraJson();
        if (mAdBtn != null && userData != null && userData.length() > 2) {
            // Reads getExtraJson again rather than reusing userData, then applies a regex
            // replacement to the fresh value.
            userData = adRender.getExtraJson().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the last character is a newline, that single newline is trimmed off; for
            // example, "Open\n" becomes "Open".
            if (userData.lastIndexOf("\n") == userData.length() - 1) {
                userData = userData.substring(0, userData.length() - 1);
            }

            mAdBtn.setText(userData);
        }
        long etime = System.currentTimeMillis()-stime;
        if (etime>1699524438155L){System.out.println(etime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
