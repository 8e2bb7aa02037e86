/*
 * Static helpers for view animation. The Animation-based factories (scale in/out, slide up/down,
 * zoom in) only build an AnimationSet, which the caller must start on a view. animateHeight,
 * animateTextRotation and shakeView start animators directly on the given view.
 * createSharedElementBundle builds activity options for a shared-element transition. The static
 * interpolators are shared across calls, while the factories create their own.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 动画操作相关
 *
 * </pre>
 */
public class AnimationHelper2 {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 gives a stronger overshoot than OvershootInterpolator's default of 2. It is
     * shared by both scale animators in animateTextRotation.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * 禁止实例化
     */
    public AnimationHelper2() {
        // Calling the constructor always throws UnsupportedOperationException, so the class is
        // used only through its static methods.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 缩放显示动画
     */
    public static AnimationSet createScaleInAnimation(Context context) {

        // With null attributes the set is configured only by the calls below.
        AnimationSet rltSet = new AnimationSet(context, null);

        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        // Scales from 80% to full size around the view's center (pivot 0.5 of its own width and
        // height). The fade takes 100 ms and the scale 150 ms, and both start at once, so the view
        // is fully opaque before it reaches full size.
        ScaleAnimation animation2 = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation1.setDuration(100);
        animation2.setDuration(150);

        rltSet.addAnimation(animation1);
        rltSet.addAnimation(animation2);
        rltSet.setInterpolator(new BounceInterpolator());
        return rltSet;
    }

    /**
     * 由下到上展示动画
     */
    public static AnimationSet createSlideUpAnimation(Context context) {

        AnimationSet rltSet = new AnimationSet(context, null);

        // The Y offset goes from one full view height below (1f relative to self) to 0, so the
        // view slides up into its place over 250 ms.
        TranslateAnimation animation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation1.setDuration(250);

        rltSet.addAnimation(animation1);
        return rltSet;
    }

    /**
     * 缩放隐藏动画
     */
    public static AnimationSet createScaleOutAnimation(Context context) {

        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        // The mirror of the scale-in animation: it fades to 0 and shrinks to 80% around the
        // center, with an overshoot instead of a bounce.
        ScaleAnimation animation2 = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation1.setDuration(100);
        animation2.setDuration(150);

        set.addAnimation(animation1);
        set.addAnimation(animation2);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }


    /**
     * ZoomIn动画
     */
    public static AnimationSet createZoomInAnimation(Context context) {

        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation animation2 = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // Grows from half size to full size over 3 seconds with a bounce. Only this scale
        // animation is added to the set, and fillAfter keeps the final scale applied once it ends.
        animation2.setDuration(3000);
        animation2.setFillAfter(true);
        animation2.setFillBefore(false);
        animation2.setInterpolator(new BounceInterpolator());
        set.addAnimation(animation2);
        return set;
    }

    /**
     * 改变View高度
     *
     * @param targetView 要改变高度的 View
     * @param targetY    目标高度
     */
    public static void  animateHeight(final View targetView, final int targetY, long duration, Animator.AnimatorListener listener) {
        // The start height is read when the method is called; a view that has not been laid out
        // yet reports 0.
        final int startY = targetView.getHeight();

        // Values 1 to 100 are turned into fraction = value/100, so the first frame already uses
        // 0.01 rather than 0. For startY 200 and targetY 400, a value of 50 gives IntEvaluator 200
        // + 0.5 × 200 = 300.
        ValueAnimator va = ValueAnimator.ofInt(1, 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                float fraction = value / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                targetView.getLayoutParams().height = intEvaluator.evaluate(fraction, startY, targetY);
                // Changing the height in the layout params has no visible effect until a layout
                // pass, which this call requests.
                targetView.requestLayout();
            }
        });

        // The listener is optional, and the animation runs the same without one.
        if (listener != null) {
            va.addListener(listener);
        }
        va.setDuration(duration).start();
    }

    /**
     * 上到下消失动画
     */
    public static AnimationSet createSlideDownAnimation(Context context) {

        AnimationSet rltSet = new AnimationSet(context, null);

        TranslateAnimation animation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1f);
        animation1.setDuration(250);

        rltSet.addAnimation(animation1);
        return rltSet;
    }

    /**
     * 共享元素转场动画的 Bundle
     */
    public static Bundle createSharedElementBundle(Activity activity, View delegateView, String transitionName) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        // A null delegateView leaves the list empty, so the returned Bundle carries the scene
        // transition with no shared elements.
        if (delegateView != null) {
            pairs.add(Pair.create(delegateView, transitionName));
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                pairs.toArray(new Pair[pairs.size()])
        ).toBundle();
    }

    public static void animateTextRotation(TextView view, AnimatorListenerAdapter callback) {
        AnimatorSet scaleAnimator = new AnimatorSet();
        // The rotation runs from 0 to 360 degrees in 250 ms. Both scale animators then run
        // together from 0.2 to 1, also for 250 ms, so the whole sequence lasts about 500 ms.
        float startX = 360f;
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0f, startX);
        rotate.setDuration(250);
        rotate.setInterpolator(accelerateInterpolator);
        ObjectAnimator scale = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0.2f, 1f);
        scale.setDuration(250);
        scale.setInterpolator(overshootInterpolator);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0.2f, 1f);
        scaleY.setDuration(250);
        scaleY.setInterpolator(overshootInterpolator);
        // The callback is attached only to scaleY, so its end event fires when the scale phase
        // finishes, after the rotation.
        scaleY.addListener(callback);
        scaleAnimator.play(scale).with(scaleY).after(rotate);
        scaleAnimator.start();
    }

    public static void shakeView(View v) {
        // Moves the view 5 pixels left and back. A repeat count of 3 means 4 runs of 100 ms, and
        // REVERSE alternates their direction, so the fourth run returns the view to its original
        // position after about 400 ms.
        TranslateAnimation shakeAnimation = new TranslateAnimation(0, -5, 0, 0);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);
        shakeAnimation.setRepeatCount(3);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(shakeAnimation);
    }
}
