/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: the video view of a self-rendered ad (plain FrameLayout). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    NativeResponse item;
    boolean showProgress;
    int progressBarColor, progressBackgroundColor, progressHeightDp;

    public XNativeView(Context context) { super(context); }

    public void setNativeItem(NativeResponse item) { this.item = item; }
    public void setShowProgress(boolean show) { showProgress = show; }
    public void setProgressBarColor(int color) { progressBarColor = color; }
    public void setProgressBackgroundColor(int color) { progressBackgroundColor = color; }
    public void setProgressHeightInDp(int dp) { progressHeightDp = dp; }
    public void render() { setVisibility(item == null ? GONE : VISIBLE); }
}
