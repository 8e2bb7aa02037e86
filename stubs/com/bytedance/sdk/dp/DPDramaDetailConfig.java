/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: drama detail page settings. */
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Only listener reaches the drama detail widget; the stored layout options and left-top click
 * change nothing here.
 */
public class DPDramaDetailConfig {
    String mode;
    int bottomOffset, scriptTipsTopMargin;
    boolean hideLeftTopTips, hideMore, infiniteScroll;
    View.OnClickListener leftTopClick;
    IDPDramaListener listener;

    public static DPDramaDetailConfig obtain(String mode) { DPDramaDetailConfig c = new DPDramaDetailConfig(); c.mode = mode; return c; }
    public DPDramaDetailConfig bottomOffset(int v) { bottomOffset = v; return this; }
    public DPDramaDetailConfig scriptTipsTopMargin(int v) { scriptTipsTopMargin = v; return this; }
    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener click) { hideLeftTopTips = hide; leftTopClick = click; return this; }
    public DPDramaDetailConfig hideMore(boolean v) { hideMore = v; return this; }
    public DPDramaDetailConfig infiniteScrollEnabled(boolean v) { infiniteScroll = v; return this; }
    public DPDramaDetailConfig listener(IDPDramaListener l) { listener = l; return this; }
}
