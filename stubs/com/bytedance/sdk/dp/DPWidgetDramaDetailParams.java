/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: drama detail widget request. */
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {
    long id;
    int index = 1;
    DPDramaDetailConfig config = DPDramaDetailConfig.obtain("");

    public static DPWidgetDramaDetailParams obtain() { return new DPWidgetDramaDetailParams(); }
    public DPWidgetDramaDetailParams id(long v) { id = v; return this; }
    public DPWidgetDramaDetailParams index(int v) { index = v; return this; }
    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig v) { config = v; return this; }
}
