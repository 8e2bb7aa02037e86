/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: news widget request. */
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    String channelCategory;
    boolean showRefreshAnim;
    IDPNewsListener listener;
    IDPAdListener adListener;

    public static DPWidgetNewsParams obtain() { return new DPWidgetNewsParams(); }
    public DPWidgetNewsParams channelCategory(String v) { channelCategory = v; return this; }
    public DPWidgetNewsParams showRefreshAnim(boolean v) { showRefreshAnim = v; return this; }
    public DPWidgetNewsParams listener(IDPNewsListener l) { listener = l; return this; }
    public DPWidgetNewsParams adListener(IDPAdListener l) { adListener = l; return this; }
}
