/*
 * A frame layout holds one centred TextView with a fixed retry message. The listener goes on that
 * text only, so taps elsewhere in the frame do nothing.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

// Error state of a content page: a tap-to-retry hint.
public class CommonErrorView extends FrameLayout {
    private final TextView retry;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        retry = new TextView(context);
        retry.setText("Load failed, tap to retry");
        retry.setPadding(40, 20, 40, 20);
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRetryClickListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    /**
     * Same as setRetryClickListener: the view keeps one listener, and a later call from either
     * method replaces it.
     */
    public void setRetryListener(OnClickListener listener) {
        setRetryClickListener(listener);
    }
}
