/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: draw (video feed) widget events. */
package com.bytedance.sdk.dp;

public abstract class IDPDrawListener {
    public void onDPRefreshFinish() {}
    public void onDPPageChange(int position) {}
}
