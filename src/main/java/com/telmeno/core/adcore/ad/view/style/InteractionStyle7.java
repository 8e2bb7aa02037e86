/*
 * Renders one interstitial ad layout by pulling this style's views out of the shared ad container
 * and starting its looping animations. The constructor starts the animations and caches the action
 * button. The getters then either look up a view by id on each call, return that cached button, or
 * return null for views this layout lacks. initCountdownRender wires a nested text holder to the
 * countdown view, so each tick rewrites its text and hides it once the count goes negative. Every
 * method wraps its work in a timing check that prints only when the elapsed milliseconds exceed a
 * fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.Html;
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

import unnamed.CountdownTextHolder;
import unnamed.ViewUtils;

public class InteractionStyle7 extends BaseInteractionRender {

    /**
     * Fills the countdown view from a decoded format string with the remaining seconds as its
     * single argument, parsed through Html.fromHtml so the format may carry markup.
     */
    public static class CountdownTimeRender extends CountdownTextHolder {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int leftSecond) {
            long startTime = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                // Text is written before the sign check, so on a negative count the view is
                // updated once more and then hidden.
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), leftSecond)));
            }
            // Negative, not zero, ends the countdown: at 0 the view stays visible showing 0, and
            // at -1 it is hidden.
            if (leftSecond < 0) {
                ViewUtils.hide(textView);
            }
            // The timing check only affects console output; the rendered text does not depend on
            // it.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438154L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Cached in the constructor because it is both the pulsing button and the click target; it is
     * null when the layout has no ad_btn.
     */
    private TextView mAdBtn;

    /**
     * Reads mAdContainer straight after super, so the base constructor must already have made this
     * style's views reachable from it.
     */
    public InteractionStyle7(Context context, ViewGroup adContainer) {
        super(context, adContainer);

        View lightView = mAdContainer.findViewById(R.id.light_bg);
        if (lightView != null) {
            // Pivot type 1 with 0.5f on both axes places the pivot at the view's own centre, so
            // the light spins in place. Repeat count -1 with linear interpolation gives an
            // endless, even-speed turn every 3000 ms.
            RotateAnimation rotate = new RotateAnimation(0, 360, 1, 0.5f, 1, 0.5f);
            rotate.setDuration(3000);
            rotate.setRepeatCount(-1);
            rotate.setInterpolator(new LinearInterpolator());
            lightView.startAnimation(rotate);
        }

        mAdBtn = (TextView) mAdContainer.findViewById(R.id.ad_btn);

        if (mAdBtn != null) {
            // Grows from 70% to 105% around the centre in 200 ms, then REVERSE runs it back, so
            // the button pulses between those sizes without end.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,1, 0.5f, 1,0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(-1);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            mAdBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        setCountdownTimeRender(new InteractionStyle7.CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView adBtn = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBtn;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView countdownView = (TextView) mAdContainer.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownView;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // 每种界面样式一个layout
        int layoutId = R.layout.ssdk_interction_style_7;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup universalAdView = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return universalAdView;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView desView = (TextView) mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desView;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }
}
