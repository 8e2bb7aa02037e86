/*
 * Gives dialogs a scale-and-fade entrance and exit on their content view. onCreate sets the
 * subclass layout in an untitled, transparent, full-width window, picks the layout's top view as
 * contentView and calls init; onStart plays the in animation each time the dialog appears;
 * callDismiss plays the out animation and dismisses when it ends, while dismissNoAnimation closes
 * at once. The dismissing flag keeps a second callDismiss from restarting the exit.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.LayoutRes;

/**
 * A full-width dialog showing {@link #getLayoutResource()}; its content plays {@link #getInAnimation()} when
 * shown and {@link #getOutAnimation()} before {@link #callDismiss()} closes it. Subclasses set up views in
 * {@link #init()}.
 */
public abstract class AnimationDialog extends Dialog {
    private static final long DURATION = 200L;
    protected View contentView;
    private boolean dismissing;

    public AnimationDialog(Context context) {
        super(context);
    }

    public AnimationDialog(Context context, int theme) {
        super(context, theme);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected void init() {
    }

    protected AnimationSet getInAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Scales from 80% to full size around the view's centre together with the fade in; both
        // last 200 ms.
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    protected AnimationSet getOutAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        return set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView installs the window decor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup root = findViewById(android.R.id.content);
        // Falls back to the content frame itself when the layout added no child, so the animations
        // still have a view to run on.
        contentView = root.getChildCount() > 0 ? root.getChildAt(0) : root;
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on each start so that a dialog shown again after an animated close can run
        // callDismiss again.
        dismissing = false;
        AnimationSet in = getInAnimation();
        if (in != null && contentView != null) {
            contentView.startAnimation(in);
        }
    }

    /** Closes at once, without the out animation. */
    public void dismissNoAnimation() {
        dismiss();
    }

    /** Plays the out animation, then dismisses. */
    protected void callDismiss() {
        if (dismissing) {
            return;
        }
        AnimationSet out = getOutAnimation();
        // With no out animation or no view to play it on, the dialog closes at once.
        if (out == null || contentView == null) {
            dismiss();
            return;
        }
        dismissing = true;
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers dismiss to a later turn of the view's message queue, after the
                // animation callback has returned.
                contentView.post(AnimationDialog.this::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(out);
    }
}
