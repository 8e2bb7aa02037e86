/*
 * Detaches a view from its parent when that parent is a view group, and ignores a null view.
 */
package com.syvetor.basis.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View tree helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
