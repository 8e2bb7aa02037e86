/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: draw (video feed) widget request. */
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Creating a draw widget reads only listener; the display options, close click and adListener are
 * stored but never applied or fired.
 */
public class DPWidgetDrawParams {
    boolean enableRefresh, showGuide, hideFollow, hideChannelName, hideClose;
    int progressBarStyle, drawContentType, drawChannelType;
    View.OnClickListener closeClick;
    IDPDrawListener listener;
    IDPAdListener adListener;

    public static DPWidgetDrawParams obtain() { return new DPWidgetDrawParams(); }
    public DPWidgetDrawParams enableRefresh(boolean v) { enableRefresh = v; return this; }
    public DPWidgetDrawParams progressBarStyle(int v) { progressBarStyle = v; return this; }
    public DPWidgetDrawParams drawContentType(int v) { drawContentType = v; return this; }
    public DPWidgetDrawParams drawChannelType(int v) { drawChannelType = v; return this; }
    public DPWidgetDrawParams showGuide(boolean v) { showGuide = v; return this; }
    public DPWidgetDrawParams hideFollow(boolean v) { hideFollow = v; return this; }
    public DPWidgetDrawParams hideChannelName(boolean v) { hideChannelName = v; return this; }
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener click) { hideClose = hide; closeClick = click; return this; }
    public DPWidgetDrawParams listener(IDPDrawListener l) { listener = l; return this; }
    public DPWidgetDrawParams adListener(IDPAdListener l) { adListener = l; return this; }
}
