/*
 * A single arc is drawn, starting at the top, whose sweep is the stored progress times 360
 * degrees. Callers push values through setProgress, often from an animator they also pass to
 * bindAnimator so that it stops when the view is detached.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// Ring that fills clockwise with the progress (0..1), e.g. the splash close countdown.
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped, so -0.2 draws an empty ring and 1.5 a full one.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /** The animator that drives this view; it is cancelled when the view leaves the window. */
    public void bindAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is only cancelled here and nothing restarts it, so a re-attached view needs
        // a new one bound.
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke so the ring is not clipped; a view that is not
        // square gives an ellipse.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is twelve o'clock; progress 0.25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
