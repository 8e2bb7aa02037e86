/*
 * Static helpers that build or start view animations: the create methods return unstarted
 * AnimationSets that a caller must run on a view, animateHeight, animateTextIn and shake start
 * their animations themselves, and createTransitionBundle builds options for a shared-element
 * activity transition. Two of the static interpolators are shared by every animateTextIn call, and
 * the constructor throws so the class is only used through its static methods.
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

public class AnimUtils {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots past the target farther than the default tension, so the text
     * scale-in visibly swells beyond full size before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
    public AnimUtils() {
        // Blocks instantiation; every member is static.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
    /**
     * Fades from transparent while growing from 80% to full size around the view centre; the fade
     * finishes at 100 ms and the scale at 150 ms, with a bounce interpolator set on the whole set.
     */
    public static AnimationSet createPopInAnimation(Context c){
        AnimationSet set =new AnimationSet(c,  null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f,1f);
//alpha:  alpha字段值的范围为0.0-1.0。其中0.0为完全透明状态,1.0为完全不透明的原始状态。
//pivotXType: Pivot属性X的值类型。可以取值为ABSOLUTE for a simple pixel value, RELATIVE_TO_SELF如果值是以自身为相对尺寸,RELATIVE_TO_PARENT如果值是以父容器为相对尺寸
//解释: fromX为动画起始时X坐标上的伸缩尺寸
//toX为动画结束时X坐标上的伸缩尺寸

//pivotXType为动画在X轴相对于物件位置类型
//pivotXValue为动画相对于物件的X坐标的开始位置
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f,1f,0.8f,1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        alphaAnimation.setDuration(100);  //设置动画持续时间
        scaleAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * The Y delta is relative to the view's own height, so the view starts one full height below
     * its place and rises to its normal position over 250 ms.
     */
    public static AnimationSet createSlideUpAnimation(Context c){
        AnimationSet set =new AnimationSet(c,  null);
//fromYDelta为起始时Y坐标上的移动位置
//toYDelta为结束时Y坐标上的移动位置
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);
        return set;
    }

    /**
     * Reverse of the pop-in: fades from opaque to transparent in 100 ms while shrinking to 80%
     * around the centre in 150 ms, using an overshoot interpolator.
     */
    public static AnimationSet createPopOutAnimation(Context c){
        AnimationSet set =new AnimationSet(c,  null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0f);
//alpha:  alpha字段值的范围为0.0-1.0。其中0.0为完全透明状态,1.0为完全不透明的原始状态。
//pivotXType: Pivot属性X的值类型。可以取值为ABSOLUTE for a simple pixel value, RELATIVE_TO_SELF如果值是以自身为相对尺寸,RELATIVE_TO_PARENT如果值是以父容器为相对尺寸
//解释: fromX为动画起始时X坐标上的伸缩尺寸
//toX为动画结束时X坐标上的伸缩尺寸

//pivotXType为动画在X轴相对于物件位置类型
//pivotXValue为动画相对于物件的X坐标的开始位置
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,0.8f,1.0f,0.8f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        alphaAnimation.setDuration(100);  //设置动画持续时间
        scaleAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }
    public static AnimationSet createScaleInAnimation(Context c){
        AnimationSet set =new AnimationSet(c,  null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f,1f);
//pivotXType: Pivot属性X的值类型。可以取值为ABSOLUTE for a simple pixel value, RELATIVE_TO_SELF如果值是以自身为相对尺寸,RELATIVE_TO_PARENT如果值是以父容器为相对尺寸
//解释: fromX为动画起始时X坐标上的伸缩尺寸
//toX为动画结束时X坐标上的伸缩尺寸
//pivotXType为动画在X轴相对于物件位置类型
//pivotXValue为动画相对于物件的X坐标的开始位置
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f,1f,0.5f,1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // Only the scale animation is added to the set: a 3-second growth from half to full size
        // around the centre, with its own bounce interpolator.
        scaleAnimation.setDuration(3000);
        // Keeps the view at full scale after the animation ends instead of snapping back.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnimation);
        return set;
    }

    /**
    * 动画改变区域高度
    * */
    public static void animateHeight(final View view, final int height, long duration, Animator.AnimatorListener animatorListener) {
        // The start height is read once, before the animator runs, so every frame interpolates
        // between the same two fixed heights.
        final int startHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1,100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated integer is turned into a fraction; for example value 50, start
                // height 200 and target 400 give fraction 0.5 and a height of 200 + 0.5 * 200 =
                // 300.
                float fraction = (int) (animation.getAnimatedValue()) / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(fraction,startHeight, height);
                // Changing the layout params alone does not re-measure the view, so a layout pass
                // is requested on every frame.
                view.requestLayout();
            }
        });
        // The listener is optional; with null the height change still runs.
        if(animatorListener!=null){
            animator.addListener(animatorListener);
        }
        animator.setDuration(duration).start();
    }

    public static AnimationSet createSlideDownAnimation(Context c){
        AnimationSet set =new AnimationSet(c,  null);
//fromYDelta为起始时Y坐标上的移动位置
//toYDelta为结束时Y坐标上的移动位置
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);
        return set;
    }

    /**
     * Pairs the view with key as its transition name; with a null view the bundle carries no
     * shared element.
     */
    public static Bundle createTransitionBundle(Activity activity, View view, String key) {
        // 创建过度动画
        List<Pair> pairs = new ArrayList<Pair>();
        if (view != null) { // 第一个元素是需要过度的View，第二个元素是transitionName
            pairs.add(Pair.create(view, key));
        }
        // 创建过度动画
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));

        return optionsCompat.toBundle();
    }

    /**
     * 文字旋转后缩放进入的动画
     */
    public static void animateTextIn(TextView textView,AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        // Each animator targets a property named by a decoded string; the rotation goes from 0 to
        // 360 degrees and the two scales from 0.2 to 1.
        ObjectAnimator rotationIn = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0f, 360f);
        rotationIn.setDuration(250);
        rotationIn.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0.2f, 1f);
        scaleXIn.setDuration(250);
        scaleXIn.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0.2f, 1f);
        scaleYIn.setDuration(250);
        scaleYIn.setInterpolator(overshootInterpolator);

        // The listener sits only on the Y scale, so its callbacks follow the second stage rather
        // than the rotation.
        scaleYIn.addListener(listener);


        // The rotation plays first for 250 ms, then both scales start together, so the whole entry
        // takes about 500 ms.
        set.play(scaleXIn).with(scaleYIn).after(rotationIn);
        set.start();
    }

    public static void shake(View v) {
        // Moves the view 5 px left; with three reversed repeats it runs left, back, left, back
        // over 400 ms and ends where it started.
        TranslateAnimation p = new TranslateAnimation(0.0f, -5, 0.0f, 0.0f);
        p.setInterpolator(new OvershootInterpolator());
        p.setDuration(100);
        p.setRepeatCount(3);
        p.setRepeatMode(Animation.REVERSE);
        v.startAnimation(p);
    }
}
