/*
 * Builds a title bar in code from two TextViews stacked in a FrameLayout: a tappable glyph pinned
 * to the start edge and vertically centred, and a single-line title centred in the whole bar.
 * Callers set the title text and the glyph's click listener after construction.
 */
package com.telmeno.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

// Title bar with a back button on the left and a centred title.
public class CommonActionBar extends FrameLayout {
    private final TextView backButton;
    private final TextView titleView;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to whole pixels for the glyph's side padding; at density 3.0 this is 36
        // px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        backButton = new TextView(context);
        backButton.setText("\u2039");
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        backButton.setPadding(pad, 0, pad, 0);
        backButton.setGravity(Gravity.CENTER);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        // The title is centred in the full bar, not in the space beside the button, so a long
        // title can overlap the glyph.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
