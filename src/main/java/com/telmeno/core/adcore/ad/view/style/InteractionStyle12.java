/*
 * Renders one interstitial native ad layout, ssdk_interction_style_12, by returning its views from
 * the BaseInteractionRender getters. It returns null for the icon, banner image and title slots,
 * which this layout does not have. The constructor looks up the bottom button, the countdown title
 * row and the scene title image in mAdContainer, so the superclass constructor must have filled
 * mAdContainer before those lookups run. The constructor also starts a pulsing scale animation on
 * the button, and that one button serves as both the button text view and the click target. A
 * private countdown holder writes the remaining time into the countdown text, and once the time
 * runs out it swaps the countdown row for the scene title image.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAdRender;
import unnamed.CountdownTextHolder;

public class InteractionStyle12 extends BaseInteractionRender {

    /**
     * Bottom button, found once in the constructor. It is reused as the click view and receives
     * the extra-JSON text in setNativeDate.
     */
    private TextView mBottomBtn;
    /**
     * Row that holds the countdown. CountdownTimeRender hides it once the time is no longer
     * positive.
     */
    private LinearLayout llCountdownTitle;
    /**
     * Image shown in place of the countdown row after the countdown ends. Its visibility before
     * then is whatever the layout sets.
     */
    private ImageView sceneTitleIv;

    public InteractionStyle12(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        mBottomBtn = mAdContainer.findViewById(R.id.bottom_btn);
        llCountdownTitle = mAdContainer.findViewById(R.id.ll_countdown_title);
        sceneTitleIv = mAdContainer.findViewById(R.id.scene_title_iv);
        // Scales from 90% to 100% about the view's own center, with the pivot at 0.5 of its width
        // and height. With a 200 ms duration, infinite repeats and REVERSE mode, the button grows
        // for 200 ms and then shrinks for 200 ms. That gives a 400 ms pulse cycle that never stops
        // on its own.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        // setAnimation attaches the animation to the button, and start then marks it to begin on
        // the next drawn frame.
        mBottomBtn.setAnimation(animation);
        animation.start();
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed image style value that this layout hands to the superclass.
        return 1;
    }

    //初始化倒计时
    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        // Binds the holder to the native_interction_countdown_text view and passes it to the
        // superclass through setCountdownTimeRender, which is how the countdown reaches this
        // layout.
        CountdownTimeRender countdownTimeRender = new CountdownTimeRender(getCountdownTV());
        setCountdownTimeRender(countdownTimeRender);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this layout provides no icon view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Container for the advanced view, looked up again in mAdContainer on each call.
        ViewGroup group = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this layout has no banner image.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The description is shown in the sceneadsdk_sub_title view.
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this layout has no separate title view.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // Same bottom_btn view held in mBottomBtn, so the button text view and the click view are
        // one widget.
        TextView view = mAdContainer.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Returns the button found in the constructor without a new lookup. @NonNull holds only if
        // bottom_btn exists in the layout.
        TextView clickView = mBottomBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // This lookup is also the view that initCountdownRender binds to the countdown holder.
        TextView view = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Render countdown time
     */
    private class CountdownTimeRender extends CountdownTextHolder {
        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        /**
         * A positive time is written into the countdown text through a format string from
         * StringDecoder. Zero or a negative value hides the whole countdown row and shows the
         * scene title image instead. For example, render(3) updates the text, while render(0)
         * swaps the views. When the holder has no text view, nothing changes, not even the swap.
         */
        @Override
        public void render(int time) {
            long startTime = System.currentTimeMillis();
            TextView countdownTimeView = getTextView();
            if (countdownTimeView != null) {
                if (time > 0) {
                    countdownTimeView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), time));
                } else {
                    // Both views are fields of the enclosing renderer rather than of the holder,
                    // which is why this class is an inner class and not a static one.
                    llCountdownTitle.setVisibility(View.GONE);
                    sceneTitleIv.setVisibility(View.VISIBLE);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438151L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setNativeDate(BaseNativeAdRender<?> native_ad_data) {
        long startTime = System.currentTimeMillis();
        // The superclass handles the data first. If it also sets the button text, the value set
        // below replaces it.
        super.setNativeDate(native_ad_data);
        if (native_ad_data != null) {
            // The button label is taken as-is from getExtraJson of the ad data. A null ad leaves
            // the label unchanged.
            mBottomBtn.setText(native_ad_data.getExtraJson());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438151L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
