/*
 * Adds nothing to AnimationDialog; both constructors pass straight to it, so subclasses behave the
 * same.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;

/** Same as {@link AnimationDialog}. */
public abstract class AnimationDialog2 extends AnimationDialog {
    public AnimationDialog2(Context context) {
        super(context);
    }

    public AnimationDialog2(Context context, int theme) {
        super(context, theme);
    }
}
