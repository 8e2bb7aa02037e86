/*
 * A rounded, semi-transparent text tip built in code. setTip fills in the text and click action,
 * then show attaches it near the top of the activity's content view and removes it after three
 * seconds. A tag built from the position id keeps at most one such tip per position in the content
 * view.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A tip shown for a few seconds at the top of the activity over an ad (one per ad position). */
public class AdTipView extends TextView {
    private static final long SHOW_MS = 3000L;
    private final Activity activity;
    private String positionId;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        // The padding is 12dp at the sides and 6dp above and below; at density 3 that is 36 and 18
        // px.
        int pad = (int) (12 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        // ARGB with alpha 0xCC, about 80% opaque, over black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(16 * density);
        setBackground(bg);
    }

    public void setTip(String positionId, CharSequence tip, View.OnClickListener onClick) {
        this.positionId = positionId;
        setText(tip);
        setOnClickListener(onClick);
    }

    public void show(String positionId) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Adds nothing once the activity is finishing or has no content view.
        if (content == null || activity.isFinishing()) {
            return;
        }
        String tag = "ad_tip_" + positionId;
        View old = content.findViewWithTag(tag);
        // Removes an earlier tip for the same position first, including this view when it is
        // already showing there, so addView gets a view without a parent.
        ViewUtils.removeFromParent(old);
        setTag(tag);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 64dp below the top of the content; at density 3 that is 192 px.
        lp.topMargin = (int) (64 * activity.getResources().getDisplayMetrics().density);
        content.addView(this, lp);
        // Each call to show schedules its own removal three seconds later.
        postDelayed(() -> ViewUtils.removeFromParent(this), SHOW_MS);
    }
}
