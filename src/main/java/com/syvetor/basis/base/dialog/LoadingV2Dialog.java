/*
 * Builds a loading panel in code when the dialog is created: a vertical, centred, 16dp-padded
 * panel with 8dp round corners in panelColor, holding a spinner above a white hint text, on a
 * transparent window. The hint is kept in a field so setHint works before the view exists, and
 * onCreate applies the stored value.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with an optional hint on a rounded panel of the given colour (default dark). */
public class LoadingV2Dialog extends Dialog {
    private final int panelColor;
    private TextView hintView;
    private CharSequence hint;

    public LoadingV2Dialog(Context context) {
        // ARGB black at alpha 0xCC, 204 of 255, so the panel is partly see-through.
        this(context, 0xCC000000);
    }

    public LoadingV2Dialog(Context context, int panelColor) {
        super(context);
        this.panelColor = panelColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(panelColor);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);
        panel.addView(new ProgressBar(getContext()));
        hintView = new TextView(getContext());
        hintView.setTextColor(Color.WHITE);
        panel.addView(hintView);
        setContentView(panel);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Applies a hint set before creation, when hintView was still null and setHint could only
        // store it.
        setHint(hint);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (hintView != null) {
            hintView.setText(hint);
            // A null or empty hint hides the text, so only the spinner shows.
            hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        }
    }
}
