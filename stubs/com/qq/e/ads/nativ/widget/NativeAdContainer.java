/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: the container a self-rendered ad is bound to (plain FrameLayout). */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) { super(context); }
}
