/*
 * Renders an interstitial ad style with a rotating light background and a pulsing call-to-action
 * button, both started in the constructor. The button is cached once in `mAdBtn` and serves as the
 * text view, the click target and the place where the ad's extra JSON text is shown. This style
 * has no title or banner image, so those getters return `null`. Its countdown uses the nested
 * `CountdownTimeRender`, which writes formatted HTML into `countdown_tv` and hides that view once
 * the seconds fall below zero.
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

import unnamed.BaseNativeAdRender;
import unnamed.CountdownTextHolder;
import unnamed.ViewUtils;

public class InteractionStyle5 extends BaseInteractionRender {

    /**
     * Set once in the constructor and read by `getBtnTV`, `getClickView` and `setNativeDate`; it
     * stays `null` if the layout has no `ad_btn`.
     */
    private TextView mAdBtn;

    public InteractionStyle5(Context context, ViewGroup adContainer) {
        super(context, adContainer);

        // Looked up right after `super()`, which relies on the container already holding the
        // inflated views; without `light_bg`, the rotation is skipped.
        View lightBg = mAdContainer.findViewById(R.id.light_bg);

        if (lightBg != null) {
            // One full turn, 0 to 360 degrees, around the view's center (0.5 of its width and
            // height), taking 3000 ms per turn and repeating forever. The linear interpolator
            // keeps the speed even across each loop.
            RotateAnimation rotate = new RotateAnimation(0f, 360.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(3000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotate);
        }

        mAdBtn = (TextView) mAdContainer.findViewById(R.id.ad_btn);

        if (mAdBtn != null) {
            // Scales from 70% to 105% around the center. With `REVERSE` and a 200 ms duration,
            // growing takes 200 ms and shrinking another 200 ms, so each pulse lasts 400 ms and
            // repeats forever.
            ScaleAnimation anim = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(200);
            // `setAnimation` only attaches the animation, so `start()` is called to begin it.
            mAdBtn.setAnimation(anim);
            anim.start();
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_5;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the cached button instead of looking it up again, so the text lands on the
        // animated view.
        TextView btn = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks go to the same pulsing button that carries the text.
        TextView btn = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no banner image view, so the base class gets `null` here.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title view exists in this style.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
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
        TextView view = (TextView) mAdContainer.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected void initCountdownRender() {
        long currentTimeMillis = System.currentTimeMillis();
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAdRender<?> view) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(view);

        // The length check skips very short values. For example, `"{}"` has length 2 and leaves
        // the button text from the base binding, while any string of 3 or more characters passes.
        String extraJson = view.getExtraJson();
        if (mAdBtn != null && extraJson != null && extraJson.length() > 2) {
            // `replaceAll` treats the first string as a regular expression and replaces every
            // match with the second string.
            String jsonText = view.getExtraJson().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Drops one newline if it is the last character. For example, `"Go\n"` has
            // `lastIndexOf` 2 equal to length 3 minus 1, giving `"Go"`; `"Go\n\n"` becomes
            // `"Go\n"`.
            if (jsonText.lastIndexOf("\n") == (jsonText.length() - 1)) {
                jsonText = jsonText.substring(0, jsonText.length() - 1);
            }
            mAdBtn.setText(jsonText);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 倒计时显示
     */
    public static class CountdownTimeRender extends CountdownTextHolder {

        CountdownTimeRender(TextView tv) {
            super(tv);
        }

        @Override
        public void render(int leftSeconds) {
            long currentTimeMillis = System.currentTimeMillis();
            final TextView tv = getTextView();
            if (tv != null) {
                tv.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), leftSeconds)));
            }
            // The text is set before this check, so a negative value is written once and then
            // hidden.
            if (leftSeconds < 0) {
                ViewUtils.hide(tv);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438153L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
