/*
 * Shows an AlertDialog whose only content is a default ProgressBar, padded on all sides inside a
 * FrameLayout built when the dialog is created.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// A dialog showing only a spinning progress indicator.
public class ProgressDialog extends AlertDialog {
    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(getContext());
        // 24 dp in pixels, truncated: a density of 2.75 gives 66 px.
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(new ProgressBar(getContext()));
        setContentView(frame);
    }
}
