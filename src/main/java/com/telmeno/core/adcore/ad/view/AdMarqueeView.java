/*
 * A custom view draws a rounded stroke frame whose linear gradient is shifted sideways on every
 * frame by a looping animator. restart() builds a fresh, endlessly repeating 0→1 animator whose
 * duration comes from the anim style. Each update stores the value in phase and invalidates the
 * view. onDraw turns phase into the gradient's horizontal offset and, for marquee style 3, into
 * the choice of gradient set. The animator runs only while the view is attached: attaching starts
 * it or creates it, and detaching cancels it.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

// Running-light border around an ad button: a gradient sweeps along a rounded frame.
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final Matrix matrix = new Matrix();
    /**
     * Default pair, drawn only while no gradient1 has been set.
     */
    private int[] colors = {0xFFFFCC00, 0xFFFFCC00};
    private int[] gradient1;
    private int[] gradient2;
    private int animStyle;
    private int marqueeStyle;
    private float phase;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    /** 2: fast sweep, 3: slow sweep, else normal. */
    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        restart();
    }

    /** 3: the two gradients take turns. */
    public void setMarqueeStyle(int marqueeStyle) {
        this.marqueeStyle = marqueeStyle;
        restart();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setGradientColors(int[] first, int[] second) {
        gradient1 = first;
        gradient2 = second;
        invalidate();
    }

    private void restart() {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Style 2 gives one sweep per 1000 ms, style 3 one per 3000 ms, and any other value one
        // per 2000 ms.
        animator.setDuration(animStyle == 2 ? 1000 : animStyle == 3 ? 3000 : 2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        // Before attachment the animator is only built; onAttachedToWindow starts it later.
        if (isAttachedToWindow()) animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If no setter has run yet there is no animator, so one is built here; otherwise the
        // existing one, cancelled by an earlier detach, is started again.
        if (animator == null) restart();
        else animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        // With no gradient1 the plain colors are used; in style 3 the second half of each cycle
        // (phase above 0.5) switches to gradient2 when it is set; in every other case gradient1 is
        // used.
        int[] c = gradient1 == null ? colors : (marqueeStyle == 3 && phase > 0.5f && gradient2 != null ? gradient2 : gradient1);
        // LinearGradient needs at least two colours, so a null or one-colour array falls back to
        // the default pair.
        if (c == null || c.length < 2) c = new int[]{0xFFFFCC00, 0xFFFFCC00};
        LinearGradient shader = new LinearGradient(0, 0, w, h, c, null, Shader.TileMode.MIRROR);
        // The offset grows with phase; for w = 200 and phase 0.25 the gradient moves 100 px, and
        // MIRROR tiling keeps colour across the whole frame while it shifts.
        matrix.setTranslate(phase * w * 2, 0);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float half = paint.getStrokeWidth() / 2;
        // The frame is inset by half the stroke so the stroke stays inside the view; a 6 px stroke
        // gives a 3 px inset.
        frame.set(half, half, w - half, h - half);
        // A radius of half the height makes both short ends semicircular when the view is wider
        // than it is tall.
        canvas.drawRoundRect(frame, h / 2f, h / 2f, paint);
    }
}
